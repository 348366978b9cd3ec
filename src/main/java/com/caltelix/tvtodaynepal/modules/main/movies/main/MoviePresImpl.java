/*
 * Sits between the movie screen and MovieDataModel. Requests from the view are passed to the data
 * model, and the data model's results and error messages are passed back to the view unchanged. It
 * registers itself as the data model's listener, so callbacks reach the view on the main thread,
 * where the data model delivers them.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.main;

import com.caltelix.tvtodaynepal.entity.movies.MovieBannerData;
import com.caltelix.tvtodaynepal.entity.movies.MovieMainData;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieApiInterface;

public class MoviePresImpl implements MovieApiInterface.MoviePresenter
        , MovieApiInterface.MovieListener {

    MovieApiInterface.MovieView view;
    MovieApiInterface.MovieInteractor interactor;

    public MoviePresImpl(MovieApiInterface.MovieView view) {
        this.view = view;
        // Passing this before the constructor returns works because MovieDataModel only stores the
        // reference; no request starts until one of the get methods is called.
        interactor = new MovieDataModel(this);

    }


    @Override
    public void getMovieBannerData(String token, String with) {
        interactor.getMovieBannerData(token, with);
    }

    @Override
    public void getMovieData(String token) {
        interactor.getMovieData(token);
    }

    @Override
    public void onErrorGettingMovieBannerData(String message) {
        view.onErrorGettingMovieBannerData(message);

    }

    @Override
    public void onErrorGettingMovieData(String message) {
        view.onErrorGettingMovieData(message);

    }

    @Override
    public void onFinishedGettingMovieBannerData(MovieBannerData bannerData) {
        view.onFinishedGettingMovieBannerData(bannerData);

    }

    @Override
    public void onFinishedGettingMovieData(MovieMainData movieData) {
        view.onFinishedGettingMovieData(movieData);

    }
}
