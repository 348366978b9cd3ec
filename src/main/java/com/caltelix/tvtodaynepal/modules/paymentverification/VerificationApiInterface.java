/*
 * Declares the Retrofit endpoint that posts an eSewa payment's product id, amount and reference id
 * as form fields for verification. It also declares the presenter, interactor, listener and view
 * contracts that carry a request out and its result back. The presenter calls the interactor,
 * which calls the endpoint and reports to the listener, which forwards the result to the view.
 */
package com.caltelix.tvtodaynepal.modules.paymentverification;

import com.caltelix.tvtodaynepal.entity.esewa.EsewaVerificationAndBalanceUpdateData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

//interface declares @post request as well as @response parsing class
public interface VerificationApiInterface {
    /**
     * Callers get the whole Response rather than just the body, so they can branch on the HTTP
     * status themselves; the fixed header is added to every call.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("esewa/verify")
    @FormUrlEncoded
    Observable<Response<EsewaVerificationAndBalanceUpdateData>> getEsewaVerificationAndBalanceUpdateData(
            @Header("Authorization") String bearerAccessToken,
            @Field("productId") String productId,
            @Field("amount") String amount,
            @Field("referenceId") String referenceId
    );

    interface EsewaVerificationAndBalanceUpdateListener {
        void onFinishedEsewaVerificationAndBalanceUpdateData(EsewaVerificationAndBalanceUpdateData data);

        void onErrorEsewaVerificationAndBalanceUpdateData(String message);
    }

    interface EsewaVerificationAndBalanceUpdateView {
        void onFinishedEsewaVerificationAndBalanceUpdateData(EsewaVerificationAndBalanceUpdateData data);

        void onErrorEsewaVerificationAndBalanceUpdateData(String message);
    }

    interface EsewaVerificationAndBalanceUpdatePresenter {
        void getEsewaVerificationAndBalanceUpdateData(String bearerAccessToken, String productId, String amount, String referenceId);
    }

    interface EsewaVerificationAndBalanceUpdateInteractor {
        void getEsewaVerificationAndBalanceUpdateData(String bearerAccessToken, String productId, String amount, String referenceId);
    }

}
