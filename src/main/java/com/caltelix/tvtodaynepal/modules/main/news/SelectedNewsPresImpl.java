package com.caltelix.tvtodaynepal.modules.main.news;

import com.caltelix.tvtodaynepal.entity.news.NewsData;

import java.util.List;

/**
 * Relays selected-news requests to SelecteNewsModel with the sources and page unchanged. Results and
 * errors go to the view as received.
 */
public class SelectedNewsPresImpl implements NewsApiInterface.SelectedNewsPresenter,
                                             NewsApiInterface.SelectedNewsListener
{
    NewsApiInterface.SelectedNewsView view;
    NewsApiInterface.SelectedNewsInteractor interactor;

    public SelectedNewsPresImpl(NewsApiInterface.SelectedNewsView view) {
        this.view = view;
        this.interactor = new SelecteNewsModel(this);
    }

    @Override
    public void getSelectedNews(List<String> selectedSources, int page) {
        interactor.askSelectedNewsList(selectedSources, page);
    }

    @Override
    public void onError(String message) {
        view.onError(message);
    }

    @Override
    public void takeNewsCategoryList(NewsData newsData) {
        view.setSelectedNews(newsData);
    }
}
