/*
 * Declares two Retrofit GET endpoints, ncell/check and smartcell/check. Each sends the given
 * credential as the Authorization header and emits the raw Response so that callers can read the
 * status code. Each endpoint also has nested View, Presenter, Interactor and Listener contracts. A
 * presenter forwards a request to an interactor, the interactor reports back through the listener,
 * and the presenter relays the result to the view.
 */
package com.caltelix.tvtodaynepal.modules.networkheader;

import com.caltelix.tvtodaynepal.entity.NetworkHeaderResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface NetworkHeaderApiInterface {

    /**
     * Wrapping the result in Response makes non-2xx replies arrive through onNext; onError is used
     * for transport failures.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @GET("ncell/check")
    Observable<Response<NetworkHeaderResponse>> networkNcellHeader(@Header("Authorization") String credential);


    // Network Ncell check header
    interface NetworkNcellHeaderView {
        /**
         * position is the value given with the request, passed back so the view can match the
         * reply to the item that asked for it.
         */
        void successfulNetworkNcellHeader(NetworkHeaderResponse networkHeaderResponse, int position);

        void networkNcellHeaderError(String error);
    }

    interface NetworkNcellHeaderPresenter {
        void networkNcellHeader(String credential, int position);
    }

    interface NetworkNcellHeaderInteractor {
        void networkNcellHeader(String credential, int position);
    }

    interface NetworkNcellHeaderListener {
        void successfulNetworkNcellHeader(NetworkHeaderResponse networkHeaderResponse, int position);

        void networkNcellHeaderError(String error);
    }



    /**
     * Same shape as the ncell check, including the fixed X-Requested-With header.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @GET("smartcell/check")
    Observable<Response<NetworkHeaderResponse>> networkSmartcellHeader(@Header("Authorization") String credential);


    // Network Smartcell check header
    interface NetworkSmartcellHeaderView {
        void successfulNetworkSmartcellHeader(NetworkHeaderResponse networkHeaderResponse, int position);

        void networkSmartcellHeaderError(String error);
    }

    interface NetworkSmartcellHeaderPresenter {
        void networkSmartcellHeader(String credential, int position);
    }

    interface NetworkSmartcellHeaderInteractor {
        void networkSmartcellHeader(String credential, int position);
    }

    interface NetworkSmartcellHeaderListener {
        void successfulNetworkSmartcellHeader(NetworkHeaderResponse networkHeaderResponse, int position);

        void networkSmartcellHeaderError(String error);
    }


}
