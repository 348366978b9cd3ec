/*
 * Requests smartcell login data through the V1 NTV API adapter and turns the HTTP result into a
 * listener callback. The request runs on the IO scheduler and its result arrives on the Android
 * main thread. There, the Realm opened in the constructor is used to store the user. A 200 reply
 * clears data, marks the user logged in with the smartcell login type, saves it and reports
 * success. Any other status, or a transport failure, reports a text message through the error
 * callback.
 */
package com.caltelix.tvtodaynepal.modules.login.smartcell;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmDelete;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import retrofit2.Response;

import timber.log.Timber;

public class SmartcellDataModel implements LoginAPIInterface.SmartcellDataInteractor {

    LoginAPIInterface.SmartcellDataListener listener;
    private Realm realm;

    public SmartcellDataModel(LoginAPIInterface.SmartcellDataListener listener) {
        this.listener = listener;
        // Realm instances are tied to the thread that opened them, so this model must be built on
        // the main thread, where onNext later uses the instance.
        realm = Realm.getDefaultInstance();
    }


    @Override
    public void getSmartcellData(String username, String boxno, String cn_device, String user_ide) {

        ApiManager.getAdapter_V1_NTV().create(LoginAPIInterface.class)
                .getSmartcellData(username, boxno, cn_device, user_ide)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<User>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<User> userResponse) {
                Gson gson = new Gson();
                Timber.d("responsebody" + userResponse.body());
                if (userResponse.code() == 200) {
                    // Runs before addUserInfo, so whatever it removes cannot include the user
                    // saved next.
                    RealmDelete.clearDataLogout(realm);
                    User user = userResponse.body();
                    user.setLoggedin(true);
                    user.setUserType(LinkConfig.LOGIN_SMARTCELL);
                    RealmCreateOrUpdate.addUserInfo(user, realm);
                    listener.onFinishedGettingSmartcellUpdateData(user);
                } else if ((userResponse.code() >= 401 && userResponse.code() <= 404) || userResponse.code() == 422 || userResponse.code() == 409) {
                    try {
                        UserError error = gson.fromJson(userResponse.errorBody().string(), UserError.class);
                        listener.onErrorGettingSmartcellUpdateData("" + userResponse.code());
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onErrorGettingSmartcellUpdateData("Error: Internal server error");
                    }
                } else if (userResponse.code() != 503 && userResponse.code() != (500)) {

                    listener.onErrorGettingSmartcellUpdateData("Error: Data could not be fetched");
                } else {
                    listener.onErrorGettingSmartcellUpdateData("Error: Internal server error");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Network and conversion failures come here instead of to onNext, and
                // ErrorHandling turns the throwable into the text passed on.
                String errorMessage = new ErrorHandling().errorMessage(e);
                listener.onErrorGettingSmartcellUpdateData(errorMessage);

            }

            @Override
            public void onComplete() {

            }
        });

    }

}
