/*
 * Passes search requests from the view to a SearchDataModel and relays the model's three callbacks
 * back to the view unchanged.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.search;

import com.caltelix.tvtodaynepal.entity.search.SearchFailureData;
import com.caltelix.tvtodaynepal.entity.search.SearchSucessData;

public class SearchPresImpl implements SearchApiInterface.SearchDataListener, SearchApiInterface.SearchPresenter {

    SearchApiInterface.SearchView view;
    SearchApiInterface.SearchDataInteractor interactor;

    public SearchPresImpl(SearchApiInterface.SearchView view) {
        this.view = view;
        // The model reports back to this presenter, so each view gets its own presenter and model
        // pair, and results reach only that view.
        this.interactor = new SearchDataModel(this);
    }

    @Override
    public void onErrorSearching(String errorMessage) {
        view.onErrorSearching(errorMessage);
    }

    @Override
    public void onFinishedSearching(SearchSucessData searchSucessData) {
        view.onFinishedSearching(searchSucessData);
    }

    @Override
    public void searchForMovie(String authToken, String searchQuery) {
        interactor.searchForMovie(authToken, searchQuery);
    }

    @Override
    public void onFinishedSearching(SearchFailureData searchFailureData) {
        view.onFinishedSearching(searchFailureData);
    }

}
