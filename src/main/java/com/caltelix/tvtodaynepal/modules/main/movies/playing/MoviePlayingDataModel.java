/*
 * Fetches a movie's stream data over Retrofit with RxJava and reports each outcome to a single
 * listener. getMoviePlayData picks one of two endpoints by whether slug is empty, runs the request
 * on the io scheduler and delivers results on the Android main thread. A 200 response passes its
 * body on as Streaming; some error codes have their body parsed into StreamingFailure; other codes
 * and transport failures become error strings.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.playing;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.movies.Streaming;
import com.caltelix.tvtodaynepal.entity.movies.StreamingFailure;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import timber.log.Timber;

public class MoviePlayingDataModel implements MovieApiInterface.MoviePlayInteractor {


    final String logTag = MoviePlayingDataModel.class.getSimpleName();
    /**
     * Set once in the constructor and never checked for null; every callback in the observer below
     * goes to it.
     */
    MovieApiInterface.MoviePlayListener listener;

    public MoviePlayingDataModel(MovieApiInterface.MoviePlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void getMoviePlayData(String token, String movieId, String entity, String slug) {
        Log.d(logTag, "getMoviePlayData: ");


        // A fresh service proxy is built from the shared v1 adapter on each call.
        MovieApiInterface service = ApiManager.getAdapter_V1().create(MovieApiInterface.class);
        Observable<Response<Streaming>> responseObservable;

        // An empty slug selects the keyed endpoint, which takes the API key, a fixed source name,
        // movieId and entity. Any non-empty slug selects the VOD endpoint, which takes only the
        // token and movieId. slug must not be null, since equalsIgnoreCase is called on it.
        if (slug.equalsIgnoreCase("")) {
            responseObservable = service.getStreamUrl(LinkConfig.API_KEY, "tv-today", movieId, entity);
        } else {
            responseObservable = service.getStreamUrlVOD(token, movieId);
        }

        // Observing on the main thread lets the listener update views directly from its callbacks.
        responseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Streaming>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Streaming> response) {
                        Gson gson = new Gson();
                        // On 200 the body is passed on as it is, without further checks.
                        if (response.code() == 200) {
                            Timber.d("onResponse: 200,");
                            Streaming streaming = response.body();
                            listener.onFinishedGettingMoviePlayData(streaming);

                        } else if ((response.code() >= 401 && response.code() <= 404) || (response.code() == 422) || (response.code() == 500)) {
                            Timber.d("onResponse: 400-500,");
                            try {
                                StreamingFailure streamingFailure = gson.fromJson(response.errorBody().string(), StreamingFailure.class);
                                listener.onFinishedGettingMoviePlayData(streamingFailure);


                            } catch (Exception e) {
                                // Falls back to a fixed message when the error body is missing or
                                // cannot be read or parsed.
                                e.printStackTrace();
                                listener.onErrorGettingMoviePlayData("Error: Internal server error");
                            }

                        } else if (response.code() == 503 || response.code() == 500) {
                            // A 503 gets the fixed server-error message without its body being
                            // read.
                            Timber.d("onResponse: 503,");
                            listener.onErrorGettingMoviePlayData("Error: Internal server error");


                        } else {
                            // Any code not matched above, for example 400 or 502, gets the generic
                            // fetch-failed message.
                            Timber.d("onResponse: other");
                            listener.onErrorGettingMoviePlayData("Error: Data could not be fetched");
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when no Response arrives at all, for example on a network
                        // failure. ErrorHandling turns the throwable into the text sent to the
                        // listener.
                        ErrorHandling errorHandling = new ErrorHandling();
                        String errorMessage = errorHandling.errorMessage(e);
                        listener.onErrorGettingMoviePlayData(errorMessage);


                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
