/*
 * Declares the Retrofit GET call for the movie search endpoint, plus the interfaces that link the
 * search screen, presenter and data model. The query goes out as the search parameter and the
 * token as the Authorization header. The listener and view interfaces share the same three
 * callbacks: one for errors and one for each result type.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.search;

import com.caltelix.tvtodaynepal.entity.search.SearchFailureData;
import com.caltelix.tvtodaynepal.entity.search.SearchSucessData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface SearchApiInterface {
    @GET("movies/all/search")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<SearchSucessData>> searchForMovie(@Header("Authorization") String authHeader, @Query("search") String searchquery);


    interface SearchDataListener {

        void onErrorSearching(String errorMessage);

        void onFinishedSearching(SearchSucessData searchSucessData);

        void onFinishedSearching(SearchFailureData searchFailureData);
    }

    interface SearchDataInteractor {
        void searchForMovie(String authToken, String searchQuery);

    }

    interface SearchPresenter {
        void searchForMovie(String authToken, String searchQuery);
    }

    interface SearchView {
        void onErrorSearching(String errorMessage);

        void onFinishedSearching(SearchSucessData searchSucessData);

        void onFinishedSearching(SearchFailureData searchFailureData);

    }
}
