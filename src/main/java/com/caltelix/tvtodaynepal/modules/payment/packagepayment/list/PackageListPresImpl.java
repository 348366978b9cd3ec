/*
 * getPackageData sends the package request on the IO scheduler and receives the response on the
 * main thread. onNext sorts it by status code into a parsed movie or channel package body, or an
 * error text. Both outcomes go through this class's listener methods, which only forward to the
 * view, so the view gets exactly one callback per response.
 */
package com.caltelix.tvtodaynepal.modules.payment.packagepayment.list;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.UserError;
import com.caltelix.tvtodaynepal.entity.payment.ChannelPackageData;
import com.caltelix.tvtodaynepal.entity.payment.MoviePackageData;
import com.caltelix.tvtodaynepal.modules.payment.packagepayment.PackageApiInterface;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Presenter for the package list (movie or channel packages). It asks the server for the
 * packages of a group and hands the view the body parsed as movie packages when only="movies",
 * else as channel packages, or a ready-to-show error message.
 */
public class PackageListPresImpl implements PackageApiInterface.PackagePresenter, PackageApiInterface.PackageListener {
    /**
     * The view receiving every result; set once in the constructor.
     */
    PackageApiInterface.PackageView view;

    public PackageListPresImpl(PackageApiInterface.PackageView view) {
        this.view = view;
    }

    /**
     * Callers put the movie flag third and the channel flag fourth, so they go to the request's
     * movies and channels parameters in that order.
     */
    @Override
    public void getPackageData(String authorization, String groupId, boolean movies, boolean channels, final String only) {
        // A fresh API service is created from ApiManager's adapter on every call. The Disposable
        // is not kept, so the request cannot be cancelled from here.
        ApiManager.getAdapter().create(PackageApiInterface.class)
                .getPackageData(authorization, groupId, movies, channels, only)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // A new Gson is built per response; it parses both success bodies and
                        // UserError bodies.
                        Gson gson = new Gson();
                        try {
                            if (response.code() == 200) {
                                // The body stream can be read only once, so it is read into a
                                // string before parsing.
                                String body = response.body().string();
                                // Constant-first equalsIgnoreCase means a null only falls to the
                                // channel branch instead of throwing; for example, "Movies" still
                                // selects movie packages.
                                if ("movies".equalsIgnoreCase(only)) {
                                    onFinishedGettingPackageData(gson.fromJson(body, MoviePackageData.class));
                                } else {
                                    onFinishedGettingPackageData(gson.fromJson(body, ChannelPackageData.class));
                                }
                            } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                                onErrorGettingPackageData(gson.fromJson(response.errorBody().string(), UserError.class).getError());
                            } else if (response.code() == 500 || response.code() == 503) {
                                onErrorGettingPackageData("Error: Internal server error");
                            } else {
                                onErrorGettingPackageData("Error: Data could not be fetched");
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                            onErrorGettingPackageData("Error: Internal server error");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures, with no HTTP response at all, are turned into a
                        // message by ErrorHandling.
                        onErrorGettingPackageData(new ErrorHandling().errorMessage(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onFinishedGettingPackageData(MoviePackageData moviePackageData) {
        // The listener methods only forward, so onNext's results reach the view unchanged.
        view.onFinishedGettingPackageData(moviePackageData);
    }

    @Override
    public void onFinishedGettingPackageData(ChannelPackageData channelPackageData) {
        view.onFinishedGettingPackageData(channelPackageData);
    }

    @Override
    public void onErrorGettingPackageData(String message) {
        view.onErrorGettingPackageData(message);
    }
}
