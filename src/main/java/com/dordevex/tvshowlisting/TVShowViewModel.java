/*
 * Android ViewModel that gives a screen one LiveData per kind of TV-show data: banners, home
 * videos, the main listing, an OAuth token, category pages, playlists, seasons, search results and
 * playable links. Each request method asks the TVShowDataModel singleton for a fresh LiveData and
 * stores it in the matching field, and the paired observe or ToObserver getter returns that field.
 * The request must come first, because every field starts null and its getter returns null until
 * then. Each request replaces the stored instance, so an observer must attach to the LiveData
 * returned after the latest request to see its result.
 */
package com.dordevex.tvshowlisting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dordevex.entity.BannerData;
import com.dordevex.entity.ListViewAllCategoryData;
import com.dordevex.entity.RetriveToken;
import com.dordevex.entity.TVShowMainData;
import com.dordevex.entity.TvShowsHome;
import com.dordevex.entity.playable.Playable;
import com.dordevex.entity.playlist.PlaylistMainData;
import com.dordevex.entity.search.SearchMainData;
import com.dordevex.entity.season.SeasonMainData;

public class TVShowViewModel extends AndroidViewModel {

    private LiveData<BannerData> bannerDataLiveData;
    /**
     * Set by sendTVShowID and read by getTVHomeData, despite the getter-like name of the field.
     */
    private LiveData<TvShowsHome> getTVShowHomeData;
    private LiveData<TVShowMainData> tvShowMainDataLiveData;
    private LiveData<RetriveToken> retriveTokenLiveData;
    /**
     * Shared by sendCategoryForViewAll and hitPagination, so observeAllDataOfCategory returns
     * whichever of the two ran last.
     */
    private LiveData<ListViewAllCategoryData> listViewAllCategoryDataLiveData;
    private LiveData<PlaylistMainData> playlistMainDataLiveData;
    private LiveData<SeasonMainData> seasonMainDataLiveData;
    private LiveData<SearchMainData> searchMainDataLiveData;
    private LiveData<Playable> playableLiveData;

    public TVShowViewModel(@NonNull Application application) {
        super(application);
    }


    public void sendTVShowID(int tvShowID) {
        getTVShowHomeData = TVShowDataModel.getInstance().getHomeData(tvShowID);
    }

    public LiveData<TvShowsHome> getTVHomeData() {
        return getTVShowHomeData;
    }

    public void sendTVShowData(final String token) {

        tvShowMainDataLiveData = TVShowDataModel.getInstance().fetchTvShowMainData(token);

    }

    public LiveData<TVShowMainData> observeTVShowData() {

        return tvShowMainDataLiveData;

    }

    public void sendTokenBannerData(final String token) {

        bannerDataLiveData = TVShowDataModel.getInstance().fetchBannerData(token);

    }

    public LiveData<BannerData> observeBannerData() {

        return bannerDataLiveData;

    }

    public LiveData<RetriveToken> observeRetriveToken() {
        return retriveTokenLiveData;
    }

    /**
     * Forwards the three OAuth form values unchanged; the result is read through
     * observeRetriveToken.
     */
    public void sendRetriveTokenData(final int clientId, final String clientSecret, final String grantType) {

        retriveTokenLiveData = TVShowDataModel.getInstance().fetchRetriveToken(clientId, clientSecret, grantType);
    }


    public LiveData<PlaylistMainData> sendPlaylistAllVideoListToObserver() {
        return playlistMainDataLiveData;
    }

    public void getPlaylistData(int playlistId, final String token) {
        playlistMainDataLiveData = TVShowDataModel.getInstance().fetchPlaylistDataList(playlistId, token);
    }


    public LiveData<SeasonMainData> sendSeasonAllVideoListToObserver() {
        return seasonMainDataLiveData;
    }

    public void getSeasonData(int seasonId, String token) {
        seasonMainDataLiveData = TVShowDataModel.getInstance().fetchSeasonList(seasonId, token);
    }

    public LiveData<SearchMainData> sendSearchMainDataToObserver() {
        return searchMainDataLiveData;
    }


    /**
     * The query, token and extra request-header value go to the data model together, and
     * sendSearchMainDataToObserver returns the result.
     */
    public void getSearchData(String query, String token, String requestHeader) {
        searchMainDataLiveData = TVShowDataModel.getInstance().getSearchMainData(query, token, requestHeader);
    }


    public void getVideoPlayableLink(int videoId, final String token) {
        playableLiveData = TVShowDataModel.getInstance().getPlayableLinkFromServer(videoId, token);
    }

    public LiveData<Playable> sendPlayableLinkToObserver() {
        return playableLiveData;
    }

    public LiveData<ListViewAllCategoryData> observeAllDataOfCategory() {

        return listViewAllCategoryDataLiveData;

    }

    public void sendCategoryForViewAll(final int categoryId, final int page) {

        // Passes an empty URL with the category id and page, while hitPagination passes zeros with
        // a URL, so the data model receives either an id and page or a URL for the same result
        // type.
        listViewAllCategoryDataLiveData = TVShowDataModel.getInstance().fetchCategoryData(categoryId, page, "");

    }

    public void hitPagination(String url) {

        // Loads a category page by URL rather than by id, with zeros passed for the id and page.
        listViewAllCategoryDataLiveData = TVShowDataModel.getInstance().fetchCategoryData(0, 0, url);

    }


}
