/*
 * Sits between the fragment and MovieViewAllDataModel. Requests go straight to the data model, and
 * results come back to this object as its listener and pass unchanged to the view. The constructor
 * creates the data model with this presenter as its listener, so each presenter has its own model.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.viewall;

import com.caltelix.tvtodaynepal.entity.movies.MovieViewAllData;
import com.caltelix.tvtodaynepal.modules.main.movies.MovieApiInterface;

public class MovieViewAllPresImpl implements MovieApiInterface.MovieViewAllPresenter, MovieApiInterface.MovieViewAllListener {

    MovieApiInterface.MovieViewAllView view;
    MovieApiInterface.MovieViewAllInteractor interactor;

    public MovieViewAllPresImpl(MovieApiInterface.MovieViewAllView view) {
        this.view = view;
        interactor = new MovieViewAllDataModel(this);
    }

    @Override
    public void getMoviePlayData(String authHeader, int movieCategoryId, int pageNum,
                                 int viewAllType, String observerType, String sectionCategory) {
        interactor.getMoviePlayData(authHeader, movieCategoryId, pageNum, viewAllType, observerType, sectionCategory);
    }

    @Override
    public void onErrorGettingMovieViewAllData(String message) {
        view.onErrorGettingMovieViewAllData(message);
    }

    /**
     * position is the tab index the request was made for; it is passed back so the view updates
     * the right tab's counters.
     */
    @Override
    public void onFinishedGettingMovieViewAllData(MovieViewAllData movieData, int position) {
        view.onFinishedGettingMovieViewAllData(movieData, position);
    }


}
