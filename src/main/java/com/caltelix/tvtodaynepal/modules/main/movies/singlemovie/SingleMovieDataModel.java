/*
 * Fetches one movie's details over the network and delivers the outcome as LiveData, folding HTTP
 * statuses and transport failures into one SingleMovieData object. getInstance hands out a single
 * shared instance. Each sendNotification call builds a Retrofit service, runs the request on an IO
 * thread and posts the result on the main thread into a fresh LiveData, which it returns at once,
 * so the value arrives later. Callers read the response code and error fields to tell success from
 * failure.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.singlemovie;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.movies.SingleMovieData;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class SingleMovieDataModel {

    final String tag = SingleMovieDataModel.class.getSimpleName();

    private static SingleMovieDataModel notificationDataModel;


    private static int objCount = 0;
    private MovieApiInterface movieApiInterface;


    private SingleMovieDataModel() {
    }

    /**
     * Creates the shared instance lazily on the first call; later calls return the same object.
     */
    public static SingleMovieDataModel getInstance() {
        if (notificationDataModel == null) {
            notificationDataModel = new SingleMovieDataModel();
        }
        return notificationDataModel;
    }

    /**
     * Returns before the request finishes, so the LiveData stays empty until onNext or onError
     * posts a value. Each call yields a new LiveData, so observers of an earlier one never see
     * later results.
     */
    public LiveData<SingleMovieData> sendNotification(String auth_header, String movieId) {

        Retrofit adapter = ApiManager.getAdapter_V1_NTV();
        final MutableLiveData<SingleMovieData> liveData = new MutableLiveData<>();

        movieApiInterface = adapter.create(MovieApiInterface.class);

        movieApiInterface.singleMovie(auth_header,movieId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Response<SingleMovieData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SingleMovieData> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody"+response.body());

                        Log.d(tag, "onNext: ");
                        //on success
                        SingleMovieData userGroupData= null;
                        // On status 200 the parsed body is used as is and stamped with "200" as
                        // its response code.
                        if(response.code()==200){
                            userGroupData = response.body();
                            userGroupData.setResponseCode(String.valueOf(response.code()));
                        }
                        else if ((response.code() >= 401 && response.code() <= 404) ||
                                (response.code() == 422) ) {
                            // For 401 to 404 and 422 the error body is parsed as a
                            // SingleMovieData, so the server's own error text is kept. If reading
                            // the body throws IOException, the value stays null and null is
                            // posted.
                            try {
                                userGroupData= gson.fromJson(response.errorBody().string(), SingleMovieData.class);
                                userGroupData.setResponseCode(String.valueOf(response.code()));
                                userGroupData.setError(userGroupData.getError());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Any other status, such as 500, gets a new object with a fixed
                            // server-error message and the real status code.
                            userGroupData = new SingleMovieData();
                            userGroupData.setResponseCode(String.valueOf(response.code()));
                            userGroupData.setError("Error: Internal server error");
                        }
                        liveData.setValue(userGroupData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //on error
                        SingleMovieData responseErrorCode=new SingleMovieData();
                        // Transport and conversion failures never reach onNext. They carry the
                        // marker code "SelfErrorCode" so callers can tell them apart from HTTP
                        // statuses.
                        responseErrorCode.setResponseCode("SelfErrorCode");
                        responseErrorCode.setError(new ErrorHandling().errorMessage(e));
                        liveData.setValue(responseErrorCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return liveData;
    }
}
