/*
 * Declares the Retrofit endpoints for news lists, pagination and categories, along with the
 * contracts for three view–presenter–interactor flows. In each flow the view asks its presenter,
 * the presenter asks the interactor, and the interactor reports back through the listener, which
 * the presenter turns into view calls.
 */
package com.caltelix.tvtodaynepal.modules.main.news;

import com.caltelix.tvtodaynepal.entity.news.NewsCategory;
import com.caltelix.tvtodaynepal.entity.news.NewsData;
import com.caltelix.tvtodaynepal.entity.news.NewsDataCategoryWise;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NewsApiInterface {


    /**
     * The source list is sent as repeated source[] query parameters; for example, sources [a, b]
     * with page 2 give page=2&source[]=a&source[]=b.
     */
    @GET("api/v3/news")
    Observable<Response<NewsData>> getSelectedNews(@Query("page") int page, @Query("source[]") List<String> selectedSources);

    /**
     * Takes a full URL, so a next-page link returned by the server can be requested as it is,
     * without the base path.
     */
    @GET
    Observable<Response<NewsData>> getNewsDataPaginated(@Url String url);

    @GET
    Observable<Response<NewsDataCategoryWise>> getNewsData(@Url String url);


    @GET("api/v3/news/categories")
    Observable<Response<NewsCategory>> getNewsDataSource();


    /**
     * The view receives a whole list for the first load and one NewsData page for each pagination
     * step.
     */
    interface NewsView {

        void setNewsList(List<NewsData> newsDataList);

        void setPaginatedNewsList(NewsData newsData);

        void onError(String message);

    }

    interface NewsPresenter {

        void getNewsList(int selectedMenu);

        void getPaginatedNewsList(String url);

    }

    interface NewsInteractor {

        void askNewsList(int selectedMenu);

        void askPaginatedNewsList(String url);

    }

    interface NewsListener {

        void takeNewsList(List<NewsData> newsDataList);

        void takePaginatedNewsList(NewsData newsData);

        void onError(String message);

    }


    interface NewsCategoryView {


        void setCategoryList(NewsCategory newsCategoryList);

        void onError(String message);
    }

    interface NewsCategoryPresenter {

        void getNewsCategoryList();


    }

    interface NewCategoryInteractor {

        void askNewsCategoryList();


    }

    interface NewsCategoryListener {

        void takeNewsCategoryList(NewsCategory newsCategoryList);

        void onError(String message);
    }


    interface SelectedNewsView {

        void setSelectedNews(NewsData newsData);

        void onError(String message);
    }

    interface SelectedNewsPresenter {

        void getSelectedNews(List<String> selectedSources, int page);
    }

    interface SelectedNewsInteractor {

        void askSelectedNewsList(List<String> selectedSources, int page);
    }


    interface SelectedNewsListener {

        /**
         * Receives the NewsData page produced for askSelectedNewsList.
         */
        void takeNewsCategoryList(NewsData newsData);

        void onError(String message);
    }


}
