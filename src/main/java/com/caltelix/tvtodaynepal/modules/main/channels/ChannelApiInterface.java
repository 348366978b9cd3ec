/*
 * Declares the Retrofit HTTP endpoints for channels, home banners, stream details, EPG schedules,
 * failed-channel reports and default ad units. Each returns an RxJava Observable wrapping the raw
 * Retrofit Response, so callers can check the status code as well as the parsed body. Every
 * request except the ads one sends the X-Requested-With header. Nested interfaces describe two
 * layered contracts, one for channel lists and banners and one for playback and EPG. Their
 * signatures pair up by data type: a presenter get call matches an interactor ask call, whose
 * result type matches a listener take callback and then a view set callback.
 */
package com.caltelix.tvtodaynepal.modules.main.channels;

import com.caltelix.tvtodaynepal.entity.ads.AdUnits;
import com.caltelix.tvtodaynepal.entity.channels.ChannelFeatured;
import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;
import com.caltelix.tvtodaynepal.entity.channels.Epg;
import com.caltelix.tvtodaynepal.entity.channels.FailedToLoadSuccess;
import com.caltelix.tvtodaynepal.entity.channels.OneDayEPGList;
import com.caltelix.tvtodaynepal.entity.channels.Streaming;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.entity.homedata.HomeData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Define API to fetch data over the network.
 */
public interface ChannelApiInterface {

    // Channel List
    @GET("channels")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<DatumHome>> getChannels(@Header("api-key") String apiKey, @Header("app") String os);

    // Home Banner
    @GET("home")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<HomeData>> getBanners(@Header("api-key") String apiKey, @Header("app") String os);

    //This api is used for fetching the channel categories.
    @GET("users/channel-categories")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<List<ChannelsData>>> getChannelData(@Header("Authorization") String authorization, @Query("with") String with);


    //This api is used for fetching the stream of the selected Channel.
    @GET("home/detail")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<Streaming>> getStreamUrl(@Header("Authorization") String authorization, @Header("api-key") String apiKey, @Header("app") String os, @Query("type") String type, @Query("slug") String slug);

    //This api is used for fetching the featured channels.
    @GET("users/feature-channels")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<ChannelFeatured>> getChannelFeatured(@Header("Authorization") String authorization);

    //This api is used for fetching EPG data of selected Channel.
    @GET
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<List<Epg>>> getChannelEpg(@Url String url);

    //This api is used for fetching One Day List of Selected Channel.
    @GET
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<OneDayEPGList>> getOneDayEpg(@Url String url);

    //This api is used for reporting a channel that failed to load.
    @FormUrlEncoded
    @POST("failed/channel")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<FailedToLoadSuccess>> getFailedToLoad(@Header("Authorization") String authorization,
                                                              @Field("channel_id") int channel_id,
                                                              @Field("os") String os,
                                                              @Field("type") int type);

    //This api is used for fetching the default ad_units.
    @GET("ads")
    Observable<Response<AdUnits>> getDefaultAdUnits(@Header("api-key") String apikey, @Header("app") String os);


    /**
     * View side of the channel-list contract. Each set method receives the same type that the
     * matching ChannelListener take method gets, and onError carries a message string rather than
     * an exception.
     */
    interface ChannelView {
        void setChannels(DatumHome channelsList);

        void setBanners(HomeData carouselImage);

        void setChannelList(List<ChannelsData> channelsList);

        void setChannelFeatured(ChannelFeatured channelList);

        void onError(String error);
    }

    interface ChannelPres {
        /**
         * Takes only the API key, whereas the channels endpoint also requires an app header value,
         * so that value is not passed through this call.
         */
        void getChannels(String apikey);

        void getBanners(String apikey, String os);

        void getChannelList(String authorization, String with);

        void getChannelFeatured(String authorization);
    }

    /**
     * ChannelListener has one take method for each ask method here, with the matching result type,
     * plus onError.
     */
    interface ChannelInteractor {
        void askChannels(String apikey);

        void askBanners(String apikey, String os);

        void askChannelList(String authorization, String with);

        void askChannelFeatured(String authorization);
    }

    interface ChannelListener {
        void takeChannels(DatumHome channelsList);

        void takeBanners(HomeData carouselImage);

        void takeChannelList(List<ChannelsData> channelsList);

        void takeChannelFeatured(ChannelFeatured channelList);

        void onError(String error);
    }

    /**
     * Errors are split into onPlayError and onEpgError, so stream and schedule failures can be
     * shown independently of each other.
     */
    interface ChannelPlayingView {
        void setChannelPlaying(Streaming channelPlaying);

        void setChannelEpg(List<Epg> epgList);

        void setOneDayEpg(OneDayEPGList oneDayEPGList);

        void onPlayError(String error);

        void onEpgError(String error);
    }

    interface ChannelPlayingPres {
        /**
         * playType has no counterpart in the home/detail endpoint, and the api-key and app headers
         * that endpoint requires are not parameters here.
         */
        void getChannelPlaying(String authorization, int playType, String type, String slugStr);

        void getChannelEpg(String url);

        void getOneDayChannelEpg(String url);

    }

    interface ChannelPlayingInteractor {

        void askChannelPlaying(String authorization, int playType, String type, String slugStr);

        void askChannelEpg(String url);

        void askOneDayEpg(String url);
    }

    interface ChannelPlayingListener {
        void takeChannelPlaying(Streaming channelPlaying);

        void takeChannelEpg(List<Epg> epgList);

        void takeOneDayEpg(OneDayEPGList oneDayEPGList);

        void onPlayError(String error);

        void onEpgError(String error);
    }

    interface UpdateChannelData {
        void getUpdate();
    }
}
