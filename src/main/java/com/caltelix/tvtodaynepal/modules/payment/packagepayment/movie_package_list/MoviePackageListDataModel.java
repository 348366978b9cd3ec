/*
 * Fetches the movie package list for a token and reports either the parsed MoviePackageData or an
 * error string to a MoviePackageListener. The request runs on the io scheduler, and its callbacks
 * come back on the Android main thread. The success body is read as raw text and parsed here with
 * Gson, while status codes and transport exceptions are mapped to fixed or server-supplied
 * messages.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepayment.movie_package_list;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackageData;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class MoviePackageListDataModel implements PackageApiInterface.MoviePackageInteractor {
    final String logTag = MoviePackageListDataModel.class.getSimpleName();
    PackageApiInterface.MoviePackageListener listener;

    public MoviePackageListDataModel(PackageApiInterface.MoviePackageListener listener) {
        this.listener = listener;
    }

    @Override
    public void getMoviePackageData(String token) {
        Log.d(logTag, "getPackageData: ");
        // The Retrofit interface is built on the V4 adapter; subscribeOn keeps the network call
        // off the main thread, and observeOn brings the callbacks back to it.
        Observable<Response<ResponseBody>> call1 = ApiManager.getAdapter_V4()
                .create(PackageApiInterface.class).getMoviePackageData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
        call1.subscribe(new Observer<Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                Gson gson = new Gson();
                // Only 200 counts as success; another 2xx such as 204 falls through to the final
                // else and is reported as a fetch error.
                if (response.code() == 200) {
                    Timber.d("onResponse: 200,");
                    try {
                        // The body is a raw ResponseBody, so it is read to a string and parsed
                        // here; a missing body or malformed JSON throws and is turned into the
                        // generic error below.
                        MoviePackageData moviePackageData = gson.fromJson(response.body().string(), MoviePackageData.class);
                        listener.onFinishedGettingMoviePackageData(moviePackageData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onErrorGettingMoviePackageData("Error: Data could not be fetched");
                    }
                } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                    // This branch covers 401 through 404 or 422, because && binds before ||; for
                    // example, 400 and 405 skip to the final else.
                    Timber.d("onResponse: 400-500,");
                    try {
                        // The server's error payload is parsed into UserError and its message is
                        // passed on as is; if the body cannot be read or parsed, the fallback text
                        // is sent instead.
                        UserError error = gson.fromJson(response.errorBody().string(), UserError.class);
                        listener.onErrorGettingMoviePackageData(error.getError());
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onErrorGettingMoviePackageData("Error: Internal server error");
                    }
                } else if (response.code() == 503 || response.code() == 500) {
                    Timber.d("onResponse: 503,");
                    listener.onErrorGettingMoviePackageData("Error: Internal server error");
                } else {
                    Timber.d("onResponse: other,");
                    listener.onErrorGettingMoviePackageData("Error: Data could not be fetched");
                }
            }

            // Reached when the request fails before a Response exists, such as an unknown host, a
            // timeout or a refused connection; an exception type not listed gets the generic
            // message.
            @Override
            public void onError(Throwable e) {
                // if no internet connection or failed connection or timed out
                if (e instanceof HttpException) {
                    listener.onErrorGettingMoviePackageData("No Internet Connection.");
                } else if (e instanceof UnknownHostException) {
                    listener.onErrorGettingMoviePackageData("Couldn't connect to server.");
                } else if (e instanceof SocketTimeoutException) {
                    listener.onErrorGettingMoviePackageData("Connection timed out.");
                } else if (e instanceof ConnectException) {
                    listener.onErrorGettingMoviePackageData("Couldn't connect to server. Please check your network connection.");
                } else {
                    listener.onErrorGettingMoviePackageData("Internal Server Error.");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
