/*
 * Logs a user in with a username, password and Firebase token through the API from
 * ApiManager.getAdapter(), then reports the outcome to a BarahiDataListener. The request runs on
 * the io scheduler, and its response is handled on the Android main thread. On that thread the
 * Realm opened in the constructor stores the returned user before the listener hears of success;
 * other responses become error strings chosen by status code.
 */
package com.caltelix.tvtodaynepal.modules.login.barahi;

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

public class BarahiDataModel implements LoginAPIInterface.BarahiDataInteractor {
    LoginAPIInterface.BarahiDataListener barahiListener;
    private Realm realm;

    public BarahiDataModel(LoginAPIInterface.BarahiDataListener barahiListener){
        this.barahiListener = barahiListener;
        // This Realm is opened on the thread that builds the model but is used in onNext on the
        // main thread, and a Realm instance is tied to the thread that opened it, so the model has
        // to be built on the main thread.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void getBarahiData(String username, String password, String firebaseToken) {
        ApiManager.getAdapter()
                .create(LoginAPIInterface.class)
                .getBarahiData(username, password, firebaseToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<User> userResponse) {
                        // Local data is cleared before the status code is checked, so it is
                        // cleared on a failed login as well as on a successful one.
                        RealmDelete.clearDataLogout(realm);
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(userResponse.body()));

                        // Only 200 counts as success; other 2xx codes such as 201 fall through to
                        // the generic message at the end.
                        if(userResponse.code()==200){
                            User user = userResponse.body();
                            user.setLoggedin(true);
                            user.setUserType(LinkConfig.LOGIN_ISP);

                            RealmCreateOrUpdate.addUserInfo(user, realm);
                            barahiListener.onFinishedGettingBarahiData(user);
                        }
                        else if ((userResponse.code()>=401 && userResponse.code()<=404) ||
                                userResponse.code()==422) {
                            // For 401 to 404 and 422, the error body is parsed as UserError JSON.
                            // If reading or parsing throws, for example on a non-JSON body, the
                            // listener gets the internal-server-error text instead. A 403 takes
                            // this path, a 405 does not.
                            try {
                                UserError error = gson.fromJson(userResponse.errorBody().string(), UserError.class);
                                barahiListener.onErrorGettingBarahiData(error.getError());
                            } catch (Exception exc) {
                                exc.printStackTrace();
                                barahiListener.onErrorGettingBarahiData("Error: Internal server error");
                            }
                        }
                        else if (userResponse.code() == 503 || userResponse.code() == 500) {
                            barahiListener.onErrorGettingBarahiData("Error: Internal server error");
                        }
                        else {
                            barahiListener.onErrorGettingBarahiData("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport failures and other exceptions arrive here rather than in
                        // onNext; ErrorHandling turns the Throwable into the message string.
                        String error = new ErrorHandling().errorMessage(e);
                        barahiListener.onErrorGettingBarahiData(error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
