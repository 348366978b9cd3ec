/*
 * Sends a user's first name, last name and phone number, with an auth header, through the Retrofit
 * service built by ApiManager, and turns the reply into a callback on the listener given at
 * construction. The request runs on the IO scheduler and results are delivered on the Android main
 * thread, so the listener can update views directly. A 200 reply hands the parsed UserSuccess body
 * over. Any other status, and any transport failure, becomes a single message string for the
 * listener's error callback.
 */
package com.caltelix.tvtodaynepal.modules.settings.account;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.UserSuccess;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public class UserInforModel implements UserInfoAPIInterface.UserInfoDataInteractor {
    /**
     * Receives every outcome of the request. It is set once by the constructor and is used without
     * a null check, so it must not be null.
     */
    UserInfoAPIInterface.UpdatedDataListener listener;

    public UserInforModel(UserInfoAPIInterface.UpdatedDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void getUpdatedData(String authHeader, String userfname, String userlname, String userphone) {
        ApiManager.getAdapter().create(UserInfoAPIInterface.class).getUserInfo(authHeader, userfname, userlname, userphone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserSuccess>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<UserSuccess> response) {
                        Gson gson = new Gson();

                        // Only exactly 200 counts as success, so a 201 falls through to the final
                        // "could not be fetched" branch. Because the call is typed as Response,
                        // Retrofit delivers non-2xx statuses here rather than in onError.
                        if (response.code() == 200) {
                            listener.onFinishedGettingUserUpdateData(response.body());
                        }else if (response.code()>=401 && response.code()<=404 || response.code()==422) {
                            // Reached for 401 through 404 or for 422; && binds tighter than ||, so
                            // 403 and 422 land here but 405 does not. The server's error JSON is
                            // parsed into UserError and its message is passed on. A missing or
                            // unparseable error body throws, and that is reported as an internal
                            // server error instead.
                            try {
                                UserError error = gson.fromJson(response.errorBody().string(), UserError.class);
                                listener.onErrorGettingUserUpdateData(error.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onErrorGettingUserUpdateData("Error: Internal server error");
                            }
                        }else if (response.code()==503 || response.code()==500){
                            listener.onErrorGettingUserUpdateData("Error: Internal server error");
                        }else {
                            listener.onErrorGettingUserUpdateData("Error: Data could not be fetched");
                        }
                    }



                    @Override
                    public void onError(Throwable e) {
                      // Transport and conversion failures arrive here. Each known exception type
                      // maps to a fixed user-facing message, and anything else maps to a generic
                      // one. A null throwable produces no callback at all.
                      if (e!=null){
                        if (e instanceof HttpException) {
                            listener.onErrorGettingUserUpdateData("No Internet Connection.");
                        } else if (e instanceof UnknownHostException) {
                          listener.onErrorGettingUserUpdateData("Couldn't connect to server.");
                          // can't connect
                      } else if (e instanceof SocketTimeoutException) {
                          listener.onErrorGettingUserUpdateData("Connection timed out.");
                          // can't connect, timeout
                      }else if (e instanceof ConnectException) {
                         listener.onErrorGettingUserUpdateData("Couldn't connect to server. Please check your network connection.");
                      }
                        else {
                            listener.onErrorGettingUserUpdateData("Internal Server Error.");
                            // something else
                        }

                      }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
