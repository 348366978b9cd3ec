/*
 * Fetches channel data over Retrofit with RxJava and hands either the result or an error message
 * to a listener. Each ask method builds a service from ApiManager, runs the call on the IO
 * scheduler and delivers the response on the Android main thread. It then sorts the HTTP status
 * into a success callback or an onEpgError or onPlayError message. The one-day EPG path also
 * replaces the cached OneDayEPGList rows in the Realm opened by the constructor before it notifies
 * the listener. Each ask call subscribes independently, so overlapping calls each reach the
 * listener in the order their responses arrive.
 */
package com.caltelix.tvtodaynepal.modules.main.channels.playing;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.channels.Epg;
import com.caltelix.tvtodaynepal.entity.channels.OneDayEPGList;
import com.caltelix.tvtodaynepal.entity.channels.Streaming;
import com.caltelix.tvtodaynepal.modules.main.channels.ChannelApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmModel;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts as the interactor for a presenter; all results flow back through listener rather than
 * through return values.
 */
public class ChannelPlayingModel implements ChannelApiInterface.ChannelPlayingInteractor {
    /**
     * Receives every outcome; each branch of each callback below calls exactly one of its methods.
     */
    ChannelApiInterface.ChannelPlayingListener listener;
    /**
     * Obtained on the constructing thread, and Realm instances are confined to their thread. The
     * one-day EPG transaction uses this instance from the main thread, so the model must be
     * created on the main thread.
     */
    Realm realm;

    public ChannelPlayingModel(ChannelApiInterface.ChannelPlayingListener listener) {
        this.listener = listener;
        // Realm.getDefaultInstance requires Realm to be initialised with a default configuration
        // beforehand, or the constructor throws.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Loads a channel's EPG list from the default adapter and passes the body unchanged to
     * takeChannelEpg on success.
     */
    @Override
    public void askChannelEpg(final String channelId) {
        ChannelApiInterface channelApiInterface = ApiManager.getAdapter().create(ChannelApiInterface.class);
        // The request runs on the IO scheduler and the callbacks run on the main thread, so
        // listener methods may touch views directly; disposal also happens on IO.
        channelApiInterface.getChannelEpg(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<List<Epg>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<Epg>> response) {
                        // This Gson instance is used only to read a UserError from an error body.
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(response.body()));
                        // Only exactly 200 counts as success; another 2xx status such as 204 falls
                        // to the final else and reports the fetch error.
                        if (response.code() == 200) {
                            listener.takeChannelEpg(response.body());
                        } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
                            try {
                                UserError error = gson.fromJson(response.errorBody().string(), UserError.class);
                                listener.onEpgError(error.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onEpgError("Error: Internal server error");
                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            listener.onEpgError("Error: Internal server error");
                        } else {
                            // Any other status, such as 400 or 405, reports that the data could
                            // not be fetched.
                            listener.onEpgError("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            listener.onEpgError("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            listener.onEpgError("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            listener.onEpgError("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            listener.onEpgError("Couldn't connect to server. Please check your network connection.");
                        }

                        else listener.onEpgError("Internal Server Error.");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void askChannelPlaying(String authorization, int position, String channelSlug, String adRequestSlug) {
        // Unlike the EPG calls, this uses the V1 adapter with the API key, a fixed "tv-today"
        // value and the given authorization, without which a paid channel is refused. position
        // is not part of the request.
        ChannelApiInterface channelApiInterface = ApiManager.getAdapter_V1().create(ChannelApiInterface.class);
        channelApiInterface.getStreamUrl(authorization, LinkConfig.API_KEY, "tv-today", channelSlug, adRequestSlug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Streaming>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Streaming> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(response.body()));
                        // Status handling differs from the EPG calls: 401 and 500 are sorted
                        // differently here, and two codes yield fixed marker strings instead of
                        // readable messages.
                        if (response.code() == 200) {
                            listener.takeChannelPlaying(response.body());
                        } else if ((response.code() >= 402 && response.code() <= 404) || response.code() == 500) {
                            try {
                                UserError error = gson.fromJson(response.errorBody().string(), UserError.class);
                                listener.onPlayError(error.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onPlayError("Error: Internal server error");
                            }
                        } else if (response.code() == 422) {
                            // 422 sends the literal "noterror" as the message, so the view must
                            // compare against that exact string to treat this case apart from real
                            // errors.
                            listener.onPlayError("noterror");
                        }
                        else if(response.code() == 400 || response.code() == 401){
                            // 400 and 401 send the literal "cleardata"; a refused authorization
                            // answered with 401, for example, reaches onPlayError("cleardata")
                            // rather than the server's text.
                            listener.onPlayError("cleardata");
                        }
                        else if (response.code() == 503) {
                            listener.onPlayError("Error: Internal server error");
                        } else {
                            listener.onPlayError("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unlike the EPG calls, transport failures here are turned into text by
                        // ErrorHandling instead of an inline instanceof chain.
                        String message = new ErrorHandling().errorMessage(e);
                        listener.onPlayError(message);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one day of EPG for a channel, caches it in Realm and then passes it to takeOneDayEpg.
     */
    @Override
    public void askOneDayEpg(final String channelId) {
        ChannelApiInterface channelApiInterface = ApiManager.getAdapter().create(ChannelApiInterface.class);
        channelApiInterface.getOneDayEpg(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<OneDayEPGList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Response<OneDayEPGList> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(response.body()));
                        if (response.code() == 200) {
                            // Runs synchronously on the main thread, since onNext is observed
                            // there, so the write completes before the listener is told.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Deleting all stored OneDayEPGList rows before the insert
                                    // replaces any earlier cached list with this response, and
                                    // both steps commit together in one transaction.
                                    realm.delete(OneDayEPGList.class);
                                    // The body is cast to RealmModel for the insert, so the
                                    // response type must be a Realm model class.
                                    realm.insert((RealmModel) response.body());
                                }
                            });
                            listener.takeOneDayEpg(response.body());
                        } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
                            try {
                                UserError error = gson.fromJson(response.errorBody().string(), UserError.class);
                                listener.onEpgError(error.getError());
                            } catch (Exception e){
                                e.printStackTrace();
                                listener.onEpgError("Error: Internal server error");
                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            listener.onEpgError("Error: Internal server error");
                        } else {
                            listener.onEpgError("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            listener.onEpgError("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            listener.onEpgError("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            listener.onEpgError("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            listener.onEpgError("Couldn't connect to server. Please check your network connection.");
                        }

                        else listener.onEpgError("Internal Server Error.");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
