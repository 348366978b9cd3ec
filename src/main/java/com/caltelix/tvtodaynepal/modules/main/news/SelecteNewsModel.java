/*
 * Sends the page number and the source list to getSelectedNews and turns the response status into
 * either a NewsData result or a fixed error message. Only exactly 200 is treated as success; the
 * statuses 401 to 404 and 422 take their message from the error body, and all other outcomes use
 * fixed texts.
 */
package com.caltelix.tvtodaynepal.modules.main.news;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.news.NewsData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Fetches news for the given sources and page through the local adapter. Nothing is cached; every
 * outcome goes to the listener on the main thread.
 */
public class SelecteNewsModel implements NewsApiInterface.SelectedNewsInteractor{
    NewsApiInterface.SelectedNewsListener listener;
    public SelecteNewsModel(NewsApiInterface.SelectedNewsListener listener) {
        this.listener = listener;

    }
    @Override
    public void askSelectedNewsList(List<String> selectedSources, int page) {
        Retrofit adapter = ApiManager.getLocalAdapter();
        Timber.d("base url %s", ApiManager.getBaseUrl());
        // The adapter is built from getLocalAdapter, while the log line above prints getBaseUrl.
        NewsApiInterface newsApiInterface = adapter.create(NewsApiInterface.class);
        newsApiInterface.getSelectedNews(page, selectedSources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NewsData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(retrofit2.Response<NewsData> response) {
                        Gson gson = new Gson();
                        if(response.code() == 200){
                            listener.takeNewsCategoryList(response.body());
                        }else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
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
                        // A null throwable produces no callback at all; otherwise exactly one
                        // message is sent for each failure, chosen by the exception type.
                        if (e != null) {
                            // An HTTP error exception is reported to the user as a lost
                            // connection.
                            if (e instanceof HttpException) {
                                listener.onError("No Internet Connection.");
                            } else if (e instanceof UnknownHostException) {
                                listener.onError("Couldn't connect to server.");
                            } else if (e instanceof SocketTimeoutException) {
                                listener.onError("Connection timed out.");
                            } else if (e instanceof ConnectException) {
                                listener.onError("Couldn't connect to server. Please check your network connection.");
                            } else {
                                // Any failure type not listed above falls back to this generic
                                // message.
                                listener.onError("Internal Server Error.");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
