/*
 * Fetches TV show content from a REST API through Retrofit and RxJava, and hands each result to
 * callers as a LiveData that is filled in once the request ends. Every fetch method builds a
 * service from ApiManager's adapter, runs the call on the io scheduler, delivers callbacks on the
 * main thread, and turns either the Response or the thrown error into an entity that carries a
 * response code plus a message or error text. Two styles are used. The main-data, token, banner
 * and category calls parse error bodies with Gson and report transport failures as SelfErrorCode,
 * while the home, playable, search, season and playlist calls keep the HTTP code and use 800 with
 * LinkConfig messages. Only the main-data and banner calls also write successful bodies into the
 * Realm that the singleton's constructor opens, replacing earlier rows, and callers must observe
 * the returned LiveData because each method returns before its request finishes.
 */
package com.dordevex.tvshowlisting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.dordevex.entity.BannerData;
import com.dordevex.entity.ListViewAllCategoryData;
import com.dordevex.entity.RetriveToken;
import com.dordevex.entity.TVShowMainData;
import com.dordevex.entity.TvShowsHome;
import com.dordevex.entity.playable.Playable;
import com.dordevex.entity.playlist.PlaylistMainData;
import com.dordevex.entity.search.SearchMainData;
import com.dordevex.entity.season.SeasonMainData;
import com.dordevex.parsing.ApiManager;
import com.dordevex.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmModel;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Package-private singleton whose private constructor leaves getInstance as the only way for
 * callers in this package to obtain it; all fetch methods run on that one shared instance.
 */
class TVShowDataModel  {
    /**
     * Set by getInstance on its first call and returned unchanged by every later call, so the
     * Realm opened at that moment is the one every caching method uses.
     */
    private static TVShowDataModel tvShowDataModel;
    /**
     * Reassigned by fetchTvShowMainData, fetchRetriveToken, fetchBannerData and fetchCategoryData
     * each time they run; the other five methods build a local service instead, so the field holds
     * whichever of those four ran last.
     */
    private TVShowsAPIInterface tvShowAPIInterface;
    /**
     * Used only inside the 200 branches of fetchTvShowMainData and fetchBannerData, which run on
     * the main thread because of observeOn. A Realm instance is bound to the thread that opened
     * it, so getInstance has to be called first on the main thread for those transactions to work.
     */
    private Realm realm;

    private TVShowDataModel() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Returns at once with an empty LiveData; the request for token runs on an io thread and the
     * outcome is set later on the main thread, so the caller must observe the returned object. On
     * 200 the body is cached in Realm and then posted. The error-code branches below are shared in
     * shape with fetchRetriveToken, fetchBannerData and fetchCategoryData.
     */
    LiveData<TVShowMainData> fetchTvShowMainData(String token) {
        final Retrofit adapter = ApiManager.getAdapter();
        final MutableLiveData<TVShowMainData> liveData = new MutableLiveData<>();
        // A new service proxy is created on every call and stored in the shared field before the
        // request is made.
        tvShowAPIInterface = adapter.create(TVShowsAPIInterface.class);
        // subscribeOn moves the network call onto the io scheduler and observeOn moves every
        // callback to the main thread; both the Realm transaction and LiveData.setValue rely on
        // running there, since setValue is only allowed on the main thread.
        tvShowAPIInterface.getTVShowMainData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<TVShowMainData>>() {
                    // The Disposable is not stored, so nothing here cancels the request; it runs
                    // until it emits or fails whether or not anyone still observes the LiveData.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Because the service returns Response wrappers, non-2xx HTTP codes arrive
                    // here as normal emissions rather than in onError, so this method sorts
                    // success from failure purely by the numeric code.
                    @Override
                    public void onNext(Response<TVShowMainData> response) {
                        // A Gson instance is made per response and decodes error bodies into the
                        // same entity type the success path returns, so the server's error JSON
                        // must fit TVShowMainData's fields.
                        Gson gson = new Gson();
                        // Blank result used by the 500 branch and the final else, and as the
                        // fallback when an error body decodes to null.
                        TVShowMainData errorModel = new TVShowMainData();
                        // Only exactly 200 counts as success; other 2xx codes such as 201 or 204
                        // skip the cache and fall through to the last else branch with the blank
                        // model.
                        if (response.code() == 200) {
                            // executeTransaction runs synchronously on this main thread, so the
                            // cached row is committed before setValue below notifies observers.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // The delete and the insert share one transaction, so readers
                                    // never see an empty table. After the commit the table holds
                                    // only this response, whatever token was sent. The
                                    // cast requires the body to be a RealmModel; any other type
                                    // throws ClassCastException, and the transaction is rolled
                                    // back.
                                    realm.delete(TVShowMainData.class);
                                    realm.insertOrUpdate((RealmModel) response.body());
                                }
                            });
                            // The posted object is the body itself, with its response code set to
                            // the text "200" so observers can tell it from the error branches.
                            TVShowMainData data = response.body();
                            data.setResposneCode(String.valueOf(response.code()));
                            liveData.setValue(data);

                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                            try {
                                // string() drains the OkHttp error body, so it can be read only
                                // once per response; a second read here would fail.
                                TVShowMainData data = gson.fromJson(response.errorBody().string(), TVShowMainData.class);
                                // Gson yields null for an empty error body, in which case the
                                // blank errorModel carries the code instead.
                                if (data == null) {
                                    data = errorModel;
                                }
                                // The HTTP code is stored as text, so a 404 is reported as "404".
                                data.setResposneCode(String.valueOf(response.code()));
                                data.setErrror(data.getErrror());
                                liveData.setValue(data);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else if (response.code() == 499) {
                            try {
                                // If string() throws, this assignment never happens, so the catch
                                // block below still holds the blank instance created at the top of
                                // onNext.
                                errorModel = gson.fromJson(response.errorBody().string(), TVShowMainData.class);
                                if (errorModel == null) {
                                    errorModel = new TVShowMainData();
                                }
                                errorModel.setResposneCode(String.valueOf(response.code()));
                                errorModel.setErrror(errorModel.getErrror());
                                liveData.setValue(errorModel);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Unreadable error body: report the generic result
                                errorModel.setResposneCode(String.valueOf(response.code()));
                                errorModel.setErrror(errorModel.getErrror());
                                liveData.setValue(errorModel);
                            }
                        } else if (response.code() == 500) {
                            // A 500 never reads the error body; observers get code "500" with an
                            // empty error text and no server detail.
                            errorModel.setResposneCode("500");
                            errorModel.setErrror("");
                            liveData.setValue(errorModel);
                        } else {
                            // Every code not matched above ends here, for example 201, 400, 405 or
                            // 503, posting the blank model with the numeric code as text.
                            errorModel.setResposneCode(String.valueOf(response.code()));
                            errorModel.setErrror(errorModel.getErrror());
                            liveData.setValue(errorModel);
                        }
                    }

                    // Runs when the request fails without an HTTP response, such as a lost
                    // connection or timeout. The code is the fixed string SelfErrorCode, which
                    // callers can compare against instead of a numeric code. The message is chosen
                    // by exception type, checked top to bottom, with any other type getting the
                    // last text.
                    @Override
                    public void onError(Throwable e) {
                        TVShowMainData data = new TVShowMainData();
                        data.setResposneCode("SelfErrorCode");
                        // This check uses retrofit2.HttpException; UnknownHostException,
                        // SocketTimeoutException and ConnectException are unrelated subclasses of
                        // IOException, so at most one of the following branches can match.
                        if (e instanceof HttpException) {
                            data.setErrror("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            data.setErrror("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            data.setErrror("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            data.setErrror("Couldn't connect to server. Please check your network connection.");
                        } else {
                            data.setErrror("Internal Server Error.");
                        }
                        liveData.setValue(data);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    /**
     * Fetches home data for one show id, sending no token and caching nothing. The result code is
     * the HTTP code as text. Any response without a body, or with a code other than 200, becomes a
     * fresh TvShowsHome whose message is the fixed text Response Exception; transport failures
     * become code "800" with a LinkConfig message.
     */
    public LiveData<TvShowsHome> getHomeData(int tvShowId) {
        final MutableLiveData<TvShowsHome> liveData = new MutableLiveData<>();
        final Retrofit adapter = ApiManager.getAdapter();
        // A local service proxy is used here, leaving the shared tvShowAPIInterface field
        // untouched.
        TVShowsAPIInterface videoStoreAPIInterface = adapter.create(TVShowsAPIInterface.class);
        videoStoreAPIInterface.getTvShowHomeData(tvShowId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<TvShowsHome>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<TvShowsHome> tvShowResponse) {
                        TvShowsHome header = null;
                        // A 200 with no body also lands in the outer else, so observers see code
                        // "200" with message Response Exception and must check the message as well
                        // as the code to detect it.
                        if (tvShowResponse.body() != null) {
                            if (tvShowResponse.code() == 200) {
                                // Only a 200 with a body passes the parsed object through to
                                // observers.
                                header = tvShowResponse.body();
                                header.setResposneCode(String.valueOf(tvShowResponse.code()));
                                header.setMessage(tvShowResponse.body().getMessage());
                            } else {
                                try {
                                    header = new TvShowsHome();
                                    header.setResposneCode(String.valueOf(tvShowResponse.code()));
                                    header.setMessage("Response Exception");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                header = new TvShowsHome();
                                header.setResposneCode(String.valueOf(tvShowResponse.code()));
                                header.setMessage("Response Exception");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Exactly one value is set per response on this path, either the parsed
                        // body or the blank model built above.
                        liveData.setValue(header);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 800 marks a failure before any HTTP response existed, keeping it apart
                        // from real HTTP codes in the same field.
                        TvShowsHome header = new TvShowsHome();
                        header.setResposneCode("800");
                        e.printStackTrace();

                        // The type checked here is the HttpException from the jakewharton RxJava2
                        // adapter package, a different class from the retrofit2.HttpException
                        // checked in the other methods.
                        if (e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                            header.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            header.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            header.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            header.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            header.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        liveData.setValue(header);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;

    }

    /**
     * Fetches the playable link for videoId with token, using the same success and fallback rules
     * as getHomeData. Here the response code is stored as an int, so observers compare numbers
     * such as 200, 404 or 800 rather than strings.
     */
    public LiveData<Playable> getPlayableLinkFromServer(int videoId, String token) {

        final MutableLiveData<Playable> liveData = new MutableLiveData<>();
        final Retrofit adapter = ApiManager.getAdapter();
        TVShowsAPIInterface videoStoreAPIInterface = adapter.create(TVShowsAPIInterface.class);
        videoStoreAPIInterface.getVideoPlayLink(videoId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Playable>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Playable> playableResponse) {
                        Playable playable = null;
                        // A 200 with no body takes the outer else and is reported as code 200 with
                        // message Response Exception.
                        if (playableResponse.body() != null) {
                            if (playableResponse.code() == 200) {
                                playable = playableResponse.body();
                                // The numeric HTTP code is stored directly, so a success carries
                                // 200 as an int.
                                playable.setResponseCode(playableResponse.code());
                                playable.setMessage(playableResponse.body().getMessage());
                            } else {
                                // Any non-200 response with a body, for example 403, becomes a
                                // blank Playable carrying that code, and the server's body is not
                                // read.
                                try {
                                    playable = new Playable();
                                    playable.setResponseCode(playableResponse.code());
                                    playable.setMessage("Response Exception");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                playable = new Playable();
                                playable.setResponseCode(playableResponse.code());
                                playable.setMessage("Response Exception");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        liveData.setValue(playable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are reported as int 800 with the message picked
                        // below.
                        Playable playable = new Playable();
                        playable.setResponseCode(800);
                        e.printStackTrace();

                        // This method checks retrofit2.HttpException, unlike getHomeData and
                        // getSearchMainData, which check the adapter's class.
                        if (e instanceof HttpException) {
                            playable.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            playable.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            playable.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            playable.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            playable.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        liveData.setValue(playable);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;

    }

    /**
     * token and requestHeader are passed as strings straight to the API; no check is done
     * here.
     */
    public LiveData<SearchMainData> getSearchMainData(String query, String token, String requestHeader) {
        // Runs a search for query. A 200 with a body posts the parsed result with its int code;
        // any other outcome posts a blank SearchMainData with the HTTP code and Response
        // Exception, or 800 on transport failure.
        final MutableLiveData<SearchMainData> liveData = new MutableLiveData<>();
        final Retrofit adapter = ApiManager.getAdapter();
        TVShowsAPIInterface videoStoreAPIInterface = adapter.create(TVShowsAPIInterface.class);
        videoStoreAPIInterface.getSearchDataList(query, token, requestHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SearchMainData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SearchMainData> mainData) {
                        SearchMainData searchMainData = null;
                        // A 200 with an empty body is treated like an error, so an empty search
                        // reply reaches observers as code 200 with message Response Exception.
                        if (mainData.body() != null) {
                            if (mainData.code() == 200) {
                                searchMainData = mainData.body();
                                searchMainData.setResponseCode(mainData.code());
                                searchMainData.setMessage(mainData.body().getMessage());
                            } else {
                                try {
                                    searchMainData = new SearchMainData();
                                    searchMainData.setResponseCode(mainData.code());
                                    searchMainData.setMessage("Response Exception");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                searchMainData = new SearchMainData();
                                searchMainData.setResponseCode(mainData.code());
                                searchMainData.setMessage("Response Exception");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Set on the main thread thanks to observeOn above, which setValue
                        // requires.
                        liveData.setValue(searchMainData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure result for the search, despite the variable name; it carries int
                        // code 800 and a LinkConfig message.
                        SearchMainData playable = new SearchMainData();
                        playable.setResponseCode(800);
                        e.printStackTrace();

                        if (e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                            playable.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            playable.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            playable.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            playable.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            playable.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        liveData.setValue(playable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    /**
     * Creates the single instance on first call; because the constructor opens the Realm on the
     * calling thread, that first call decides which thread may use the cached Realm later.
     */
    static TVShowDataModel getInstance() {
        if (tvShowDataModel == null) {
            tvShowDataModel = new TVShowDataModel();
        }
        return tvShowDataModel;
    }


    /**
     * Requests a token with client id, secret and grant type, using the same code branches as
     * fetchTvShowMainData but without touching Realm. Its 500 branch sets the text Error fetching
     * data, where the main-data, banner and category calls set an empty string.
     */
    LiveData<RetriveToken> fetchRetriveToken(int clientId, String clientSecret, String grantType) {
        final Retrofit adapter = ApiManager.getAdapter();
        final MutableLiveData<RetriveToken> liveData = new MutableLiveData<>();
        tvShowAPIInterface = adapter.create(TVShowsAPIInterface.class);
        tvShowAPIInterface.getRetriveToken(clientId, clientSecret, grantType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<RetriveToken>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<RetriveToken> response) {
                Gson gson = new Gson();
                RetriveToken errorModel = new RetriveToken();
                // On 200 the body is posted as is, with response code "200"; other 2xx codes go to
                // the final else.
                if (response.code() == 200) {
                    RetriveToken retriveBookingData = response.body();
                    retriveBookingData.setResponseCode(String.valueOf(response.code()));
                    liveData.setValue(retriveBookingData);
                } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                    try {
                        RetriveToken data = gson.fromJson(response.errorBody().string(), RetriveToken.class);
                        if (data == null) {
                            data = errorModel;
                        }
                        data.setResponseCode(String.valueOf(response.code()));
                        data.setError(data.getError());
                        liveData.setValue(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 499) {
                    try {
                        // If string() throws before this assignment completes, errorModel is still
                        // the blank instance from the top of onNext, which the catch block then
                        // posts.
                        errorModel = gson.fromJson(response.errorBody().string(), RetriveToken.class);
                        if (errorModel == null) {
                            errorModel = new RetriveToken();
                        }
                        errorModel.setResponseCode(String.valueOf(response.code()));
                        errorModel.setError(errorModel.getError());
                        liveData.setValue(errorModel);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Unreadable error body: report the generic result
                        errorModel.setResponseCode(String.valueOf(response.code()));
                        errorModel.setError(errorModel.getError());
                        liveData.setValue(errorModel);
                    }
                } else if (response.code() == 500) {
                    // A 500 never reads the body; observers get code "500" with the fixed text
                    // Error fetching data.
                    errorModel.setResponseCode("500");
                    errorModel.setError("Error fetching data");
                    liveData.setValue(errorModel);
                } else {
                    // Codes not matched above, such as 400 or 503, post the blank model with the
                    // code as text.
                    errorModel.setResponseCode(String.valueOf(response.code()));
                    errorModel.setError(errorModel.getError());
                    liveData.setValue(errorModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failure result with the string code SelfErrorCode; the message depends
                // on the first exception type that matches.
                RetriveToken errorModel = new RetriveToken();
                errorModel.setResponseCode("SelfErrorCode");
                if (e instanceof HttpException) {
                    errorModel.setError("No Internet Connection.");
                } else if (e instanceof UnknownHostException) {
                    errorModel.setError("Couldn't connect to server.");
                } else if (e instanceof SocketTimeoutException) {
                    errorModel.setError("Connection timed out.");
                } else if (e instanceof ConnectException) {
                    errorModel.setError("Couldn't connect to server. Please check your network connection.");
                } else {
                    errorModel.setError("Internal Server Error.");
                }
                liveData.setValue(errorModel);
            }

            @Override
            public void onComplete() {

            }

        });
        return liveData;
    }

    /**
     * Loads the season list for seasonId with token through a local service, using int codes and
     * no cache. A 200 with a body is passed through; anything else becomes a blank SeasonMainData
     * with the HTTP code and Response Exception, or 800 on transport failure.
     */
    LiveData<SeasonMainData> fetchSeasonList(int seasonId, String token) {
        final MutableLiveData<SeasonMainData> liveData = new MutableLiveData<>();
        final Retrofit adapter = ApiManager.getAdapter();
        TVShowsAPIInterface apiInterface = adapter.create(TVShowsAPIInterface.class);
        apiInterface.getSeasonList(seasonId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SeasonMainData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SeasonMainData> seasonMainData) {
                        SeasonMainData searchMainData = null;
                        // A 200 with no body and any non-200 response both end up as a new
                        // SeasonMainData carrying the HTTP code and the fixed message Response
                        // Exception.
                        if (seasonMainData.body() != null) {
                            if (seasonMainData.code() == 200) {
                                searchMainData = seasonMainData.body();
                                searchMainData.setResponseCode(seasonMainData.code());
                                searchMainData.setMessage(seasonMainData.body().getMessage());
                            } else {
                                try {
                                    searchMainData = new SeasonMainData();
                                    searchMainData.setResponseCode(seasonMainData.code());
                                    searchMainData.setMessage("Response Exception");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                searchMainData = new SeasonMainData();
                                searchMainData.setResponseCode(seasonMainData.code());
                                searchMainData.setMessage("Response Exception");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The variable named searchMainData holds season data here; one value is
                        // set per response.
                        liveData.setValue(searchMainData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failure: int code 800 with a LinkConfig message chosen by
                        // exception type, using retrofit2.HttpException.
                        SeasonMainData seasonMainData = new SeasonMainData();
                        seasonMainData.setResponseCode(800);
                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            seasonMainData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            seasonMainData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            seasonMainData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            seasonMainData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            seasonMainData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        liveData.setValue(seasonMainData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    /**
     * Applies the fetchTvShowMainData flow to BannerData. A 200 body replaces the cached banner
     * rows in a single transaction and is then posted, error bodies for 401 to 404, 422 and 499
     * are decoded with Gson, and transport failures use SelfErrorCode.
     */
    LiveData<BannerData> fetchBannerData(String token) {
        final Retrofit adapter = ApiManager.getAdapter();
        final MutableLiveData<BannerData> liveData = new MutableLiveData<>();
        // Overwrites the shared service field, like the main-data, token and category calls.
        tvShowAPIInterface = adapter.create(TVShowsAPIInterface.class);
        tvShowAPIInterface.getBannerData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BannerData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<BannerData> response) {
                        Gson gson = new Gson();
                        BannerData errorModel = new BannerData();
                        if (response.code() == 200) {
                            // The transaction commits synchronously before setValue below, so an
                            // observer that reads Realm when notified already finds the new
                            // banner.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // This delete clears every BannerData row, not just the one
                                    // for this token, so only the most recent banner stays cached.
                                    realm.delete(BannerData.class);
                                    // The cast needs the body to be a RealmModel; if it is not,
                                    // the ClassCastException aborts the transaction before
                                    // anything is posted.
                                    realm.insertOrUpdate((RealmModel) response.body());
                                }
                            });
                            // The posted object is the response body itself, with code "200".
                            BannerData data = response.body();
                            data.setResponseCode(String.valueOf(response.code()));
                            liveData.setValue(data);

                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                            try {
                                BannerData data = gson.fromJson(response.errorBody().string(), BannerData.class);
                                if (data == null) {
                                    data = errorModel;
                                }
                                data.setResponseCode(String.valueOf(response.code()));
                                data.setError(data.getError());
                                liveData.setValue(data);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else if (response.code() == 499) {
                            try {
                                // When string() throws, errorModel keeps the blank BannerData from
                                // the top of onNext, which the catch block posts with code "499".
                                errorModel = gson.fromJson(response.errorBody().string(), BannerData.class);
                                if (errorModel == null) {
                                    errorModel = new BannerData();
                                }
                                errorModel.setResponseCode(String.valueOf(response.code()));
                                errorModel.setError(errorModel.getError());
                                liveData.setValue(errorModel);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Unreadable error body: report the generic result
                                errorModel.setResponseCode(String.valueOf(response.code()));
                                errorModel.setError(errorModel.getError());
                                liveData.setValue(errorModel);
                            }
                        } else if (response.code() == 500) {
                            // 500 posts an empty error string, as the main-data and category calls
                            // do, with no body read.
                            errorModel.setResponseCode("500");
                            errorModel.setError("");
                            liveData.setValue(errorModel);
                        } else {
                            errorModel.setResponseCode(String.valueOf(response.code()));
                            errorModel.setError(errorModel.getError());
                            liveData.setValue(errorModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BannerData data = new BannerData();
                        // Transport failures carry the string SelfErrorCode rather than a numeric
                        // code.
                        data.setResponseCode("SelfErrorCode");
                        if (e instanceof HttpException) {
                            data.setError("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                            data.setError("Couldn't connect to server.");
                        } else if (e instanceof SocketTimeoutException) {
                            data.setError("Connection timed out.");
                        } else if (e instanceof ConnectException) {
                            data.setError("Couldn't connect to server. Please check your network connection.");
                        } else {
                            data.setError("Internal Server Error.");
                        }
                        liveData.setValue(data);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    /**
     * Loads one page of a category. The first page is requested by id and page number, and later
     * pages by the address in categoryNextPageUrl, which must not be null because a method is
     * called on it. Both requests share the Observer below and its error-body decoding, and
     * nothing is cached; the caller tracks which page comes next.
     */
    LiveData<ListViewAllCategoryData> fetchCategoryData(int categoryId, int page, String categoryNextPageUrl) {
        final Retrofit adapter = ApiManager.getAdapter();
        final MutableLiveData<ListViewAllCategoryData> liveData = new MutableLiveData<>();
        tvShowAPIInterface = adapter.create(TVShowsAPIInterface.class);

        // Declared as the common type so either request flows into the one subscribe call below.
        Observable<Response<ListViewAllCategoryData>> observable;

        // An empty next-page URL loads the first page of the category
        if (categoryNextPageUrl.equalsIgnoreCase("")) {
            // categoryId and page pick the category only for the first request.
            observable = tvShowAPIInterface.getAllDataOfCategory(categoryId, page);
        } else {
            // A non-empty value is passed unchanged as the page address. categoryId and
            // page are not used for later pages.
            observable = tvShowAPIInterface.getAllDataOfCategoryPagination(categoryNextPageUrl);
        }

        // Both requests run on the io scheduler and report on the main thread, as in the other
        // fetch methods.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ListViewAllCategoryData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ListViewAllCategoryData> response) {
                Gson gson = new Gson();
                ListViewAllCategoryData errorModel = new ListViewAllCategoryData();
                // Only 200 counts as success; the body is posted with code "200" for either the
                // first or a later page.
                if (response.code() == 200) {
                    ListViewAllCategoryData retriveBookingData = response.body();
                    retriveBookingData.setResponseCode(String.valueOf(response.code()));
                    liveData.setValue(retriveBookingData);
                } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                    try {
                        ListViewAllCategoryData data = gson.fromJson(response.errorBody().string(), ListViewAllCategoryData.class);
                        if (data == null) {
                            data = errorModel;
                        }
                        data.setResponseCode(String.valueOf(response.code()));
                        data.setError(data.getError());
                        liveData.setValue(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 499) {
                    try {
                        // If reading the body throws, errorModel is still the blank instance from
                        // the top of onNext, which the catch block then posts.
                        errorModel = gson.fromJson(response.errorBody().string(), ListViewAllCategoryData.class);
                        if (errorModel == null) {
                            errorModel = new ListViewAllCategoryData();
                        }
                        errorModel.setResponseCode(String.valueOf(response.code()));
                        errorModel.setError(errorModel.getError());
                        liveData.setValue(errorModel);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Unreadable error body: report the generic result
                        errorModel.setResponseCode(String.valueOf(response.code()));
                        errorModel.setError(errorModel.getError());
                        liveData.setValue(errorModel);
                    }
                } else if (response.code() == 500) {
                    // A 500 posts an empty error string and never reads the body.
                    errorModel.setResponseCode("500");
                    errorModel.setError("");
                    liveData.setValue(errorModel);
                } else {
                    // Remaining codes, such as 400 or 503, post the blank model with the code as
                    // text.
                    errorModel.setResponseCode(String.valueOf(response.code()));
                    errorModel.setError(errorModel.getError());
                    liveData.setValue(errorModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failure result with SelfErrorCode and a message chosen by exception
                // type, checked in the order written.
                ListViewAllCategoryData errorModel = new ListViewAllCategoryData();
                errorModel.setResponseCode("SelfErrorCode");
                if (e instanceof HttpException) {
                    errorModel.setError("No Internet Connection.");
                } else if (e instanceof UnknownHostException) {
                    errorModel.setError("Couldn't connect to server.");
                } else if (e instanceof SocketTimeoutException) {
                    errorModel.setError("Connection timed out.");
                } else if (e instanceof ConnectException) {
                    errorModel.setError("Couldn't connect to server. Please check your network connection.");
                } else {
                    errorModel.setError("Internal Server Error.");
                }
                liveData.setValue(errorModel);
            }

            @Override
            public void onComplete() {

            }
        });

        return liveData;
    }

    /**
     * Loads the playlist for playlistId with token through a local service, mirroring
     * fetchSeasonList with PlaylistMainData. A 200 with a body is passed through with its int
     * code, any other response becomes a blank model with the HTTP code and Response Exception,
     * and transport failures use 800.
     */
    LiveData<PlaylistMainData> fetchPlaylistDataList(int playlistId, String token) {
        final MutableLiveData<PlaylistMainData> liveData = new MutableLiveData<>();
        final Retrofit adapter = ApiManager.getAdapter();
        TVShowsAPIInterface apiInterface = adapter.create(TVShowsAPIInterface.class);
        apiInterface.getPlaylistDataList(playlistId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PlaylistMainData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PlaylistMainData> seasonMainData) {
                        PlaylistMainData searchMainData = null;
                        // A 200 without a body is reported the same way as a non-200 response: the
                        // HTTP code plus the fixed message Response Exception.
                        if (seasonMainData.body() != null) {
                            if (seasonMainData.code() == 200) {
                                searchMainData = seasonMainData.body();
                                searchMainData.setResponseCode(seasonMainData.code());
                                searchMainData.setMessage(seasonMainData.body().getMessage());
                            } else {
                                try {
                                    searchMainData = new PlaylistMainData();
                                    searchMainData.setResponseCode(seasonMainData.code());
                                    searchMainData.setMessage("Response Exception");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                searchMainData = new PlaylistMainData();
                                searchMainData.setResponseCode(seasonMainData.code());
                                searchMainData.setMessage("Response Exception");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // One value is set per response, on the main thread.
                        liveData.setValue(searchMainData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure result for the playlist; int code 800 and a LinkConfig message
                        // selected by exception type.
                        PlaylistMainData seasonMainData = new PlaylistMainData();
                        seasonMainData.setResponseCode(800);
                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            seasonMainData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            seasonMainData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            seasonMainData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            seasonMainData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            seasonMainData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        liveData.setValue(seasonMainData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }


}
