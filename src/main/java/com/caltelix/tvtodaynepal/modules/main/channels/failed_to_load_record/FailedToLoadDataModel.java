/*
 * Calls the channel API's getFailedToLoad endpoint for one channel and type, and publishes the
 * single result as LiveData. A lazily created shared instance builds the Retrofit service on each
 * call, runs the request on the IO scheduler and delivers it on the main thread. Each outcome (a
 * 200 body, a parsed error body, an unreadable error body or a transport failure) becomes one
 * FailedToLoadSuccess that carries a response code. Observers branch on that code rather than on a
 * separate error path.
 */
package com.caltelix.tvtodaynepal.modules.main.channels.failed_to_load_record;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.apimanger.ResponseErrorCode;
import com.caltelix.tvtodaynepal.entity.channels.FailedToLoadSuccess;
import com.caltelix.tvtodaynepal.modules.main.channels.ChannelApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class FailedToLoadDataModel {
    final String logTag = FailedToLoadDataModel.class.getSimpleName();
    private static FailedToLoadDataModel failedToLoadDataModel;
    private ChannelApiInterface channelApiInterface;

    private FailedToLoadDataModel() {

    }

    /**
     * Creates the shared instance on the first call and returns that same instance on later calls.
     */
    public static FailedToLoadDataModel getInstance() {
        if(failedToLoadDataModel==null) {
            failedToLoadDataModel= new FailedToLoadDataModel();
        }
        return failedToLoadDataModel;
    }

    /**
     * Returns a new, empty MutableLiveData right away and fills it once, later, when the request
     * finishes. Each call issues its own request and gets its own LiveData, so two calls never
     * share a result.
     */
    public LiveData<FailedToLoadSuccess> failedToLoadSuccessLiveData(String authorization,int channelId,int type) {
        Retrofit adapter = ApiManager.getAdapter();
        MutableLiveData<FailedToLoadSuccess> data = new MutableLiveData<>();
        // The service is rebuilt from the adapter on each call, which replaces the one stored in
        // the field by an earlier call.
        channelApiInterface = adapter.create(ChannelApiInterface.class);
        channelApiInterface.getFailedToLoad(authorization,channelId,"android",type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FailedToLoadSuccess>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                FailedToLoadSuccess errorResponse = new FailedToLoadSuccess();
                // This marker sets failures that never produced an HTTP response apart from real
                // status codes such as "200".
                errorResponse.setResponseCode("SelfErrorCode");
                errorResponse.setError(new ErrorHandling().errorMessage(e));
                data.setValue(errorResponse);
            }

            @Override
            public void onNext(Response<FailedToLoadSuccess> responseBodyResponse) {
                FailedToLoadSuccess failedToLoadSuccessObject;
                Gson gson = new Gson();
                Timber.d( "responsebody" + responseBodyResponse.body());
                Log.d(logTag, "onNext: ");

                // Only exactly 200 counts as success. Any other 2xx, such as 201, has no error
                // body in Retrofit, so the read on the next path throws and ends in the generic
                // message with code "201".
                if (responseBodyResponse.code() == 200) {
                    failedToLoadSuccessObject = responseBodyResponse.body();
                    failedToLoadSuccessObject.setResponseCode(String.valueOf(responseBodyResponse.code()));
                } else  {

                    try {
                        // The error JSON is parsed into the same type. An empty body makes Gson
                        // return null, and the setter then throws into the catch below.
                        failedToLoadSuccessObject = gson.fromJson(responseBodyResponse.errorBody().string(), FailedToLoadSuccess.class);
                        failedToLoadSuccessObject.setResponseCode(String.valueOf(responseBodyResponse.code()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        failedToLoadSuccessObject= new FailedToLoadSuccess();
                        failedToLoadSuccessObject.setResponseCode(String.valueOf(responseBodyResponse.code()));
                        failedToLoadSuccessObject.setError("Server error or data malformed. Please contact your service provider.");
                    }
                }

                // Exactly one value is posted per request. No value at all is posted if the 200
                // branch throws on a null body.
                data.setValue(failedToLoadSuccessObject);
                
            }

            @Override
            public void onComplete() {

            }
        });
        return data;
    }
}
