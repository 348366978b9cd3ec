/*
 * Turns VOD API calls into LiveData for the UI layer: each public method builds a fresh
 * MutableLiveData, starts the Retrofit request on the IO scheduler and returns at once, and the
 * result is set later on the main thread. Every outcome is folded into a single entity. A
 * successful body carries response code 200, and an HTTP error becomes a new entity whose text
 * comes from a header, a fixed message or the parsed error body. A transport failure becomes an
 * entity marked 800. The three methods differ only in endpoint and entity type.
 */
package com.caltelix.tvtodaynepal.modules.main.vod;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.ErrorMessageResponse;
import com.caltelix.tvtodaynepal.entity.vod.SingleVOD;
import com.caltelix.tvtodaynepal.entity.vod.VODList;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class VODDataModel {


    /**
     * Shared instance, created on the first getInstance call and returned unchanged after that.
     */
    private static VODDataModel vodDataModel;

    public static VODDataModel getInstance() {
        if (vodDataModel == null) {
            vodDataModel = new VODDataModel();
        }

        return vodDataModel;
    }

    /**
     * Fetches the first VOD page. Each call sends a new request and returns a new LiveData, so
     * observers of an earlier result do not see this one.
     */
    public LiveData<VODList> getVODData() {

        final MutableLiveData<VODList> liveData = new MutableLiveData<>();
        // observeOn(mainThread) is needed because MutableLiveData.setValue must run on the main
        // thread; the Disposable from onSubscribe is not kept.
        ApiManager.getAdapter_V1().create(VODApiInterface.class)
                .getVODData( LinkConfig.API_KEY, "tv-today")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe( new Observer<Response<VODList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<VODList> vodListResponse) {


                        Gson gson = new Gson();
                        VODList nwlist = null;
                        // A 200 with a null body leaves nwlist null, and null is what gets
                        // published; the fragment's observers skip null values.
                        if (vodListResponse.code() == 200) {
                            if (vodListResponse.body() != null) {
                                nwlist = vodListResponse.body();
                                // The code is copied onto the entity because observers test
                                // getResponseCode() == 200 to tell data from errors.
                                nwlist.setResponseCode(vodListResponse.code());
                            }
                        } else {
                            nwlist = new VODList();

                            // Error text is chosen in order: a server-sent message header wins,
                            // then fixed texts for 404 and 500, then the error field parsed from
                            // the JSON error body. For example, a 403 whose body parses gives
                            // "[403]" followed by that field, while an unreadable body gives
                            // "[403]Response Exception".
                            if (vodListResponse.headers().get("message") != null) {
                                nwlist.setError(vodListResponse.headers().get("message"));
                            } else if (vodListResponse.code() == 404) {
                                nwlist.setError("[404]Error: Not Found");
                            } else if (vodListResponse.code() == 500)
                                nwlist.setError("[500]Error: Internal server error");
                            else {
                                // Any failure while reading or parsing the error body, including a
                                // null body, is caught so the observer still receives an entity.
                                try {
                                    ErrorMessageResponse errorResponse = gson.fromJson(vodListResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    nwlist.setError("[" + vodListResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception ex) {
                                    nwlist.setError("[" + vodListResponse.code() + "]Response Exception");
                                }

                            }
                        }

                        liveData.setValue(nwlist);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion failures arrive here instead of onNext; code 800
                        // keeps the result out of the observers' 200 branch, and ErrorHandling
                        // supplies the text.
                        VODList nwlist = new VODList();
                        nwlist.setResponseCode(800);
                        nwlist.setError(new ErrorHandling().errorMessage(e));
                        liveData.setValue(nwlist);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return liveData;
    }

    /**
     * Same handling as getVODData, but requests the absolute url given, normally the nextPageUrl
     * of a previously loaded VODList.
     */
    public LiveData<VODList> getVODPaginationData(  String  url) {

        final MutableLiveData<VODList> liveData = new MutableLiveData<>();
        ApiManager.getAdapter_V1().create(VODApiInterface.class)
                .getVODPagination(LinkConfig.API_KEY, "tv-today" , url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe( new Observer<Response<VODList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<VODList> vodListResponse) {


                        Gson gson = new Gson();
                        VODList nwlist = null;
                        if (vodListResponse.code() == 200) {
                            if (vodListResponse.body() != null) {
                                nwlist = vodListResponse.body();
                                nwlist.setResponseCode(vodListResponse.code());
                            }
                        } else {
                            nwlist = new VODList();

                            // Same ordered choice of error text as the first-page call.
                            if (vodListResponse.headers().get("message") != null) {
                                nwlist.setError(vodListResponse.headers().get("message"));
                            } else if (vodListResponse.code() == 404) {
                                nwlist.setError("[404]Error: Not Found");
                            } else if (vodListResponse.code() == 500)
                                nwlist.setError("[500]Error: Internal server error");
                            else {
                                try {
                                    ErrorMessageResponse errorResponse = gson.fromJson(vodListResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    nwlist.setError("[" + vodListResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception ex) {
                                    nwlist.setError("[" + vodListResponse.code() + "]Response Exception");
                                }

                            }
                        }

                        liveData.setValue(nwlist);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Marked 800 so the pagination observer shows the error instead of
                        // appending items.
                        VODList nwlist = new VODList();
                        nwlist.setResponseCode(800);
                        nwlist.setError(new ErrorHandling().errorMessage(e));
                        liveData.setValue(nwlist);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return liveData;
    }


    /**
     * Fetches a page of a playlist's videos from an absolute url through getVideosPagination. The
     * result is a SingleVOD, and error text is stored with setMessage rather than setError.
     */
    public LiveData<SingleVOD> getVideosList( String url) {

        final MutableLiveData<SingleVOD> liveData = new MutableLiveData<>();
        ApiManager.getAdapter_V1().create(VODApiInterface.class)
                .getVideosPagination( LinkConfig.API_KEY, "tv-today" , url )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe( new Observer<Response<SingleVOD>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SingleVOD> vodListResponse) {


                        Gson gson = new Gson();
                        SingleVOD nwlist = null;
                        // As with the list calls, a 200 with no body publishes null.
                        if (vodListResponse.code() == 200) {
                            if (vodListResponse.body() != null) {
                                nwlist = vodListResponse.body();
                                nwlist.setResponseCode(vodListResponse.code());
                            }
                        } else {
                            nwlist = new SingleVOD();

                            if (vodListResponse.headers().get("message") != null) {
                                nwlist.setMessage(vodListResponse.headers().get("message"));
                            } else if (vodListResponse.code() == 404) {
                                nwlist.setMessage("[404]Error: Not Found");
                            } else if (vodListResponse.code() == 500)
                                nwlist.setMessage("[500]Error: Internal server error");
                            else {
                                try {
                                    ErrorMessageResponse errorResponse = gson.fromJson(vodListResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    nwlist.setMessage("[" + vodListResponse.code() + "]" + errorResponse.getError());
                                } catch (Exception ex) {
                                    nwlist.setMessage("[" + vodListResponse.code() + "]Response Exception");
                                }

                            }
                        }

                        liveData.setValue(nwlist);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are marked 800 with the text from ErrorHandling,
                        // matching the list calls.
                        SingleVOD nwlist = new SingleVOD();
                        nwlist.setResponseCode(800);
                        nwlist.setMessage(new ErrorHandling().errorMessage(e));
                        liveData.setValue(nwlist);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return liveData;
    }
}
