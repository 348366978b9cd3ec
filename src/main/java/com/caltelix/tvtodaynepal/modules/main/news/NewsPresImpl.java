/*
 * Sits between the news view and NewsModel: requests from the view go to the model, and the model
 * calls back into this same object, which forwards each result or error to the view unchanged.
 * Because the model is built in the constructor with this object as its listener, each presenter
 * owns exactly one model.
 */
package com.caltelix.tvtodaynepal.modules.main.news;

import com.caltelix.tvtodaynepal.entity.news.NewsData;

import java.util.List;

public class NewsPresImpl implements NewsApiInterface.NewsPresenter, NewsApiInterface.NewsListener {
    NewsApiInterface.NewsView view;
    NewsApiInterface.NewsInteractor interactor;

    public NewsPresImpl(NewsApiInterface.NewsView view) {
        this.view = view;
        this.interactor = new NewsModel(this);
    }


    @Override
    public void getNewsList(int id) {
        interactor.askNewsList(id);
    }

    @Override
    public void getPaginatedNewsList(String link) {
        interactor.askPaginatedNewsList(link);
    }

    @Override
    public void onError(String message) {
        view.onError(message);
    }

    @Override
    public void takeNewsList(List<NewsData> newsDataList) {
        view.setNewsList(newsDataList);
    }

    @Override
    public void takePaginatedNewsList(NewsData newsData) {
        view.setPaginatedNewsList(newsData);
    }
}
