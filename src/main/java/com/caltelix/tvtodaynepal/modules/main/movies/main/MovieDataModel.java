/*
 * Fetches the movie banner and the movie category list from the remote API, caches each successful
 * result in Realm, and reports the outcome to a listener. Each request runs on the IO scheduler
 * and delivers its result on the Android main thread, so the status-code handling, the Realm
 * writes and every listener call happen there. A 200 response replaces the cached rows of one type
 * with the fresh data before the listener is told. Other status codes and transport failures
 * become a text message passed to the matching error callback. The two methods share only the
 * listener and can be called in any order.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.main;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.movies.MovieBannerData;
import com.caltelix.tvtodaynepal.entity.movies.MovieMainCategoryData;
import com.caltelix.tvtodaynepal.entity.movies.MovieMainData;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import retrofit2.Response;

import timber.log.Timber;

public class MovieDataModel implements MovieApiInterface.MovieInteractor {

    /**
     * Receives every success and error callback from both requests, always on the main thread; it
     * is set once in the constructor and used without a null check, so it must not be null.
     */
    MovieApiInterface.MovieListener listener;

    public MovieDataModel(MovieApiInterface.MovieListener listener) {
        this.listener = listener;
        // A Realm instance is opened on the main (Looper) thread for each cache write and closed
        // once its async transaction reports back on that thread.
    }

    @Override
    public void getMovieBannerData(String token, String with) {
        Timber.d("getMovieBannerData");

        // The Retrofit service is created anew on each call from the shared V1 adapter; nothing is
        // kept between requests.
        MovieApiInterface apiInterface = ApiManager.getAdapter_V1().create(MovieApiInterface.class);
        Observable<Response<MovieBannerData>> call = apiInterface.getMovieBanners(LinkConfig.API_KEY, "tv-today", with);

        // subscribeOn moves the HTTP call off the main thread; observeOn brings the response back
        // to it, which the Realm async transaction below relies on because its callbacks are
        // delivered on the calling Looper thread.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<MovieBannerData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<MovieBannerData> responseBody) {


                        Response response = responseBody;
                        Gson gson = new Gson();
                        // Only exactly 200 counts as success; any other 2xx, such as 204, falls
                        // through to the last branch.
                        if (response.code() == 200) {
                            Timber.d("onResponse: 200,");


                            final MovieBannerData bannerData = (MovieBannerData) response.body();
                            final Realm realm = Realm.getDefaultInstance();

                            // The transaction body runs on a Realm background thread with its own
                            // instance; deleting all MovieBannerData first means the cache holds
                            // only this response rather than a mix with older banners.
                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.delete(MovieBannerData.class);
                                    realm.insertOrUpdate(bannerData);
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    realm.close();
                                    listener.onFinishedGettingMovieBannerData(bannerData);
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable error) {
                                    // Both outcomes close the instance and hand the same network
                                    // data to the listener, so a failed cache write never keeps a
                                    // good response from reaching the screen.
                                    realm.close();
                                    listener.onFinishedGettingMovieBannerData(bannerData);
                                }
                            });
                        }
                        else if ((response.code() >= 401 && response.code() <= 404) || (response.code() == 422)  || response.code() == 500) {
                            // Codes 401 through 404, 422 and 500 are expected to carry a JSON
                            // error body mapped to UserError; for example, 403 passes on the
                            // server's own message, while 400 is outside the range and reaches the
                            // generic branch.
                            Timber.d("onResponse: 400-500,");

                            // Any failure here, such as a missing error body, unreadable JSON or a
                            // null UserError, is caught and replaced by a fixed message so the
                            // listener is still called.
                            try {
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);
                                listener.onErrorGettingMovieBannerData(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingMovieBannerData("Error: Internal server error");
                            }

                        } else if ((response.code() == 503)) {
                            // 503 gets the fixed message without the body being read.
                            Timber.d("onResponse: 503,");
                            listener.onErrorGettingMovieBannerData("Error: Internal server error");

                        } else {
                            // Every remaining code, for example 400, 405 or 502, ends here.
                            Timber.d("onResponse: other");
                            listener.onErrorGettingMovieBannerData("Error: Data could not be fetched");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called for failures that produce no HTTP response at all; ErrorHandling
                        // turns the Throwable into the message passed on.
                        String errorMsg = new ErrorHandling().errorMessage(e);
                        listener.onErrorGettingMovieBannerData(errorMsg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMovieData(String token) {
        Timber.d("getMovieData");
        MovieApiInterface apiInterface = ApiManager.getAdapter_V1().create(MovieApiInterface.class);
        // Unlike the banner request, this one sends the token, as the first argument.
        Observable<Response<MovieMainData>> call = apiInterface.getMovieData(token, LinkConfig.API_KEY, "tv-today");

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<MovieMainData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<MovieMainData> responseBody) {

                        Response response = responseBody;
                        Gson gson = new Gson();
                        if (response.code() == 200) {
                            Timber.d("onResponse: 200,");

                            final MovieMainData movieData = (MovieMainData) response.body();
                            final Realm realm = Realm.getDefaultInstance();

                            realm.executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Only MovieMainCategoryData rows are cleared, and only the
                                    // data list is stored, not the wrapper object that the
                                    // listener receives.
                                    realm.delete(MovieMainCategoryData.class);
                                    realm.insertOrUpdate(movieData.getData());
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    realm.close();
                                    listener.onFinishedGettingMovieData(movieData);
                                }
                            }, new Realm.Transaction.OnError() {
                                @Override
                                public void onError(Throwable error) {
                                    realm.close();
                                    listener.onFinishedGettingMovieData(movieData);

                                }
                            });


                        }
                        else if ((response.code() >= 401 && response.code() <= 404) || (response.code() == 422)) {


                            // Only 401 to 404 and 422 have their error body parsed here; 500 is
                            // grouped with 503 below and gets the fixed message, unlike in the
                            // banner request.
                            Timber.d("onResponse: 400-500,");
                            try {
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);
                                listener.onErrorGettingMovieData(userError.getError());

                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingMovieData("Error: Internal server error");

                            }

                        } else if (response.code() == 503 || response.code() == 500) {
                            Timber.d("onResponse: 503,");
                            listener.onErrorGettingMovieData("Error: Internal server error");


                        } else {
                            Timber.d("onResponse: other,");

                            listener.onErrorGettingMovieData("Error: Data could not be fetched");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorMessage = new ErrorHandling().errorMessage(e);
                        listener.onErrorGettingMovieData(errorMessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
