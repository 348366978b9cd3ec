/*
 * Sends play-time reports and turns the outcome into one PlayVideoResponse value, set on a
 * LiveData that is returned to the caller. A result holds its response code as text: the HTTP
 * status when the server answered, or "SelfErrorCode" when the request failed with no response,
 * with an error text chosen by the type of failure. One lazily created instance is shared by all
 * callers, but each call gets its own LiveData.
 */
package com.caltelix.tvtodaynepal.modules.playtime;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.playtime.PlayVideo;
import com.caltelix.tvtodaynepal.entity.playtime.PlayVideoResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class PlayTimeDataModel {
    /**
     * Created on the first getInstance call, with no locking around the null check.
     */
    private static PlayTimeDataModel playTimeDataModel;
    private static int objCount = 0;
    /**
     * Replaced with a new proxy on every sendPlayTime call; only the latest one is kept.
     */
    private PlayTimeApiInterface playTimeApiInterface;

    final String tag = PlayTimeDataModel.class.getSimpleName();

    private PlayTimeDataModel(){
    }


    public static PlayTimeDataModel getInstance(){
        if (playTimeDataModel == null) {
            playTimeDataModel = new PlayTimeDataModel();
        }
        return playTimeDataModel;
    }

    /**
     * Returns at once with an empty LiveData, whose value is set on the main thread when the
     * request completes. Example: a 200 reply sets the body with code "200", and a refused
     * connection sets a new object with code "SelfErrorCode".
     */
    public LiveData<PlayVideoResponse> sendPlayTime(
            String bearerAccessToken, PlayVideo playVideo) {
        Retrofit adapter =  ApiManager.getAdapter();
        final MutableLiveData<PlayVideoResponse> playVideoMutableLiveData = new MutableLiveData();

        playTimeApiInterface = adapter.create(PlayTimeApiInterface.class);
        playTimeApiInterface.getPlayTime(bearerAccessToken, playVideo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PlayVideoResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PlayVideoResponse> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());
                        Timber.e(tag, "onNext: ");
                        // Stays null if the error body cannot be read or parsed. Any exception in
                        // the try is caught, including setResponseCode on a null Gson result, and
                        // null is then posted, so observers must handle a null value.
                        PlayVideoResponse playVideoResponse= null;
                        if(response.code()==200){
                            playVideoResponse=(response.body());
                            // The status is copied into the body object because observers receive
                            // only this object and need it to tell success from failure.
                            playVideoResponse.setResponseCode(String.valueOf(response.code()));
                        }else {
                            try {
                                String errorBody = response.errorBody().string();
                                playVideoResponse = gson.fromJson(errorBody, PlayVideoResponse.class);
                                playVideoResponse.setResponseCode(String.valueOf(response.code()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        playVideoMutableLiveData.setValue(playVideoResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A new object is built because there is no server body; "SelfErrorCode"
                        // sets these failures apart from real HTTP codes.
                        PlayVideoResponse playVideoResponse = new PlayVideoResponse();
                        playVideoResponse.setResponseCode("SelfErrorCode");

                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            playVideoResponse.setError("Error: Data could not be fetched");
                        } else if (e instanceof UnknownHostException) {
                            playVideoResponse.setError("Could not connect to server");
                        } else if (e instanceof SocketTimeoutException) {
                            playVideoResponse.setError("TIME OUT Please check you connection.");
                        } else if (e instanceof ConnectException) {
                            playVideoResponse.setError("Error: Data could not be fetched");
                        } else {
                            playVideoResponse.setError("Error: Internal server error");
                        }

                        playVideoMutableLiveData.setValue(playVideoResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return playVideoMutableLiveData;
    }
}
