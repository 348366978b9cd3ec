/*
 * Logs a user in with an ISP username and password and reports the outcome to a listener. The
 * constructor opens the default Realm on the calling thread. getISPData runs the request on an io
 * thread and handles the reply on the main thread, where that Realm is used. Each reply first
 * clears stored logout data. A successful User is then saved as logged in with the ISP user type,
 * and any error status is turned into a message for the listener.
 */
package com.caltelix.tvtodaynepal.modules.login.isp;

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

public class ISPDataModel implements LoginAPIInterface.ISPloginInteractor {
    /**
     * Receives the success or error result of each request, which ISPPresImpl passes on to the
     * screen.
     */
    LoginAPIInterface.ISPLoginListner listener;
    /**
     * Opened on the thread that builds this object, which is the activity's onCreate on the main
     * thread. Realm instances are confined to one thread, so this one is used only in callbacks
     * moved to the main thread by observeOn.
     */
    Realm realm;

    public ISPDataModel(LoginAPIInterface.ISPLoginListner listener) {
        this.listener = listener;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void getISPData(final String userName, final String password, String fcm,
                           String group, String deviceModel, String osver, String platform) {
        ApiManager.getAdapter_V1_NTV().create(LoginAPIInterface.class).getIspData(userName, password, fcm,
                group, deviceModel, osver, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<User> userResponse) {
                        // Runs before the status is checked, so stored data is cleared even when
                        // the login then fails.
                        RealmDelete.clearDataLogout(realm);
                        Gson gson = new Gson();
                        Timber.d("responsebody" + userResponse.body());
                        if (userResponse.code() == 200) {
                            User user = userResponse.body();
                            user.setLoggedin(true);
                            user.setUserType(LinkConfig.LOGIN_ISP);
                            RealmCreateOrUpdate.addUserInfo(user, realm);
                            listener.onFinishGettingData(user);
                        } else if ((userResponse.code() >= 401 && userResponse.code() <= 404) || userResponse.code() == 422) {
                            try {
                                UserError userError = gson.fromJson(userResponse.errorBody().string(), UserError.class);
                                listener.onErrorGettingData(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingData("Error: Internal server error");
                            }
                        } else if (userResponse.code() == 503 || userResponse.code() == 500) {
                            listener.onErrorGettingData("Error: Internal server error");
                        } else {
                            listener.onErrorGettingData("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ErrorHandling errorHandling = new ErrorHandling();
                        String errmessage = errorHandling.errorMessage(e);
                        listener.onErrorGettingData(errmessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
