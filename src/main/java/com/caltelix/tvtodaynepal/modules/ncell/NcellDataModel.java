/*
 * Fetches Ncell subscriber data through LoginAPIInterface on an IO thread and delivers the result
 * on the main thread to a NcellDataListener, which NcellPresImpl supplies. A 200 response replaces
 * the stored user data in Realm with the returned user, marked logged in as an Ncell login, before
 * the listener hears of success. Every other outcome reaches the listener as a message string
 * through onErrorGettingNcellUpdateData. The Realm instance is opened once in the constructor and
 * used from the main-thread callbacks.
 */
package com.caltelix.tvtodaynepal.modules.ncell;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.modules.login.LoginAPIInterface;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmDelete;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class NcellDataModel implements LoginAPIInterface.NcellDataInteractor {

    LoginAPIInterface.NcellDataListener listener;
    /**
     * Opened on the constructing thread; since Realm instances are bound to their thread, the
     * writes in onNext rely on that being the main thread that results are observed on.
     */
    private Realm realm;

    public NcellDataModel(LoginAPIInterface.NcellDataListener listener){
        this.listener = listener;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void getNcellData(String ncell_subscriber_number, String parent_id, String msisdn,String status) {

        ApiManager.getAdapter_V1_NTV().create(LoginAPIInterface.class).getNcellData(ncell_subscriber_number,parent_id,msisdn,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<User> responseBody) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + responseBody.body());
                        // Old login data is cleared first so the new user replaces, rather than
                        // merges with, what was stored; the user is then saved and handed to the
                        // listener.
                        if (responseBody.code() == 200) {

                            RealmDelete.clearDataLogout(realm);
                            User user = responseBody.body();
                            user.setLoggedin(true);
                            user.setUserType(LinkConfig.LOGIN_NCELL);
                            RealmCreateOrUpdate.addUserInfo(user, realm);
                            listener.onFinishedGettingNcellUpdateData(user);
                        } else if ((responseBody.code() > 401 && responseBody.code() <= 404) || responseBody.code() == 422) {
                            try{
                                UserError mError = gson.fromJson(responseBody.errorBody().string(), UserError.class);
                                listener.onErrorGettingNcellUpdateData(mError.getError());
                            }catch(Exception e){
                                e.printStackTrace();
                                listener.onErrorGettingNcellUpdateData("Error: Internal server error");
                            }
                        } else if (responseBody.code() == 409) {

                            listener.onErrorGettingNcellUpdateData("409");

                        }else if(responseBody.code() == 401){
                            listener.onErrorGettingNcellUpdateData("409");

                        }
                        else if (responseBody.code() == 503 || responseBody.code() == 500) {
                            listener.onErrorGettingNcellUpdateData("Error: Internal server error");
                        }  else {
                            listener.onErrorGettingNcellUpdateData("Error: Data could not be fetched");
                        }
                    }

                    // Transport-level failures never reach onNext; the exception types are checked
                    // in order, each maps to a fixed message, and anything unrecognised is
                    // reported as an internal server error.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            listener.onErrorGettingNcellUpdateData("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            listener.onErrorGettingNcellUpdateData("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            listener.onErrorGettingNcellUpdateData("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            listener.onErrorGettingNcellUpdateData("Couldn't connect to server. Please check your network connection.");
                        } else {
                            listener.onErrorGettingNcellUpdateData("Internal Server Error.");
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
