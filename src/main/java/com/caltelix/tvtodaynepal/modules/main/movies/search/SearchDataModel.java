/*
 * Runs the search request and turns its outcome into one listener call. The request runs on an IO
 * thread and is observed on the Android main thread, so listener callbacks run on the main thread.
 * Status 200 sends the parsed body to the success callback. Status 204 builds a failure object.
 * Codes 401 to 404 and 422 pass on the server's error text. Any other code, and any transport
 * failure, becomes an error message.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.search;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.search.SearchFailureData;
import com.caltelix.tvtodaynepal.entity.search.SearchSucessData;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import timber.log.Timber;

public class SearchDataModel implements SearchApiInterface.SearchDataInteractor {

    SearchApiInterface.SearchDataListener listener;

    public SearchDataModel(SearchApiInterface.SearchDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void searchForMovie(String authToken, String searchQuery) {
        // Creates the service from the v4 Retrofit adapter on every search call.
        ApiManager.getAdapter_V4().create(SearchApiInterface.class)
                .searchForMovie(authToken, searchQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SearchSucessData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SearchSucessData> response) {
                        Gson gson = new Gson();
                        // Only exactly 200 counts as a result; another 2xx code such as 201
                        // reaches the final else branch and shows the generic message.
                        if (response.code() == 200) {
                            Timber.d("onResponse: 200,");
                            SearchSucessData data = response.body();
                            listener.onFinishedSearching(data);
                        } else if (response.code() == 204) {
                            String responeString = null;
                            // A 204 carries no body; when nothing is read, an empty object is
                            // parsed instead.
                            try {
                                if (response.errorBody() != null) {
                                    responeString = response.errorBody().string();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SearchFailureData searchFailureData = gson.fromJson(responeString != null ? responeString : "{}", SearchFailureData.class);
                            listener.onFinishedSearching(searchFailureData);
                        } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
                            Timber.d("onResponse: 400-500,");
                            try {
                                UserError userError = gson.fromJson(response.errorBody().string(), UserError.class);
                                listener.onErrorSearching(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorSearching("Error: Internal server error");
                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            Timber.d("onResponse: 503,");
                            listener.onErrorSearching("Error: Internal server error");
                        } else {
                            Timber.d("onResponse: other,");
                            listener.onErrorSearching("Error: Data could not be fetched");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion failures arrive here instead of onNext;
                        // ErrorHandling turns the throwable into text for the view.
                        String message = new ErrorHandling().errorMessage(e);
                        listener.onErrorSearching(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
