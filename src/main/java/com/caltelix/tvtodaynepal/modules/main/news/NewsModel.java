/*
 * Requests the category-wise news list or a single paginated page through Retrofit and RxJava,
 * doing the network work on the io scheduler and handing results to the listener on the main
 * thread. For the full list, a 200 response replaces every stored NewsData row in Realm with the
 * new data before the listener receives it. Every other status, and any transport failure, is
 * turned into one error string for listener.onError. The listener is NewsPresImpl, which forwards
 * everything to the view.
 */
package com.caltelix.tvtodaynepal.modules.main.news;

import com.google.gson.Gson;
import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.entity.ErrorMessageResponse;
import com.caltelix.tvtodaynepal.entity.news.NewsData;
import com.caltelix.tvtodaynepal.entity.news.NewsDataCategoryWise;
import com.caltelix.tvtodaynepal.utils.ErrorHandling;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmCreateOrUpdate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class NewsModel implements NewsApiInterface.NewsInteractor {
    Realm realm;
    NewsApiInterface.NewsListener listener;

    public NewsModel(NewsApiInterface.NewsListener listener) {
        this.listener = listener;
        // The Realm instance is opened on the thread that builds this model, and it is used in
        // onNext only because observeOn moves delivery to the main thread.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void askNewsList(int id) {
        Retrofit adapter = ApiManager.getAdapter();
        Timber.d("base url %s", ApiManager.getBaseUrl());
        NewsApiInterface newsApiInterface = adapter.create(NewsApiInterface.class);
        // The URL is built from LinkConfig.host() plus a fixed path, so the id parameter has no
        // effect on the request.
        newsApiInterface.getNewsData(LinkConfig.host() + "/wp-json/api/v2/catposts/")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NewsDataCategoryWise>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NewsDataCategoryWise> newsDataCategoryWiseResponse) {
                        Gson gson = new Gson();
                        // Only exactly 200 counts as success; for example, a 204 falls through to
                        // the last branch, where it has no error body to parse, and ends up as
                        // "[204]Response Exception".
                        if (newsDataCategoryWiseResponse.code() == 200){
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // All old rows are deleted first, so categories the server no
                                    // longer returns disappear from the cache; the delete is its
                                    // own transaction, separate from the save that follows.
                                    realm.delete(NewsData.class);
                                }
                            });

                            RealmCreateOrUpdate.saveNewsRealm(newsDataCategoryWiseResponse.body().getData(), realm);
                            listener.takeNewsList(newsDataCategoryWiseResponse.body().getData());
                        } else if (newsDataCategoryWiseResponse.headers().get("message") != null) {
                            listener.onError(newsDataCategoryWiseResponse.headers().get("message"));
                        } else if (newsDataCategoryWiseResponse.code() == 404) {
                            listener.onError("[404]Error: Not Found");
                        } else if (newsDataCategoryWiseResponse.code() == 500) {
                            listener.onError("[500]Error: Internal server error");
                        } else {
                            try {

                                // Any other code is parsed as an ErrorMessageResponse, so a 403
                                // becomes "[403]" followed by its error text, or "[403]Response
                                // Exception" if parsing throws.
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(newsDataCategoryWiseResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                listener.onError("[" + newsDataCategoryWiseResponse.code() + "]" + errorMessageResponse.getError());

                            } catch (Exception e) {
                                listener.onError("[" + newsDataCategoryWiseResponse.code() + "]Response Exception");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport failures such as timeouts or unknown hosts are turned into
                        // messages by ErrorHandling.
                        String message = new ErrorHandling().errorMessage(e);
                        listener.onError(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void askPaginatedNewsList(String link) {
        Retrofit adapter = ApiManager.getAdapter();
        Timber.d("paginated %s", link);
        NewsApiInterface apiInterface = adapter.create(NewsApiInterface.class);
        apiInterface.getNewsDataPaginated(link)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NewsData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NewsData> response) {
                        Gson gson = new Gson();
                        if (response.code() == 200) {
                            listener.takePaginatedNewsList(response.body());
                        } else if (response.headers().get("message") != null) {
                            listener.onError(response.headers().get("message"));
                        } else if (response.code() == 404) {
                            listener.onError("[404]Error: Not Found");
                        } else if (response.code() == 500) {
                            listener.onError("[500]Error: Internal server error");
                        } else {
                            try {

                                ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                                listener.onError("[" + response.code() + "]" + errorMessageResponse.getError());

                            } catch (Exception e) {
                                listener.onError("[" + response.code() + "]Response Exception");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String message = new ErrorHandling().errorMessage(e);
                        listener.onError(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
