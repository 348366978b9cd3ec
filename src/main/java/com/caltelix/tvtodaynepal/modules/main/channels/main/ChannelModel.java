/*
 * Fetches banner, channel, channel-list and featured-channel data over Retrofit with RxJava,
 * caches each successful body in Realm, and reports the result or an error message to the listener
 * given at construction. Each request runs on the io scheduler and is observed on the Android main
 * thread, so onNext and onError run there and use the shared realm field opened in the
 * constructor. A 200 body is written in an async Realm transaction, and the same body goes to the
 * listener whether that write succeeds or fails. Non-200 responses and thrown errors become a
 * user-facing string passed to listener.onError.
 */
package com.caltelix.tvtodaynepal.modules.main.channels.main;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.channels.ChannelFeatured;
import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.entity.homedata.HomeData;
import com.caltelix.tvtodaynepal.modules.main.channels.ChannelApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class ChannelModel implements ChannelApiInterface.ChannelInteractor{

    /**
     * Receives every result and error message; all calls to it come from onNext, onError or Realm
     * transaction callbacks, which all run on the main thread.
     */
    ChannelApiInterface.ChannelListener listener;
    /**
     * Default Realm instance shared by all four requests. A Realm instance is bound to the thread
     * that opens it, and onNext uses it on the main thread, so this model must be constructed on
     * the main thread.
     */
    Realm realm;

    public ChannelModel(ChannelApiInterface.ChannelListener listener) {
        this.listener = listener;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void askBanners(String key, String type) {

        // The key and type parameters are not used: the request always sends LinkConfig.API_KEY
        // and the fixed value "tv-today" through the V2 adapter.
        ApiManager.getAdapter_V2().create(ChannelApiInterface.class)
                .getBanners(LinkConfig.API_KEY,"tv-today")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<HomeData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<HomeData> response) {

                        // Gson is only needed in the 401–404/422 branch, to parse the error body.
                        Gson gson = new Gson();

                        // Only exactly 200 counts as success; for example 204 skips every other
                        // test and ends with "Error: Data could not be fetched".
                        if (response.code() == 200) {
                            // The write runs on a Realm background thread; the execute parameter
                            // is that thread's own instance and shadows the field, which must not
                            // be touched inside execute. OnSuccess and OnError are delivered back
                            // on the main thread.
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {

                                    // Both the HomeData and DatumHome tables are cleared before
                                    // the insert, so only this response remains cached.
                                    realm.delete(DatumHome.class);
                                    realm.delete(HomeData.class);

                                    realm.insertOrUpdate(response.body());
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    listener.takeBanners(response.body());
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable error) {
                                    // A failed cache write still delivers the network body, so the
                                    // view is updated either way; the Realm error itself is
                                    // dropped.
                                    listener.takeBanners(response.body());
                                }
                            });

                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                            // Here && binds tighter than ||, so the test is 401 to 404 inclusive,
                            // or 422 on its own. For example 403 and 422 reach this parse of the
                            // server's JSON error into UserError, while 400 and 405 do not.
                            try {
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);

                                listener.onError(userError.getError());

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure reading or parsing the body, including a null
                                // errorBody or a null UserError, is caught here and replaced by a
                                // generic message.
                                listener.onError("Error: Internal server error");
                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            listener.onError("Error: Internal server error");
                        } else {
                            // Every remaining code ends here, such as 400, 405, 502 or a 2xx other
                            // than 200.
                            listener.onError("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // Failures thrown by the call itself are turned into text by the shared
                        // ErrorHandling helper; askChannelList and askChannelFeatured instead use
                        // their own instanceof chain.
                        String errorMessage = new ErrorHandling().errorMessage(e);
                        listener.onError(errorMessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void askChannels(String type) {

        // type is unused; the request goes through the V1 adapter with LinkConfig.API_KEY and
        // "tv-today", and the result is a single DatumHome rather than a list.
        ApiManager.getAdapter_V1().create(ChannelApiInterface.class)
                .getChannels(LinkConfig.API_KEY,"tv-today")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<DatumHome>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<DatumHome> response) {
                        Gson gson = new Gson();

                        Timber.d("responsebody" + response.body());

                        if (response.code() == 200) {

                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Unlike askBanners nothing is deleted first, so rows from
                                    // earlier fetches stay in the DatumHome table and this body is
                                    // added through insertOrUpdate.
                                    realm.insertOrUpdate(response.body());
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    listener.takeChannels(response.body());
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable error) {
                                    listener.takeChannels(response.body());
                                }
                            });

                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                            try {
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);

                                listener.onError(userError.getError());

                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onError("Error: Internal server error");
                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            listener.onError("Error: Internal server error");
                        } else {
                            listener.onError("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        String errorMessage = new ErrorHandling().errorMessage(e);
                        listener.onError(errorMessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetched from the default adapter, with the authorization and with value sent as given.
     */
    @Override
    public void askChannelList(String authorization, String with) {
        ApiManager.getAdapter().create(ChannelApiInterface.class)
                .getChannelData(authorization,with)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<List<ChannelsData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<ChannelsData>> response) {
                        Gson gson = new Gson();

                        Timber.d("responsebody" + response.body());
                        if (response.code() == 200) {
                            // The list reference is captured once so the transaction and both
                            // callbacks use the same instance, and the listener receives exactly
                            // what was cached.
                            List<ChannelsData> list = response.body();

                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Deleting all ChannelsData before inserting makes the cache
                                    // match the latest list; an empty list leaves the table empty.
                                    realm.delete(ChannelsData.class);
                                    realm.insertOrUpdate(list);
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    listener.takeChannelList(list);
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable error) {
                                    // Unlike the other fetches, a cache failure here is logged
                                    // before the list is still delivered.
                                    error.printStackTrace();
                                    listener.takeChannelList(list);
                                }
                            });

                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                            try {
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);

                                listener.onError(userError.getError());

                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onError("Error: Internal server error");
                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            listener.onError("Error: Internal server error");
                        } else {
                            listener.onError("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // Each of four exception types maps to its own fixed message; any other
                        // throwable falls through to the final message.
                        if (e instanceof HttpException) {     //Error from api

                            listener.onError("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {     //No Server Connection
                            listener.onError("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            listener.onError("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            listener.onError("Couldn't connect to server. Please check your network connection.");
                        } else {
                            listener.onError("Internal Server Error.");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Featured data for one user. On success the cached ChannelFeatured rows are replaced
     * wholesale.
     */
    @Override
    public void askChannelFeatured(String authorization) {

        ApiManager.getAdapter().create(ChannelApiInterface.class)
                .getChannelFeatured(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ChannelFeatured>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ChannelFeatured> response) {
                        Gson gson = new Gson();

                        Timber.d("responsebody" + response.body());
                        if (response.code() == 200) {
                            // featured is captured once so the instance written to Realm is the
                            // one passed to the listener.
                            ChannelFeatured featured = response.body();

                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.delete(ChannelFeatured.class);
                                    realm.insertOrUpdate(featured);
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    listener.takeChannelFeatured(featured);
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable error) {
                                    // A failed write still delivers featured, as in the other
                                    // fetches, but the error is not logged.
                                    listener.takeChannelFeatured(featured);
                                }
                            });

                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                            try {
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);

                                listener.onError(userError.getError());

                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onError("Error: Internal server error");
                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            listener.onError("Error: Internal server error");
                        } else {
                            listener.onError("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // Same mapping as in askChannelList, kept separately, so changing a
                        // message there changes neither this copy nor ErrorHandling used by
                        // askBanners and askChannels.
                        if (e instanceof HttpException) {     //Error from api

                            listener.onError("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {     //No Server Connection
                            listener.onError("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            listener.onError("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            listener.onError("Couldn't connect to server. Please check your network connection.");
                        } else {
                            listener.onError("Internal Server Error.");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
