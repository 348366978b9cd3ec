/*
 * Fetches version-check data from the server, merges it into the locally stored version record,
 * then reports the result to a listener. The HTTP call runs on an IO thread and its result arrives
 * on the main thread. A successful response is written in an asynchronous database transaction,
 * and the listener is told only after that transaction ends, whether it succeeded or failed.
 * Comparing stored and fresh update timestamps sets per-section refresh flags and clears cached
 * home data when a section changed.
 */
package com.caltelix.tvtodaynepal.modules.splash;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.homedata.HomeData;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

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

public class SplashScreenDataModel implements  SplashScreenApiInterface.VersionCheckDataInteractor{

    /**
     * Default database instance taken at construction; it only launches the asynchronous write,
     * while the write itself uses the instance handed to execute.
     */
    Realm realm;
    SplashScreenApiInterface.VersionCheckDataListener versionCheckListener;

    public SplashScreenDataModel(SplashScreenApiInterface.VersionCheckDataListener versionCheckListener) {
        this.versionCheckListener = versionCheckListener;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void getVersionCheckData(String platform, String version) {
        // Builds the service from the version-one adapter on each call and sends the fixed app
        // name tv-today. Work is subscribed on the IO scheduler and observed on the main thread,
        // so the listener callbacks run on the UI thread.
        ApiManager.getAdapter_V1().create(SplashScreenApiInterface.class)
                .getMainData(LinkConfig.API_KEY, "tv-today",platform,version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<VersionCheck>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Response<VersionCheck> response) {
                        // Only HTTP 200 with a body whose server status is true gets stored; any
                        // other code, or a false status, reports the plain message error.
                        if (response.code() == 200) {
                            if (response.body().isServerStatus()) {
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // The realm here is the transaction's own parameter, which
                                        // shadows the field. Only the first stored record is read,
                                        // so the table is treated as holding one row.
                                        VersionCheck versionCheck = realm.where(VersionCheck.class).findFirst();
                                        // First run: nothing is stored yet, so the server's record
                                        // is saved as received, with whatever flags it carries.
                                        if(versionCheck == null){
                                            realm.insertOrUpdate(response.body());
                                        }else {
                                            // Each timestamp that differs from the stored one
                                            // raises its section's flag, stores the new value and
                                            // deletes all HomeData. For example, an unchanged
                                            // channel time with a changed movie time gives
                                            // updateChannelData false, updateMovieData true and an
                                            // empty HomeData table; three equal times leave every
                                            // flag false and HomeData kept.
                                            if(versionCheck.getChannel_updated_at() != response.body().getChannel_updated_at()) {
                                                realm.delete(HomeData.class);
                                                versionCheck.setUpdateChannelData(true);
                                                versionCheck.setChannel_updated_at(response.body().getChannel_updated_at());
                                            }else {
                                                versionCheck.setUpdateChannelData(false);
                                            }

                                            if(versionCheck.getMovie_updated_at() != response.body().getMovie_updated_at()){
                                                realm.delete(HomeData.class);
                                                versionCheck.setUpdateMovieData(true);
                                                versionCheck.setMovie_updated_at(response.body().getMovie_updated_at());
                                            }else {
                                                versionCheck.setUpdateMovieData(false);
                                            }

                                            //Is banner update time changes.
                                            if(versionCheck.getBanner_updated_at() != response.body().getBanner_updated_at()) {
                                                realm.delete(HomeData.class);
                                                // A banner change raises both the channel and the
                                                // movie banner flags.
                                                versionCheck.setUpdateBannerDataChannel(true);
                                                versionCheck.setUpdateBannerDataMovie(true);
                                                versionCheck.setBanner_updated_at(response.body().getBanner_updated_at());
                                            }else {
                                                versionCheck.setUpdateBannerDataChannel(false);
                                                versionCheck.setUpdateBannerDataMovie(false);
                                            }
                                            // These four values are copied from the server on
                                            // every check, whatever the timestamps say.
                                            versionCheck.setGeoAccess(response.body().getGeoAccess());
                                            versionCheck.setUpdateRequired(response.body().getUpdateRequired());
                                            versionCheck.setForceUpdate(response.body().getForceUpdate());
                                            versionCheck.setSupportPhoneNumber(response.body().getSupportPhoneNumber());

                                            realm.insertOrUpdate(versionCheck);
                                        }


                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        // The listener receives the server's body, not the stored
                                        // record, so the refresh flags set above are not on this
                                        // object and exist only in the stored record.
                                        versionCheckListener.onFinishedGettingVersionCheckData(response.body());
                                    }
                                }, new Realm.Transaction.OnError() {
                                    @Override
                                    public void onError(Throwable error) {
                                        // A failed write still reports the fetched data as
                                        // finished, so the splash flow goes on without the merged
                                        // flags.
                                        versionCheckListener.onFinishedGettingVersionCheckData(response.body());
                                    }
                                });
                            } else {
                                versionCheckListener.onErrorGettingVersionCheckData("error");
                            }
                        } else {
                            versionCheckListener.onErrorGettingVersionCheckData("error");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Maps the failure type to a fixed message for the view: an HttpException
                        // is reported as no internet connection, and any type not listed becomes
                        // Internal Server Error.
                        if (e instanceof HttpException){
                            versionCheckListener.onErrorGettingVersionCheckData("No Internet Connection.");
                        }else if(e instanceof UnknownHostException) {
                            versionCheckListener.onErrorGettingVersionCheckData("Couldn't connect to server.");
                        }else if(e instanceof SocketTimeoutException){
                            versionCheckListener.onErrorGettingVersionCheckData("Connection timed out.");
                        }else if(e instanceof ConnectException) {
                            versionCheckListener.onErrorGettingVersionCheckData("Couldn't connect to server. Please check your network connection.");
                        }else {
                            versionCheckListener.onErrorGettingVersionCheckData("Internal Server Error.");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
