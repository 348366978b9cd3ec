/*
 * Sends a Facebook profile, a Firebase token and device details to the API from
 * ApiManager.getAdapter_V1_NTV(), then reports the outcome to a FacebookDataListener. The request
 * runs on the io scheduler and is handled on the main thread, where a Realm opened in the
 * constructor is used. On a 200 response it clears local data, saves a PopupMessage in a Realm
 * transaction, attaches the stored popup to the user and saves the user before notifying the
 * listener. Other responses map to error strings by status code.
 */
package com.caltelix.tvtodaynepal.modules.login.facebook;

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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import retrofit2.Response;

import timber.log.Timber;

public class FacebookDataModel implements LoginAPIInterface.FacebookDataInteractor {
    LoginAPIInterface.FacebookDataListener facebookListener;
    private Realm realm;

    public FacebookDataModel(LoginAPIInterface.FacebookDataListener facebookListener){
        this.facebookListener = facebookListener;
        // The Realm is used in onNext on the main thread, and a Realm instance is tied to the
        // thread that opened it, so this model must be constructed on the main thread.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void getFacebookData(String facebookId, String firstName, String lastName, String email, String avatar, String firebaseToken, String deviceModel, String deviceVersion, String os) {
        ApiManager.getAdapter_V1_NTV()
                .create(LoginAPIInterface.class)
                .getFacebookData(facebookId, firstName, lastName, email, avatar, firebaseToken,
                        deviceModel, deviceVersion, os)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Response<User> userResponse) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(userResponse.body()));

                        if(userResponse.code()==200){
                            // Local data is cleared only on success; an error response leaves it
                            // as it was.
                            RealmDelete.clearDataLogout(realm);
                            final User user = userResponse.body();
                            user.setLoggedin(true);
                            user.setUserType(LinkConfig.LOGIN_FACEBOOK);

                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        PopupMessage realmPopupMessage = new PopupMessage();
                                        // A null title selects the else branch, which blanks all
                                        // four fields. When a title exists, only title, body and
                                        // image are copied, and the type is left unset.
                                        if (user.getPopupMessage().getTitle()!=null) {
                                            realmPopupMessage.setTitle(user.getPopupMessage().getTitle());
                                            realmPopupMessage.setBody(user.getPopupMessage().getBody());
                                            realmPopupMessage.setImage(user.getPopupMessage().getImage());
                                        }
                                        else
                                        {
                                            realmPopupMessage.setTitle("");
                                            realmPopupMessage.setBody("");
                                            realmPopupMessage.setImage("");
                                            realmPopupMessage.setType("");
                                        }
                                        // The write sits inside executeTransaction because Realm
                                        // rejects writes made outside a transaction.
                                        realm.insertOrUpdate(realmPopupMessage);
                                    }
                                });

                            // The popup read back with findFirst is a Realm-managed object, and it
                            // replaces the one from the response before the user is stored.
                            PopupMessage realmPopup = realm.where(PopupMessage.class).findFirst();
                            user.setPopupMessage(realmPopup);

                            RealmCreateOrUpdate.addUserInfo(user, realm);
                            facebookListener.onFinishedGettingFacebookUpdateData(user);
                        }
                        else if ((userResponse.code()>=401 && userResponse.code()<=404) ||
                                userResponse.code()==422) {
                            // For 401 to 404 and 422, the error body is parsed as UserError JSON
                            // and its error text is sent on. If reading or parsing throws, the
                            // internal-server-error text is sent instead.
                            try {
                                UserError error = gson.fromJson(userResponse.errorBody().string(), UserError.class);
                                facebookListener.onErrorGettingFacebookUpdateData(error.getError());
                            } catch (Exception exc) {
                                exc.printStackTrace();
                                facebookListener.onErrorGettingFacebookUpdateData("Error: Internal server error");
                            }
                        }
                        else if (userResponse.code() == 503 || userResponse.code() == 500) {
                            facebookListener.onErrorGettingFacebookUpdateData("Error: Internal server error");
                        }
                        else {
                            // Codes not matched above, such as 201 or 502, get the generic
                            // message.
                            facebookListener.onErrorGettingFacebookUpdateData("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and other exceptions land here, and ErrorHandling
                        // converts the Throwable into the message.
                        String error = new ErrorHandling().errorMessage(e);
                        facebookListener.onErrorGettingFacebookUpdateData(error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
