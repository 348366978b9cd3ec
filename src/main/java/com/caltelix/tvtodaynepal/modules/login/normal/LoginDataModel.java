/*
 * Logs a user in over HTTP and saves the result in Realm, then reports success or an error message
 * to a listener. getLoginData picks the endpoint from userType and subscribes on an IO thread. The
 * response is handled on the Android main thread, where stored data is cleared, the user's popup
 * message is written, and the user is saved before the listener is called. Every outcome, HTTP
 * error or thrown failure, ends in exactly one listener callback.
 */
package com.caltelix.tvtodaynepal.modules.login.normal;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.PopupMessage;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmDelete;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import retrofit2.Response;

import timber.log.Timber;

public class LoginDataModel implements LoginAPIInterface.LoginDataInteractor {

    LoginAPIInterface.LoginDataListener listener;
    /**
     * Opened once in the constructor and reused in every response callback, so the Realm work
     * below runs on the main thread that observeOn switches to.
     */
    private Realm realm;

    public LoginDataModel(LoginAPIInterface.LoginDataListener listener) {
        this.listener = listener;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void getLoginData(String email,
                             String password,
                             String firebaseToken,
                             String deviceModel,
                             String deviceVersion,
                             String os, int userType) {
        Observable<Response<User>> userDataObservable;

        LoginAPIInterface service;
        // userType 0 sends the normal login to the V1 adapter; any other value, for example 8,
        // goes to the V5 ISP endpoint, which also receives the userType itself.
        if (userType == 0) {
            service = ApiManager.getAdapter_V1_NTV().create(LoginAPIInterface.class);
            userDataObservable = service.getNormalData(email, password, firebaseToken, deviceModel, deviceVersion, os);
        } else {
            service = ApiManager.getAdapter_V5().create(LoginAPIInterface.class);
            userDataObservable = service.getISPData(email, password, userType, firebaseToken, deviceModel, deviceVersion, os);
        }
        // Because the type is Response<User>, every HTTP reply, including 4xx and 5xx, reaches
        // onNext; only thrown failures reach onError.
        userDataObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Response<User> response) {
                        // Runs on every response, whatever its status code, before the status is
                        // checked.
                        RealmDelete.clearDataLogout(realm);

                        Gson gson = new Gson();
                        if (response.code() == 200) {
                            final User user = response.body();
                            user.setLoggedin(true);

                            // The stored user type comes from the server's user group, not from
                            // the userType argument: group "8" or "15" gives LOGIN_ISP, and any
                            // other group, such as "3", gives LOGIN_NORMAL.
                            if(user.getUserGroup().equals("8") || user.getUserGroup().equals("15"))
                                user.setUserType(LinkConfig.LOGIN_ISP);
                            else
                                user.setUserType(LinkConfig.LOGIN_NORMAL);

                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    PopupMessage popupMessage = new PopupMessage();
                                    // A popup record is written either way; when the server sends
                                    // no popup or no title, every field is set to an empty string.
                                    if(user.getPopupMessage()!= null && user.getPopupMessage().getTitle() != null){
                                        Timber.e("PopUp New");
                                        popupMessage.setTitle(user.getPopupMessage().getTitle());
                                        popupMessage.setBody(user.getPopupMessage().getBody());
                                        popupMessage.setImage(user.getPopupMessage().getImage());
                                    }
                                    else{
                                        Timber.e("PopUp Old");
                                        popupMessage.setTitle("");
                                        popupMessage.setBody("");
                                        popupMessage.setImage("");
                                        popupMessage.setType("");
                                    }
                                    realm.insertOrUpdate(popupMessage);
                                }
                            });
                            // Reads the popup back from Realm after the transaction, so the user
                            // carries the first stored PopupMessage instead of the one parsed from
                            // the response.
                            user.setPopupMessage(realm.where(PopupMessage.class).findFirst());
                            RealmCreateOrUpdate.addUserInfo(user, realm);

                            listener.onFinishedGettingLoginUpdateData(user);
                        } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
                            try {
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);
                                listener.onErrorGettingLoginUpdateData(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingLoginUpdateData("Error: Internal server error");
                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            listener.onErrorGettingLoginUpdateData("Error: Internal server error");
                        } else {
                            listener.onErrorGettingLoginUpdateData("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Turns a thrown failure, such as a network error, into a message for the
                        // same error callback used for HTTP errors.
                        String error = new ErrorHandling().errorMessage(e);
                        listener.onErrorGettingLoginUpdateData(error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
