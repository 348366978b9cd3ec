/*
 * Verifies a SmartCell OTP with the server and turns the HTTP outcome into a User that the UI
 * receives through LiveData. getInstance hands out one lazily created shared object.
 * sendNcellPhoneNumberForOTP opens the default Realm, builds the API interface from the V1
 * adapter, runs the call on the IO scheduler and handles the result on the main thread. Every
 * response first clears stored data in Realm. A 200 body is then marked as a logged-in SmartCell
 * user and saved, while other codes and transport failures yield a User that carries a response
 * code and error text.
 */
package com.caltelix.tvtodaynepal.modules.smartcell;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.smartcell.SmartCellOTP;
import com.caltelix.tvtodaynepal.modules.ncell.ncelllogin.NcellApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmDelete;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public class SmatCellOTPDataModel {

    private static int objCount = 0;
    /**
     * Holds the object returned by getInstance; it is created on the first call and reused after
     * that.
     */
    private static SmatCellOTPDataModel ncellLoginWithNumberDataModel;
    /**
     * Reassigned on each send call and read later inside onNext, so the callback uses the Realm
     * opened by the call that started it.
     */
    private Realm realm;
    private NcellApiInterface ncellApiInterface;

    private SmatCellOTPDataModel() {
    }

    public static SmatCellOTPDataModel getInstance() {
        if (ncellLoginWithNumberDataModel == null) {
            ncellLoginWithNumberDataModel = new SmatCellOTPDataModel();
        }
        return ncellLoginWithNumberDataModel;
    }

    /**
     * Returns a new, empty LiveData at once; its value is set later on the main thread, so callers
     * must observe it rather than read it directly.
     */
    public LiveData<User> sendNcellPhoneNumberForOTP(SmartCellOTP smartCellOTP) {
        realm = Realm.getDefaultInstance();
        Retrofit retrofit = ApiManager.getAdapter_V1_NTV();
        MutableLiveData<User> mutableLiveData = new MutableLiveData<>();
        ncellApiInterface = retrofit.create(NcellApiInterface.class);
        ncellApiInterface.verifySmartCellOTP(smartCellOTP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Response<User> userResponse) {
                        // The clear runs before the status code is checked, so it happens for
                        // every response, including 500 and other error codes.
                        RealmDelete.clearDataLogout(realm);
                        Gson gson = new Gson();
                        User errorUser = new User();

                        if (userResponse.code() == 200) {
                            User user = userResponse.body();
                            // The flag, user type and code "200" are set before saving, so the
                            // stored record and the observed value both carry them.
                            user.setLoggedin(true);
                            user.setUserType(LinkConfig.LOGIN_SMARTCELL);
                            user.setResponseCode(String.valueOf(userResponse.code()));
                            RealmCreateOrUpdate.addUserInfo(user, realm);
                            mutableLiveData.setValue(user);

                        } else if (userResponse.code() == 500) {
                            // A 500 ignores any body and always reports this fixed message.
                            errorUser.setResponseCode("500");
                            errorUser.setError("Error: Internal server error");
                            mutableLiveData.setValue(errorUser);

                        } else {
                            try {
                                // Any other code has its error body parsed as a User; for example
                                // a 401 becomes a User with responseCode "401" plus whatever
                                // fields the JSON held. If reading the body throws, nothing is set
                                // and observers get no value.
                                errorUser = gson.fromJson(userResponse.errorBody().string(), User.class);
                                errorUser.setResponseCode(String.valueOf(userResponse.code()));
                                mutableLiveData.setValue(errorUser);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        User errorUser = new User();
                        // "SelfErrorCode" marks failures where no HTTP response arrived, so
                        // observers can tell them apart from server status codes.
                        errorUser.setResponseCode("SelfErrorCode");
                        errorUser.setError(new ErrorHandling().errorMessage(e));
                        mutableLiveData.setValue(errorUser);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return mutableLiveData;
    }
}
