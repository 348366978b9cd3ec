/*
 * A process-wide singleton that runs the notification calls on an I/O thread and delivers each
 * result on the main thread. Every method returns a new, empty MutableLiveData at once and fills
 * it when the call ends. The list and seen calls build an error object for any non-200 code. The
 * click call maps only 401–404 and 422, and posts null for other codes.
 */
package com.caltelix.tvtodaynepal.modules.notification;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.ErrorMessageResponse;
import com.caltelix.tvtodaynepal.entity.channels.FailedToLoadSuccess;
import com.caltelix.tvtodaynepal.entity.notification.NotificationResponse;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class NotificationDataModel {

    private static int objCount = 0;
    final String TAG = NotificationDataModel.class.getSimpleName();
    private static NotificationDataModel notificationDataModel = null;
    private NotificationApiInterface notificationApiInterface;

    private NotificationDataModel() {

    }

    /**
     * Creates the single instance on first use and returns that same instance afterwards.
     */
    public static NotificationDataModel getInstance() {
        if (notificationDataModel == null) {
            notificationDataModel = new NotificationDataModel();
        }
        return notificationDataModel;
    }

    public LiveData<NotificationResponse> sendNotification(
            String api_key,
            int last_page) {

        Retrofit retrofit = ApiManager.getAdapter_V1();
        // Returned before the request finishes. setValue must run on the main thread, which is why
        // results are observed on AndroidSchedulers.mainThread().
        final MutableLiveData<NotificationResponse> data = new MutableLiveData<>();
        notificationApiInterface = retrofit.create(NotificationApiInterface.class);

        // The headers always carry LinkConfig.API_KEY and the fixed app name "tv-today".
        notificationApiInterface.sendNotification(
                LinkConfig.API_KEY, "tv-today")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NotificationResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<NotificationResponse> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(response.body()));
                        Log.d(TAG, "onNext: ");
                        NotificationResponse notificationResponse;
                        // A 200 with a body is stamped "200"; a 200 with no body posts null.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                notificationResponse = response.body();
                                notificationResponse.setResponseCode(String.valueOf(response.code()));
                            } else {
                                notificationResponse = null;
                            }
                        } else {
                            notificationResponse = new NotificationResponse();
                            // Error text is chosen in order: a "message" header, then fixed 404
                            // and 500 texts, then the error body's error field. For example, a 403
                            // body gives "[403]" plus that field. If parsing fails, it becomes
                            // "[403]Response Exception".
                            if (response.headers().get("message") != null) {
                                notificationResponse.setError(response.headers().get("message"));
                            } else if (response.code() == 404) {
                                notificationResponse.setError("[404]Error: Not Found");
                            } else if (response.code() == 500) {
                                notificationResponse.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                                    notificationResponse.setError("[" + response.code() + "]" + errorMessageResponse.getError());
                                } catch (Exception e) {
                                    notificationResponse.setError("[" + response.code() + "]" + "Response Exception");
                                }

                            }
                        }
                        data.setValue(notificationResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NotificationResponse notificationResponse = new NotificationResponse();
                        // "SelfErrorCode" marks failures with no HTTP response, such as no
                        // connection; ErrorHandling supplies the text.
                        notificationResponse.setResponseCode("SelfErrorCode");
                        notificationResponse.setError(new ErrorHandling().errorMessage(e));
                        data.setValue(notificationResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return data;
    }
    /**
     * Marks notifications seen, with the same result and error mapping as the list call.
     */
    public LiveData<FailedToLoadSuccess> updateNotification(
            String api_key) {

        Retrofit retrofit = ApiManager.getAdapter_V1();
        final MutableLiveData<FailedToLoadSuccess> data = new MutableLiveData<>();
        notificationApiInterface = retrofit.create(NotificationApiInterface.class);

        notificationApiInterface.updateNotification(
                LinkConfig.API_KEY, "tv-today")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FailedToLoadSuccess>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<FailedToLoadSuccess> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(response.body()));
                        Log.d(TAG, "onNext: ");
                        FailedToLoadSuccess notificationResponse;
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                notificationResponse = response.body();
                                notificationResponse.setResponseCode(String.valueOf(response.code()));
                            } else {
                                notificationResponse = null;
                            }
                        } else {
                            notificationResponse = new FailedToLoadSuccess();
                            if (response.headers().get("message") != null) {
                                notificationResponse.setError(response.headers().get("message"));
                            } else if (response.code() == 404) {
                                notificationResponse.setError("[404]Error: Not Found");
                            } else if (response.code() == 500) {
                                notificationResponse.setError("[500]Error: Internal server error");
                            } else {
                                try {
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                                    notificationResponse.setError("[" + response.code() + "]" + errorMessageResponse.getError());
                                } catch (Exception e) {
                                    notificationResponse.setError("[" + response.code() + "]" + "Response Exception");
                                }

                            }
                        }
                        data.setValue(notificationResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        FailedToLoadSuccess notificationResponse = new FailedToLoadSuccess();
                        notificationResponse.setResponseCode("SelfErrorCode");
                        notificationResponse.setError(new ErrorHandling().errorMessage(e));
                        data.setValue(notificationResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return data;
    }
    public LiveData<FailedToLoadSuccess> clickNotification(
            String api_key,
            int notificationId) {

        // Unlike the other two calls, this one goes through getAdapter rather than getAdapter_V1.
        Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<FailedToLoadSuccess> data = new MutableLiveData<>();
        notificationApiInterface = retrofit.create(NotificationApiInterface.class);

        notificationApiInterface.clickNotification(
                LinkConfig.API_KEY, "tv-today", notificationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FailedToLoadSuccess>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<FailedToLoadSuccess> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(response.body()));
                        Log.d(TAG, "onNext: ");
                        // Starting as null means any code other than 200, 401–404 or 422 posts
                        // null.
                        FailedToLoadSuccess notificationResponse = null;
                        if (response.code() == 200) {
                            notificationResponse = response.body();
                            if (notificationResponse != null) {
                                notificationResponse.setResponseCode(String.valueOf(response.code() ));
                            }
                        } else if((response.code() >= 401 && response.code() <= 404) ||  response.code() == 422){
                            try {
                                notificationResponse = gson.fromJson(response.errorBody().string(), FailedToLoadSuccess.class);
                                notificationResponse.setResponseCode(String.valueOf(response.code() ));
                                notificationResponse.setError(response.errorBody().toString());
                            } catch (IOException | RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        data.setValue(notificationResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are wrapped the same way as in the other two calls.
                        FailedToLoadSuccess notificationResponse = new FailedToLoadSuccess();
                        notificationResponse.setResponseCode("SelfErrorCode");
                        notificationResponse.setError(new ErrorHandling().errorMessage(e));
                        data.setValue(notificationResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return data;
    }
}
