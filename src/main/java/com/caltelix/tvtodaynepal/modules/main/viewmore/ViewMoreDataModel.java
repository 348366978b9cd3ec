/*
 * Fetches one page of a home section by URL and reports the outcome as a DatumHome through
 * LiveData. The shared instance builds the Retrofit service on each call, runs the request on the
 * io scheduler and maps the response on the main thread. A 200 returns the parsed body; 401 to 404
 * and 422 parse the error body as JSON; other codes and thrown exceptions produce a DatumHome
 * holding an error text. Each emitted value carries a response code string, which the activity
 * compares with 200.
 */
package com.caltelix.tvtodaynepal.modules.main.viewmore;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class ViewMoreDataModel {

    final String tag = ViewMoreDataModel.class.getSimpleName();
    private static ViewMoreDataModel viewMoreDataModel = null;
    private ViewMoreApiInterface viewMoreApiInterface;

    private ViewMoreDataModel() {

    }

    /**
     * Creates the single shared instance on first use. The constructor is private, so this is the
     * only way to obtain one.
     */
    public static ViewMoreDataModel getInstance() {

        if (viewMoreDataModel == null) {
            viewMoreDataModel = new ViewMoreDataModel();
        }
        return viewMoreDataModel;
    }
    public LiveData<DatumHome> sendHomePaginatingData(String url){

        Retrofit retrofit = ApiManager.getAdapter_V1();
        // The service is rebuilt and stored in the field on every call.
        viewMoreApiInterface = retrofit.create(ViewMoreApiInterface.class);
        // A new LiveData is made per request, and only this request's outcome is posted to it.
        final MutableLiveData<DatumHome> liveData = new MutableLiveData<>();
        viewMoreApiInterface.sendMoreData(LinkConfig.API_KEY,"tv-today",url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<DatumHome>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<DatumHome> datumHomeResponse) {
                        Gson gson = new Gson();
                        DatumHome data = null;
                        Timber.d("responsebody" + datumHomeResponse.body());
                        Log.d(tag, "onNext: ");
                        // The parsed body itself is emitted, stamped with the code string 200.
                        if (datumHomeResponse.code() == 200) {
                            data = datumHomeResponse.body();
                            data.setResponseCode(String.valueOf(datumHomeResponse.code()));
                        } else if (datumHomeResponse.code() >= 401 && datumHomeResponse.code() <= 404 || datumHomeResponse.code() == 422) {

                            try {

                                // Maps the error body JSON onto DatumHome. An empty body makes
                                // Gson return null; that case, a missing error body and malformed
                                // JSON all end in the catch below.
                                data = gson.fromJson(datumHomeResponse.errorBody().string(), DatumHome.class);
                                data.setResponseCode(String.valueOf(datumHomeResponse.code()));
                                data.setError(data.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The fallback keeps the status code but replaces the error with a
                                // fixed message.
                                data = new DatumHome();
                                data.setResponseCode(String.valueOf(datumHomeResponse.code()));
                                data.setError("Server error or data malformed. Please contact your service provider.");
                            }

                        } else {

                            // Any other status, including success codes other than 200 such as
                            // 204, gets a generic internal server error text.
                            data = new DatumHome();
                            data.setResponseCode(String.valueOf(datumHomeResponse.code()));
                            data.setError("Error: Internal server error");

                        }
                        liveData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DatumHome responseErrorCode = new DatumHome();
                        // Failures with no HTTP response use the code string SelfErrorCode, which
                        // never equals 200, plus a message built by ErrorHandling.
                        responseErrorCode.setResponseCode("SelfErrorCode");
                        ErrorHandling errorHandling = new ErrorHandling();
                        responseErrorCode.setError(errorHandling.errorMessage(e));

                        liveData.setValue(responseErrorCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return liveData;
    }
}
