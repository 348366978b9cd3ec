/*
 * Fetches one page of movies for a category from the API and reports the outcome to a listener,
 * first appending the page to the stored Realm category unless told not to. The request runs on an
 * IO thread and the result arrives on the main thread. Each status code maps to either
 * onFinishedGettingMovieViewAllData or onErrorGettingMovieViewAllData with a message. A Realm
 * instance is opened when the model is built and is used for the asynchronous append.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.viewall;

import android.util.Log;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.movies.Category;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieData;
import com.caltelix.tvtodaynepal.entity.movies.MovieViewAllData;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class MovieViewAllDataModel implements MovieApiInterface.MovieViewAllInteractor {

    /**
     * Receives every result. In this package the listener is the presenter, which forwards each
     * result to the fragment.
     */
    MovieApiInterface.MovieViewAllListener listener;
    Realm realm;

    final String tag = MovieViewAllDataModel.class.getSimpleName();

    public MovieViewAllDataModel(MovieApiInterface.MovieViewAllListener listener) {
        this.listener = listener;
        // Opened on the constructing thread, which is the main thread when the fragment builds the
        // presenter. Realm's async transactions need a looper thread to deliver their callbacks.
        realm = Realm.getDefaultInstance();
    }

    /**
     * viewAllType doubles as the index of the stored category to append to. An observerType equal
     * to "viewAll" in any case skips storage; any other value, including empty, stores the page
     * first.
     */
    @Override
    public void getMoviePlayData(String authHeader, int movieCategoryId, int pageNum,
                                 int viewAllType, String observerType,String sectionCategory) {
        Log.d(tag, "getMoviePlayData: ");

        Retrofit adapter = ApiManager.getAdapter_V4();

        MovieApiInterface movieApiInterface = adapter.create(MovieApiInterface.class);

        movieApiInterface.getCategoryData(authHeader, movieCategoryId, pageNum,sectionCategory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<MovieViewAllData>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // ErrorHandling turns network and conversion failures into a message for
                        // the listener.
                        String message = new ErrorHandling().errorMessage(e);
                        listener.onErrorGettingMovieViewAllData(message);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<MovieViewAllData> movieViewAllData) {

                        Gson gson = new Gson();

                        //on success
                        if (movieViewAllData.code() == 200) {
                            Timber.d("onResponse: 200,");
                            final MovieViewAllData movieData = movieViewAllData.body();
                            // The fragment passes "", so this branch runs and the page is saved
                            // before the UI sees it.
                            if (!observerType.equalsIgnoreCase("viewAll")) {
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // This runs on a background thread with its own Realm, the
                                        // parameter that hides the field. The category is chosen
                                        // by viewAllType, so the tab order must match the stored
                                        // category order.
                                        MovieData movieDataRealm = realm.where(MovieData.class).findFirst();
                                        Category category = movieDataRealm.getCategories().get(viewAllType);
                                        for (Movie movie : movieData.getMovies()) {
                                            category.getMovies().add(movie);
                                        }

                                        realm.insertOrUpdate(category);
                                        realm.insertOrUpdate(movieDataRealm);
                                    }
                                }, new Realm.Transaction.OnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        // The listener hears of the page only after the
                                        // transaction commits.
                                        listener.onFinishedGettingMovieViewAllData(movieData, viewAllType);
                                    }
                                }, new Realm.Transaction.OnError() {
                                    @Override
                                    public void onError(Throwable error) {
                                        // A failed save still delivers the fetched page, so the
                                        // on-screen list grows even when the database was not
                                        // updated.
                                        listener.onFinishedGettingMovieViewAllData(movieData, viewAllType);
                                    }
                                });
                            } else {
                                listener.onFinishedGettingMovieViewAllData(movieData, viewAllType);
                            }


                        } else if ((movieViewAllData.code() >= 401 && movieViewAllData.code() <= 404) ||
                                (movieViewAllData.code() == 422) || (movieViewAllData.code() == 500)) {
                            //error response
                            Timber.d("onResponse: 400-500,");
                            // For 401 to 404, 422 and 500 the error body is parsed as UserError.
                            // Any exception while reading or parsing, including a null body, falls
                            // back to a fixed message.
                            try {
                                UserError userError = gson.fromJson(movieViewAllData.errorBody().string(), UserError.class);
                                listener.onErrorGettingMovieViewAllData(userError.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingMovieViewAllData("Server error or data malformed. Please contact your service provider.");
                            }
                        } else if (movieViewAllData.code() == 503) {
                            //error response
                            Timber.d("onResponse: 503,");
                            // 503 gets a fixed message, and every other status, such as 400, gets
                            // a generic one.
                            listener.onErrorGettingMovieViewAllData("Error: Internal server error");
                        } else {
                            Timber.d("onResponse: other");
                            listener.onErrorGettingMovieViewAllData("Error: Data could not be fetched");
                        }

                    }
                });
    }
}
