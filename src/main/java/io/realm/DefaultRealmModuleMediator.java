/*
 * Routes persistence operations for a fixed set of 45 model classes to the proxy class paired with
 * each one. Each dispatch method compares the incoming Class against the model classes in one
 * fixed order and acts on the first match, usually by calling the static method of the same name
 * on that class's proxy. For object arguments, the class comes from the object itself, or from its
 * superclass when the object is a RealmObjectProxy. A class that matches no branch ends in a throw
 * of whatever RealmProxyMediator.b returns. MODEL_CLASSES, the schema map and every chain list the
 * same classes, so adding or removing a model means editing all of them together; the only shared
 * state is the immutable static set.
 */
package io.realm;

import android.util.JsonReader;

import com.caltelix.tvtodaynepal.entity.PopUpMessages;
import com.caltelix.tvtodaynepal.entity.PopupMessage;
import com.caltelix.tvtodaynepal.entity.ShowCaseCount;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.UserMessage;
import com.caltelix.tvtodaynepal.entity.VersionCheck;
import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.caltelix.tvtodaynepal.entity.channels.ChannelBannerList;
import com.caltelix.tvtodaynepal.entity.channels.ChannelBanners;
import com.caltelix.tvtodaynepal.entity.channels.ChannelFeatured;
import com.caltelix.tvtodaynepal.entity.channels.ChannelPrice;
import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;
import com.caltelix.tvtodaynepal.entity.channels.EpgTokenList;
import com.caltelix.tvtodaynepal.entity.channels.OneDayEPGList;
import com.caltelix.tvtodaynepal.entity.coupon.CouponData;
import com.caltelix.tvtodaynepal.entity.esewa.EsewaData;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.entity.homedata.HomeData;
import com.caltelix.tvtodaynepal.entity.homedata.ItemHome;
import com.caltelix.tvtodaynepal.entity.movies.Banner;
import com.caltelix.tvtodaynepal.entity.movies.Cast;
import com.caltelix.tvtodaynepal.entity.movies.Category;
import com.caltelix.tvtodaynepal.entity.movies.Movie;
import com.caltelix.tvtodaynepal.entity.movies.MovieBannerData;
import com.caltelix.tvtodaynepal.entity.movies.MovieData;
import com.caltelix.tvtodaynepal.entity.movies.MovieMainCategoryData;
import com.caltelix.tvtodaynepal.entity.movies.MovieViewAllData;
import com.caltelix.tvtodaynepal.entity.movies.RecentlyAdded;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.entity.news.DataNewsRealm;
import com.caltelix.tvtodaynepal.entity.news.NewsCategoryEvent;
import com.caltelix.tvtodaynepal.entity.news.NewsData;
import com.caltelix.tvtodaynepal.entity.news.NewsDataCategoryWise;
import com.caltelix.tvtodaynepal.entity.notification.NotificationData;
import com.caltelix.tvtodaynepal.entity.notification.NotificationResponse;
import com.caltelix.tvtodaynepal.entity.notification.Paginator;
import com.caltelix.tvtodaynepal.entity.playtime.PlayDateTime;
import com.caltelix.tvtodaynepal.entity.playtime.PlayDurationChannel;
import com.caltelix.tvtodaynepal.entity.playtime.PlayDurationMovies;
import com.caltelix.tvtodaynepal.entity.playtime.PlayTime;
import com.caltelix.tvtodaynepal.entity.vod.SingleVOD;
import com.caltelix.tvtodaynepal.entity.vod.SingleVideo;
import com.caltelix.tvtodaynepal.entity.vod.VODList;
import com.caltelix.tvtodaynepal.entity.vod.VODMainData;
import com.caltelix.tvtodaynepal.utils.SubscribeToTopic;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Default mediator that contains the list of all classes that are part of the module.
 * Its a proxy used to forward calls to the correct methods in sub mediators.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the complete list of model classes this mediator serves, built once when the class
     * loads and returned by getModelClasses. It must name exactly the classes the dispatch chains
     * below test for. A class listed here but missing from a chain reaches that chain's throw. A
     * class handled by a chain but missing here is never reported among the module's classes.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 45 matches the number of add calls below. A HashSet rounds it up to a
        // table of 64 buckets with a resize threshold of 64 × 0.75 = 48, so all 45 entries fit
        // without rehashing. Up to three more classes could be added before the first resize would
        // occur.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(45);
        // The eight classes from the channels package come first. HashSet keeps no insertion
        // order, so the sequence here has no effect on the set. The same grouping and order are
        // kept in every dispatch chain, which lets each method be compared branch for branch with
        // this list.
        modelClasses.add(Channel.class);
        modelClasses.add(ChannelBannerList.class);
        modelClasses.add(ChannelBanners.class);
        modelClasses.add(ChannelFeatured.class);
        modelClasses.add(ChannelPrice.class);
        modelClasses.add(ChannelsData.class);
        modelClasses.add(EpgTokenList.class);
        modelClasses.add(OneDayEPGList.class);
        // Each add returns false when the class is already present and leaves the set unchanged. A
        // duplicated line here would therefore be ignored silently, and the set would hold fewer
        // entries than the 45 the chains expect.
        modelClasses.add(CouponData.class);
        modelClasses.add(EsewaData.class);
        // Three classes from the homedata package. The position of each entry inside the set does
        // not matter. What matters is that each one also appears in every chain below; otherwise
        // operations on that class end at that chain's throw.
        modelClasses.add(DatumHome.class);
        modelClasses.add(HomeData.class);
        modelClasses.add(ItemHome.class);
        // The movies package supplies nine classes, the largest group. Cast and Category share a
        // prefix but are unrelated entries. Class equality is by identity, so similar names can
        // never make one class match another's branch.
        modelClasses.add(Banner.class);
        modelClasses.add(Cast.class);
        modelClasses.add(Category.class);
        modelClasses.add(Movie.class);
        modelClasses.add(MovieBannerData.class);
        modelClasses.add(MovieData.class);
        modelClasses.add(MovieMainCategoryData.class);
        modelClasses.add(MovieViewAllData.class);
        modelClasses.add(RecentlyAdded.class);
        // DataNews and DataNewsRealm are two separate model classes. Each needs its own entry
        // here, its own proxy and its own branch in every chain, because neither branch can catch
        // the other class.
        modelClasses.add(DataNews.class);
        modelClasses.add(DataNewsRealm.class);
        modelClasses.add(NewsCategoryEvent.class);
        modelClasses.add(NewsData.class);
        modelClasses.add(NewsDataCategoryWise.class);
        // Paginator is registered as a model in its own right next to the two notification
        // classes. Like every other entry, it gets its own schema entry, column info, proxy and
        // name below.
        modelClasses.add(NotificationData.class);
        modelClasses.add(NotificationResponse.class);
        modelClasses.add(Paginator.class);
        // The four classes from the playtime package. PlayDurationChannel and PlayDurationMovies
        // are separate models, and each is dispatched to a proxy of its own in every method.
        modelClasses.add(PlayDateTime.class);
        modelClasses.add(PlayDurationChannel.class);
        modelClasses.add(PlayDurationMovies.class);
        modelClasses.add(PlayTime.class);
        // PopupMessage and PopUpMessages are distinct classes whose names differ only in one
        // capital letter and a trailing s. Both entries are needed, and each keeps its own branch
        // throughout this mediator.
        modelClasses.add(PopupMessage.class);
        modelClasses.add(PopUpMessages.class);
        modelClasses.add(ShowCaseCount.class);
        modelClasses.add(User.class);
        modelClasses.add(UserMessage.class);
        modelClasses.add(VersionCheck.class);
        // SingleVideo and SingleVOD are distinct classes that only share a prefix. Together with
        // VODList and VODMainData, the vod package contributes four models.
        modelClasses.add(SingleVideo.class);
        modelClasses.add(SingleVOD.class);
        modelClasses.add(VODList.class);
        modelClasses.add(VODMainData.class);
        // This class lives in a utils package rather than under entity, but it is still a model.
        // The set's element type, Class<? extends RealmModel>, makes the compiler reject add for
        // any class that does not implement RealmModel.
        modelClasses.add(SubscribeToTopic.class);
        // Only this read-only view escapes, because the local modelClasses reference is dropped
        // after the static block. getModelClasses hands out the same view, and any add or remove
        // on it throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map from each model class to the object schema its proxy expects. It calls each
     * proxy's static getExpectedObjectSchemaInfo once per class. A fresh HashMap is created on
     * every call, so a caller may change the result without affecting later calls or
     * MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized like the set above: 45 entries stay under a threshold of 48 in a 64-bucket table,
        // so no rehash happens while the map is being filled.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(45);
        // Each key must be paired with the proxy of that same class. Every value has the same
        // type, OsObjectSchemaInfo, so pairing Channel.class with another class's proxy would
        // compile without error and file the wrong schema under the Channel key.
        infoMap.put(Channel.class, com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChannelBannerList.class, com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChannelBanners.class, com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChannelFeatured.class, com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChannelPrice.class, com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChannelsData.class, com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EpgTokenList.class, com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OneDayEPGList.class, com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CouponData.class, com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EsewaData.class, com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.getExpectedObjectSchemaInfo());
        // put with a key that is already present overwrites the earlier value silently. Each key
        // appears exactly once in this method, which keeps the map at 45 entries with no schema
        // lost.
        infoMap.put(DatumHome.class, com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HomeData.class, com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ItemHome.class, com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.getExpectedObjectSchemaInfo());
        // Proxy class names are built from the model's package with dots replaced by underscores,
        // followed by the simple name and RealmProxy. For Banner in
        // com.caltelix.tvtodaynepal.entity.movies, that gives
        // com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.
        infoMap.put(Banner.class, com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Cast.class, com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Category.class, com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Movie.class, com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MovieBannerData.class, com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MovieData.class, com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MovieMainCategoryData.class, com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MovieViewAllData.class, com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RecentlyAdded.class, com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DataNews.class, com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.getExpectedObjectSchemaInfo());
        // Following that naming pattern, the model DataNewsRealm gets the proxy
        // DataNewsRealmRealmProxy, with the word Realm twice. The doubled suffix is correct and
        // must not be shortened, or the reference would point to a different proxy.
        infoMap.put(DataNewsRealm.class, com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewsCategoryEvent.class, com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewsData.class, com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewsDataCategoryWise.class, com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NotificationData.class, com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NotificationResponse.class, com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Paginator.class, com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PlayDateTime.class, com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PlayDurationChannel.class, com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PlayDurationMovies.class, com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PlayTime.class, com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.getExpectedObjectSchemaInfo());
        // These two keys map to different proxies. Because the class names differ only in case and
        // a trailing s, swapping the proxies between these two lines would not be caught by the
        // compiler.
        infoMap.put(PopupMessage.class, com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PopUpMessages.class, com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShowCaseCount.class, com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, com_caltelix_tvtodaynepal_entity_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserMessage.class, com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VersionCheck.class, com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SingleVideo.class, com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SingleVOD.class, com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VODList.class, com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(VODMainData.class, com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.getExpectedObjectSchemaInfo());
        // The proxy prefix follows the model's utils package rather than entity, so it reads
        // com_caltelix_tvtodaynepal_utils_ instead of the entity prefix used above.
        infoMap.put(SubscribeToTopic.class, com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.getExpectedObjectSchemaInfo());
        // Ownership of the new map passes to the caller. Nothing in this class keeps a reference
        // to it.
        return infoMap;
    }

    /**
     * Returns the column information for one model class by handing schemaInfo to that class's
     * proxy. The chain compares clazz with each model class in turn and returns at the first
     * match, so exactly one proxy produces the result.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // This call runs before any comparison. If clazz were null and reached the first equals
        // below, that call would fail with a NullPointerException.
        RealmProxyMediator.a(clazz);

        // Lookup is linear. Channel is found after one comparison, Movie after 17 and
        // SubscribeToTopic after 45. A class outside the list costs all 45 comparisons before the
        // throw.
        if (clazz.equals(Channel.class)) {
            return com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ChannelBannerList.class)) {
            return com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ChannelBanners.class)) {
            return com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ChannelFeatured.class)) {
            return com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ChannelPrice.class)) {
            return com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ChannelsData.class)) {
            return com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(EpgTokenList.class)) {
            return com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OneDayEPGList.class)) {
            return com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CouponData.class)) {
            return com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(EsewaData.class)) {
            return com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(DatumHome.class)) {
            return com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(HomeData.class)) {
            return com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ItemHome.class)) {
            return com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.createColumnInfo(schemaInfo);
        }
        // Banner's column info comes from the movies-package proxy. The concrete ColumnInfo
        // subtype that proxy builds is returned here under the base type, and callers that need
        // the subtype must cast it.
        if (clazz.equals(Banner.class)) {
            return com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Cast.class)) {
            return com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Category.class)) {
            return com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Movie.class)) {
            return com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MovieBannerData.class)) {
            return com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MovieData.class)) {
            return com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MovieMainCategoryData.class)) {
            return com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MovieViewAllData.class)) {
            return com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RecentlyAdded.class)) {
            return com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(DataNews.class)) {
            return com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.createColumnInfo(schemaInfo);
        }
        // DataNewsRealm is tested separately from DataNews just above. Since Class.equals compares
        // identity, the class with the longer name can never be caught by the DataNews branch.
        if (clazz.equals(DataNewsRealm.class)) {
            return com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NewsCategoryEvent.class)) {
            return com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NewsData.class)) {
            return com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NewsDataCategoryWise.class)) {
            return com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NotificationData.class)) {
            return com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NotificationResponse.class)) {
            return com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.createColumnInfo(schemaInfo);
        }
        // schemaInfo is handed to the Paginator proxy unchanged. This method neither reads nor
        // checks it, so whether it suits Paginator is left to the proxy.
        if (clazz.equals(Paginator.class)) {
            return com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PlayDateTime.class)) {
            return com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PlayDurationChannel.class)) {
            return com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PlayDurationMovies.class)) {
            return com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PlayTime.class)) {
            return com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PopupMessage.class)) {
            return com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PopUpMessages.class)) {
            return com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ShowCaseCount.class)) {
            return com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(User.class)) {
            return com_caltelix_tvtodaynepal_entity_UserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserMessage.class)) {
            return com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VersionCheck.class)) {
            return com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SingleVideo.class)) {
            return com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SingleVOD.class)) {
            return com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VODList.class)) {
            return com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(VODMainData.class)) {
            return com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SubscribeToTopic.class)) {
            return com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only after all 45 comparisons fail. The method ends by throwing the value that
        // RealmProxyMediator.b returns for the unmatched class, so no ColumnInfo is ever returned
        // for such a class.
        throw RealmProxyMediator.b(clazz);
    }

    /**
     * Returns the name under which each model class is known, as one string literal per branch
     * rather than a reflective lookup. Because the strings are fixed, renaming a model class
     * leaves its returned name unchanged until the matching literal here is edited as well.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        RealmProxyMediator.a(clazz);

        // Each literal equals Class.getSimpleName() of the class it tests; for example,
        // Channel.class gives "Channel". No package is included, so the simple names must stay
        // unique across the 45 classes for these strings to tell them apart.
        if (clazz.equals(Channel.class)) {
            return "Channel";
        }
        if (clazz.equals(ChannelBannerList.class)) {
            return "ChannelBannerList";
        }
        if (clazz.equals(ChannelBanners.class)) {
            return "ChannelBanners";
        }
        if (clazz.equals(ChannelFeatured.class)) {
            return "ChannelFeatured";
        }
        if (clazz.equals(ChannelPrice.class)) {
            return "ChannelPrice";
        }
        if (clazz.equals(ChannelsData.class)) {
            return "ChannelsData";
        }
        if (clazz.equals(EpgTokenList.class)) {
            return "EpgTokenList";
        }
        if (clazz.equals(OneDayEPGList.class)) {
            return "OneDayEPGList";
        }
        if (clazz.equals(CouponData.class)) {
            return "CouponData";
        }
        if (clazz.equals(EsewaData.class)) {
            return "EsewaData";
        }
        if (clazz.equals(DatumHome.class)) {
            return "DatumHome";
        }
        if (clazz.equals(HomeData.class)) {
            return "HomeData";
        }
        if (clazz.equals(ItemHome.class)) {
            return "ItemHome";
        }
        // Banner returns plain "Banner". Unlike the proxy class names used elsewhere in this
        // mediator, no package prefix is added.
        if (clazz.equals(Banner.class)) {
            return "Banner";
        }
        if (clazz.equals(Cast.class)) {
            return "Cast";
        }
        if (clazz.equals(Category.class)) {
            return "Category";
        }
        if (clazz.equals(Movie.class)) {
            return "Movie";
        }
        if (clazz.equals(MovieBannerData.class)) {
            return "MovieBannerData";
        }
        if (clazz.equals(MovieData.class)) {
            return "MovieData";
        }
        if (clazz.equals(MovieMainCategoryData.class)) {
            return "MovieMainCategoryData";
        }
        if (clazz.equals(MovieViewAllData.class)) {
            return "MovieViewAllData";
        }
        if (clazz.equals(RecentlyAdded.class)) {
            return "RecentlyAdded";
        }
        if (clazz.equals(DataNews.class)) {
            return "DataNews";
        }
        // The returned name keeps the Realm suffix, "DataNewsRealm", which stays distinct from
        // "DataNews" a few lines above.
        if (clazz.equals(DataNewsRealm.class)) {
            return "DataNewsRealm";
        }
        if (clazz.equals(NewsCategoryEvent.class)) {
            return "NewsCategoryEvent";
        }
        if (clazz.equals(NewsData.class)) {
            return "NewsData";
        }
        if (clazz.equals(NewsDataCategoryWise.class)) {
            return "NewsDataCategoryWise";
        }
        if (clazz.equals(NotificationData.class)) {
            return "NotificationData";
        }
        if (clazz.equals(NotificationResponse.class)) {
            return "NotificationResponse";
        }
        if (clazz.equals(Paginator.class)) {
            return "Paginator";
        }
        if (clazz.equals(PlayDateTime.class)) {
            return "PlayDateTime";
        }
        if (clazz.equals(PlayDurationChannel.class)) {
            return "PlayDurationChannel";
        }
        if (clazz.equals(PlayDurationMovies.class)) {
            return "PlayDurationMovies";
        }
        if (clazz.equals(PlayTime.class)) {
            return "PlayTime";
        }
        // The strings "PopupMessage" and "PopUpMessages" are distinct, so each class keeps its own
        // name even though the two differ only in one capital letter and a trailing s.
        if (clazz.equals(PopupMessage.class)) {
            return "PopupMessage";
        }
        if (clazz.equals(PopUpMessages.class)) {
            return "PopUpMessages";
        }
        if (clazz.equals(ShowCaseCount.class)) {
            return "ShowCaseCount";
        }
        if (clazz.equals(User.class)) {
            return "User";
        }
        if (clazz.equals(UserMessage.class)) {
            return "UserMessage";
        }
        if (clazz.equals(VersionCheck.class)) {
            return "VersionCheck";
        }
        if (clazz.equals(SingleVideo.class)) {
            return "SingleVideo";
        }
        if (clazz.equals(SingleVOD.class)) {
            return "SingleVOD";
        }
        if (clazz.equals(VODList.class)) {
            return "VODList";
        }
        if (clazz.equals(VODMainData.class)) {
            return "VODMainData";
        }
        // SubscribeToTopic returns its simple name without the utils package, the same form used
        // for the entity classes.
        if (clazz.equals(SubscribeToTopic.class)) {
            return "SubscribeToTopic";
        }
        // Any class outside the 45 leaves through this throw, so the method never returns null or
        // a guessed name.
        throw RealmProxyMediator.b(clazz);
    }

    /**
     * Creates a proxy object for clazz. The realm, row, column info, default-value flag and
     * excluded fields are not passed to a constructor. Instead they are stored in the object
     * context from BaseRealm, the proxy is built with its no-argument constructor, and the context
     * is cleared in finally whether creation succeeds or throws.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and the same reference is used for both set and clear. The
        // clear in finally therefore always acts on the object that was filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives typed as Object and is cast to BaseRealm here. An argument of
            // another type fails with ClassCastException before any proxy is built. Because this
            // line is inside the try, the finally block still runs clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // This call runs after the context has been filled. If it or any later step throws,
            // the finally block still clears the values set just above.
            RealmProxyMediator.a(clazz);

            // Each branch builds the proxy with new and passes it through clazz.cast. That cast
            // succeeds only if the proxy class is a subtype of the model class; for Channel.class
            // the result is a ChannelRealmProxy seen as a Channel.
            if (clazz.equals(Channel.class)) {
                // The constructor runs while the context still holds the values set above. Those
                // values are gone once this method returns, because clear runs in finally.
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy());
            }
            if (clazz.equals(ChannelBannerList.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy());
            }
            if (clazz.equals(ChannelBanners.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy());
            }
            if (clazz.equals(ChannelFeatured.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy());
            }
            if (clazz.equals(ChannelPrice.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy());
            }
            if (clazz.equals(ChannelsData.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy());
            }
            if (clazz.equals(EpgTokenList.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy());
            }
            if (clazz.equals(OneDayEPGList.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy());
            }
            if (clazz.equals(CouponData.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy());
            }
            if (clazz.equals(EsewaData.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy());
            }
            if (clazz.equals(DatumHome.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy());
            }
            if (clazz.equals(HomeData.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy());
            }
            if (clazz.equals(ItemHome.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy());
            }
            if (clazz.equals(Banner.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy());
            }
            if (clazz.equals(Cast.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy());
            }
            if (clazz.equals(Category.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy());
            }
            // Movie is the 17th test. Like every branch here, it returns from inside the try, so
            // the finally block runs before the new proxy reaches the caller.
            if (clazz.equals(Movie.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy());
            }
            if (clazz.equals(MovieBannerData.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy());
            }
            if (clazz.equals(MovieData.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy());
            }
            if (clazz.equals(MovieMainCategoryData.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy());
            }
            if (clazz.equals(MovieViewAllData.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy());
            }
            if (clazz.equals(RecentlyAdded.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy());
            }
            if (clazz.equals(DataNews.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy());
            }
            if (clazz.equals(DataNewsRealm.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy());
            }
            if (clazz.equals(NewsCategoryEvent.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy());
            }
            if (clazz.equals(NewsData.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy());
            }
            if (clazz.equals(NewsDataCategoryWise.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy());
            }
            if (clazz.equals(NotificationData.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy());
            }
            if (clazz.equals(NotificationResponse.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy());
            }
            if (clazz.equals(Paginator.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy());
            }
            if (clazz.equals(PlayDateTime.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy());
            }
            if (clazz.equals(PlayDurationChannel.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy());
            }
            if (clazz.equals(PlayDurationMovies.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy());
            }
            if (clazz.equals(PlayTime.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy());
            }
            if (clazz.equals(PopupMessage.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy());
            }
            if (clazz.equals(PopUpMessages.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy());
            }
            if (clazz.equals(ShowCaseCount.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy());
            }
            if (clazz.equals(User.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_UserRealmProxy());
            }
            if (clazz.equals(UserMessage.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy());
            }
            if (clazz.equals(VersionCheck.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy());
            }
            if (clazz.equals(SingleVideo.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy());
            }
            if (clazz.equals(SingleVOD.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy());
            }
            if (clazz.equals(VODList.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy());
            }
            if (clazz.equals(VODMainData.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy());
            }
            if (clazz.equals(SubscribeToTopic.class)) {
                return clazz.cast(new com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy());
            }
            // Reached for any class outside the 45. The exception that b supplies propagates only
            // after the finally block has cleared the context.
            throw RealmProxyMediator.b(clazz);
        } finally {
            // Clearing on every exit keeps one call's realm, row and excluded-field list from
            // being seen by a later newInstance that uses the same context object.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call, so repeated results are identical objects
     * and no caller can change the module's list of classes.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Writes one object into the realm through the proxy of its class, sharing cache with the
     * caller. A proxy instance is resolved to its superclass and a plain instance to its own
     * class. For example, a MovieRealmProxy gives Movie.class, an unmanaged Movie also gives
     * Movie.class, and both reach the Movie branch.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A subclass of a model that is not a RealmObjectProxy keeps its own class here. It then
        // matches no branch and ends at the throw.
        Class clazz = (object instanceof RealmObjectProxy)
                ? object.getClass().getSuperclass()
                : object.getClass();

        // The cast to Channel cannot fail here. clazz equals Channel.class, so object is either a
        // Channel or a proxy whose superclass is Channel.
        if (clazz.equals(Channel.class)) {
            com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.insert(realm, (Channel) object, cache);
        } else if (clazz.equals(ChannelBannerList.class)) {
            com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.insert(realm, (ChannelBannerList) object, cache);
        } else if (clazz.equals(ChannelBanners.class)) {
            com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.insert(realm, (ChannelBanners) object, cache);
        } else if (clazz.equals(ChannelFeatured.class)) {
            com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.insert(realm, (ChannelFeatured) object, cache);
        } else if (clazz.equals(ChannelPrice.class)) {
            com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.insert(realm, (ChannelPrice) object, cache);
        } else if (clazz.equals(ChannelsData.class)) {
            com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.insert(realm, (ChannelsData) object, cache);
        } else if (clazz.equals(EpgTokenList.class)) {
            com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.insert(realm, (EpgTokenList) object, cache);
        } else if (clazz.equals(OneDayEPGList.class)) {
            com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.insert(realm, (OneDayEPGList) object, cache);
        } else if (clazz.equals(CouponData.class)) {
            com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.insert(realm, (CouponData) object, cache);
        } else if (clazz.equals(EsewaData.class)) {
            com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.insert(realm, (EsewaData) object, cache);
        } else if (clazz.equals(DatumHome.class)) {
            com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.insert(realm, (DatumHome) object, cache);
        } else if (clazz.equals(HomeData.class)) {
            com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.insert(realm, (HomeData) object, cache);
        } else if (clazz.equals(ItemHome.class)) {
            com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.insert(realm, (ItemHome) object, cache);
        } else if (clazz.equals(Banner.class)) {
            com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.insert(realm, (Banner) object, cache);
        } else if (clazz.equals(Cast.class)) {
            com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.insert(realm, (Cast) object, cache);
        } else if (clazz.equals(Category.class)) {
            com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.insert(realm, (Category) object, cache);
        } else if (clazz.equals(Movie.class)) {
            // cache is passed by reference. Whatever the Movie proxy records in it stays visible
            // to the caller and to any later insert call that reuses the same map.
            com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.insert(realm, (Movie) object, cache);
        } else if (clazz.equals(MovieBannerData.class)) {
            com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.insert(realm, (MovieBannerData) object, cache);
        } else if (clazz.equals(MovieData.class)) {
            com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.insert(realm, (MovieData) object, cache);
        } else if (clazz.equals(MovieMainCategoryData.class)) {
            com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.insert(realm, (MovieMainCategoryData) object, cache);
        } else if (clazz.equals(MovieViewAllData.class)) {
            com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.insert(realm, (MovieViewAllData) object, cache);
        } else if (clazz.equals(RecentlyAdded.class)) {
            com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.insert(realm, (RecentlyAdded) object, cache);
        } else if (clazz.equals(DataNews.class)) {
            com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.insert(realm, (DataNews) object, cache);
        } else if (clazz.equals(DataNewsRealm.class)) {
            com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.insert(realm, (DataNewsRealm) object, cache);
        } else if (clazz.equals(NewsCategoryEvent.class)) {
            com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.insert(realm, (NewsCategoryEvent) object, cache);
        } else if (clazz.equals(NewsData.class)) {
            com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.insert(realm, (NewsData) object, cache);
        } else if (clazz.equals(NewsDataCategoryWise.class)) {
            com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.insert(realm, (NewsDataCategoryWise) object, cache);
        } else if (clazz.equals(NotificationData.class)) {
            com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.insert(realm, (NotificationData) object, cache);
        } else if (clazz.equals(NotificationResponse.class)) {
            com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.insert(realm, (NotificationResponse) object, cache);
        } else if (clazz.equals(Paginator.class)) {
            com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.insert(realm, (Paginator) object, cache);
        } else if (clazz.equals(PlayDateTime.class)) {
            com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.insert(realm, (PlayDateTime) object, cache);
        } else if (clazz.equals(PlayDurationChannel.class)) {
            com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.insert(realm, (PlayDurationChannel) object, cache);
        } else if (clazz.equals(PlayDurationMovies.class)) {
            com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.insert(realm, (PlayDurationMovies) object, cache);
        } else if (clazz.equals(PlayTime.class)) {
            com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.insert(realm, (PlayTime) object, cache);
        } else if (clazz.equals(PopupMessage.class)) {
            com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.insert(realm, (PopupMessage) object, cache);
        } else if (clazz.equals(PopUpMessages.class)) {
            com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.insert(realm, (PopUpMessages) object, cache);
        } else if (clazz.equals(ShowCaseCount.class)) {
            com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.insert(realm, (ShowCaseCount) object, cache);
        } else if (clazz.equals(User.class)) {
            // Branches form an else-if chain, so exactly one proxy call runs per object. After the
            // User branch matches, none of the remaining seven comparisons are made.
            com_caltelix_tvtodaynepal_entity_UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(UserMessage.class)) {
            com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.insert(realm, (UserMessage) object, cache);
        } else if (clazz.equals(VersionCheck.class)) {
            com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.insert(realm, (VersionCheck) object, cache);
        } else if (clazz.equals(SingleVideo.class)) {
            com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.insert(realm, (SingleVideo) object, cache);
        } else if (clazz.equals(SingleVOD.class)) {
            com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.insert(realm, (SingleVOD) object, cache);
        } else if (clazz.equals(VODList.class)) {
            com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.insert(realm, (VODList) object, cache);
        } else if (clazz.equals(VODMainData.class)) {
            com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.insert(realm, (VODMainData) object, cache);
        } else if (clazz.equals(SubscribeToTopic.class)) {
            com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.insert(realm, (SubscribeToTopic) object, cache);
        } else {
            // Nothing has been written at this point, because the throw happens before any proxy
            // is called for the unmatched class.
            throw RealmProxyMediator.b(clazz);
        }
    }

    /**
     * Writes every element of objects, choosing the proxy from the class of the first element
     * alone. The first element goes through that proxy's single-object insert. The same iterator,
     * already past that element, then goes to the proxy's iterator-based insert for the rest. All
     * of these calls share one cache created here.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both phases. The first next() consumes element 0, so the
        // iterator-based call below starts at element 1 and the first element is not written
        // twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // Sized to the collection; for example, 100 objects give an initial capacity of 100. The
        // map exists only for this call and is shared by the first insert and the bulk insert, so
        // both see the same entries.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection skips everything: no class is looked up, nothing is written and no
        // exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // The class is taken from the first element only. The remaining elements are not
            // inspected here and are all handed to the proxy this class selects.
            Class clazz = (object instanceof RealmObjectProxy)
                    ? object.getClass().getSuperclass()
                    : object.getClass();

            // The first element goes through the same single-object proxy insert as the overload
            // above, but with the cache created in this method.
            if (clazz.equals(Channel.class)) {
                com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.insert(realm, (Channel) object, cache);
            } else if (clazz.equals(ChannelBannerList.class)) {
                com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.insert(realm, (ChannelBannerList) object, cache);
            } else if (clazz.equals(ChannelBanners.class)) {
                com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.insert(realm, (ChannelBanners) object, cache);
            } else if (clazz.equals(ChannelFeatured.class)) {
                com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.insert(realm, (ChannelFeatured) object, cache);
            } else if (clazz.equals(ChannelPrice.class)) {
                com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.insert(realm, (ChannelPrice) object, cache);
            } else if (clazz.equals(ChannelsData.class)) {
                com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.insert(realm, (ChannelsData) object, cache);
            } else if (clazz.equals(EpgTokenList.class)) {
                com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.insert(realm, (EpgTokenList) object, cache);
            } else if (clazz.equals(OneDayEPGList.class)) {
                com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.insert(realm, (OneDayEPGList) object, cache);
            } else if (clazz.equals(CouponData.class)) {
                com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.insert(realm, (CouponData) object, cache);
            } else if (clazz.equals(EsewaData.class)) {
                com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.insert(realm, (EsewaData) object, cache);
            } else if (clazz.equals(DatumHome.class)) {
                com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.insert(realm, (DatumHome) object, cache);
            } else if (clazz.equals(HomeData.class)) {
                com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.insert(realm, (HomeData) object, cache);
            } else if (clazz.equals(ItemHome.class)) {
                com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.insert(realm, (ItemHome) object, cache);
            } else if (clazz.equals(Banner.class)) {
                com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.insert(realm, (Banner) object, cache);
            } else if (clazz.equals(Cast.class)) {
                com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.insert(realm, (Cast) object, cache);
            } else if (clazz.equals(Category.class)) {
                com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.insert(realm, (Category) object, cache);
            } else if (clazz.equals(Movie.class)) {
                com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.insert(realm, (Movie) object, cache);
            } else if (clazz.equals(MovieBannerData.class)) {
                com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.insert(realm, (MovieBannerData) object, cache);
            } else if (clazz.equals(MovieData.class)) {
                com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.insert(realm, (MovieData) object, cache);
            } else if (clazz.equals(MovieMainCategoryData.class)) {
                com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.insert(realm, (MovieMainCategoryData) object, cache);
            } else if (clazz.equals(MovieViewAllData.class)) {
                com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.insert(realm, (MovieViewAllData) object, cache);
            } else if (clazz.equals(RecentlyAdded.class)) {
                com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.insert(realm, (RecentlyAdded) object, cache);
            } else if (clazz.equals(DataNews.class)) {
                com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.insert(realm, (DataNews) object, cache);
            } else if (clazz.equals(DataNewsRealm.class)) {
                com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.insert(realm, (DataNewsRealm) object, cache);
            } else if (clazz.equals(NewsCategoryEvent.class)) {
                com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.insert(realm, (NewsCategoryEvent) object, cache);
            } else if (clazz.equals(NewsData.class)) {
                com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.insert(realm, (NewsData) object, cache);
            } else if (clazz.equals(NewsDataCategoryWise.class)) {
                com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.insert(realm, (NewsDataCategoryWise) object, cache);
            } else if (clazz.equals(NotificationData.class)) {
                com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.insert(realm, (NotificationData) object, cache);
            } else if (clazz.equals(NotificationResponse.class)) {
                com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.insert(realm, (NotificationResponse) object, cache);
            } else if (clazz.equals(Paginator.class)) {
                com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.insert(realm, (Paginator) object, cache);
            } else if (clazz.equals(PlayDateTime.class)) {
                com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.insert(realm, (PlayDateTime) object, cache);
            } else if (clazz.equals(PlayDurationChannel.class)) {
                com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.insert(realm, (PlayDurationChannel) object, cache);
            } else if (clazz.equals(PlayDurationMovies.class)) {
                com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.insert(realm, (PlayDurationMovies) object, cache);
            } else if (clazz.equals(PlayTime.class)) {
                com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.insert(realm, (PlayTime) object, cache);
            } else if (clazz.equals(PopupMessage.class)) {
                com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.insert(realm, (PopupMessage) object, cache);
            } else if (clazz.equals(PopUpMessages.class)) {
                com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.insert(realm, (PopUpMessages) object, cache);
            } else if (clazz.equals(ShowCaseCount.class)) {
                com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.insert(realm, (ShowCaseCount) object, cache);
            } else if (clazz.equals(User.class)) {
                com_caltelix_tvtodaynepal_entity_UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(UserMessage.class)) {
                com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.insert(realm, (UserMessage) object, cache);
            } else if (clazz.equals(VersionCheck.class)) {
                com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.insert(realm, (VersionCheck) object, cache);
            } else if (clazz.equals(SingleVideo.class)) {
                com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.insert(realm, (SingleVideo) object, cache);
            } else if (clazz.equals(SingleVOD.class)) {
                com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.insert(realm, (SingleVOD) object, cache);
            } else if (clazz.equals(VODList.class)) {
                com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.insert(realm, (VODList) object, cache);
            } else if (clazz.equals(VODMainData.class)) {
                com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.insert(realm, (VODMainData) object, cache);
            } else if (clazz.equals(SubscribeToTopic.class)) {
                com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.insert(realm, (SubscribeToTopic) object, cache);
            } else {
                // If the first element's class is unmatched, the method throws before touching the
                // remaining elements, so none of them are written.
                throw RealmProxyMediator.b(clazz);
            }if (iterator.hasNext()) {

                // Runs only when a second element exists. For example, with three Movie objects,
                // the first was written above, and this call receives the iterator at the second
                // element, so the Movie proxy writes the last two.
                if (clazz.equals(Channel.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChannelBannerList.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChannelBanners.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChannelFeatured.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChannelPrice.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChannelsData.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EpgTokenList.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OneDayEPGList.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CouponData.class)) {
                    com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EsewaData.class)) {
                    com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DatumHome.class)) {
                    com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HomeData.class)) {
                    com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ItemHome.class)) {
                    com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Banner.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Cast.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Category.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Movie.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MovieBannerData.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MovieData.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MovieMainCategoryData.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MovieViewAllData.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RecentlyAdded.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DataNews.class)) {
                    com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DataNewsRealm.class)) {
                    com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NewsCategoryEvent.class)) {
                    com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NewsData.class)) {
                    com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NewsDataCategoryWise.class)) {
                    com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NotificationData.class)) {
                    com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NotificationResponse.class)) {
                    com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Paginator.class)) {
                    com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PlayDateTime.class)) {
                    com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PlayDurationChannel.class)) {
                    com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PlayDurationMovies.class)) {
                    com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PlayTime.class)) {
                    com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PopupMessage.class)) {
                    com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PopUpMessages.class)) {
                    com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShowCaseCount.class)) {
                    com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    com_caltelix_tvtodaynepal_entity_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserMessage.class)) {
                    com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VersionCheck.class)) {
                    com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SingleVideo.class)) {
                    com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SingleVOD.class)) {
                    com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VODList.class)) {
                    com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VODMainData.class)) {
                    com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SubscribeToTopic.class)) {
                    com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.insert(realm, iterator, cache);
                } else {
                    // This branch can be reached only if this chain lacks a class that the first
                    // chain handled. Both chains list the same classes, so a class that got this
                    // far has already matched a branch.
                    throw RealmProxyMediator.b(clazz);
                }
            }
        }
    }

    /**
     * Uses the same class resolution and branch order as the single-object insert, but forwards to
     * each proxy's insertOrUpdate. This method only chooses which proxy runs; the difference
     * between the two operations lies in the proxies.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        Class clazz = (obj instanceof RealmObjectProxy)
                ? obj.getClass().getSuperclass()
                : obj.getClass();

        // For a RealmObjectProxy, clazz is the superclass computed above, so a managed Channel
        // proxy and an unmanaged Channel both reach this branch and are passed on as Channel.
        if (clazz.equals(Channel.class)) {
            com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.insertOrUpdate(realm, (Channel) obj, cache);
        } else if (clazz.equals(ChannelBannerList.class)) {
            com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.insertOrUpdate(realm, (ChannelBannerList) obj, cache);
        } else if (clazz.equals(ChannelBanners.class)) {
            com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.insertOrUpdate(realm, (ChannelBanners) obj, cache);
        } else if (clazz.equals(ChannelFeatured.class)) {
            com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.insertOrUpdate(realm, (ChannelFeatured) obj, cache);
        } else if (clazz.equals(ChannelPrice.class)) {
            com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.insertOrUpdate(realm, (ChannelPrice) obj, cache);
        } else if (clazz.equals(ChannelsData.class)) {
            com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.insertOrUpdate(realm, (ChannelsData) obj, cache);
        } else if (clazz.equals(EpgTokenList.class)) {
            com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.insertOrUpdate(realm, (EpgTokenList) obj, cache);
        } else if (clazz.equals(OneDayEPGList.class)) {
            com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.insertOrUpdate(realm, (OneDayEPGList) obj, cache);
        } else if (clazz.equals(CouponData.class)) {
            com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.insertOrUpdate(realm, (CouponData) obj, cache);
        } else if (clazz.equals(EsewaData.class)) {
            com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.insertOrUpdate(realm, (EsewaData) obj, cache);
        } else if (clazz.equals(DatumHome.class)) {
            com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.insertOrUpdate(realm, (DatumHome) obj, cache);
        } else if (clazz.equals(HomeData.class)) {
            com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.insertOrUpdate(realm, (HomeData) obj, cache);
        } else if (clazz.equals(ItemHome.class)) {
            com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.insertOrUpdate(realm, (ItemHome) obj, cache);
        } else if (clazz.equals(Banner.class)) {
            com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.insertOrUpdate(realm, (Banner) obj, cache);
        } else if (clazz.equals(Cast.class)) {
            com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.insertOrUpdate(realm, (Cast) obj, cache);
        } else if (clazz.equals(Category.class)) {
            com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.insertOrUpdate(realm, (Category) obj, cache);
        } else if (clazz.equals(Movie.class)) {
            com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.insertOrUpdate(realm, (Movie) obj, cache);
        } else if (clazz.equals(MovieBannerData.class)) {
            com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.insertOrUpdate(realm, (MovieBannerData) obj, cache);
        } else if (clazz.equals(MovieData.class)) {
            com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.insertOrUpdate(realm, (MovieData) obj, cache);
        } else if (clazz.equals(MovieMainCategoryData.class)) {
            com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.insertOrUpdate(realm, (MovieMainCategoryData) obj, cache);
        } else if (clazz.equals(MovieViewAllData.class)) {
            com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.insertOrUpdate(realm, (MovieViewAllData) obj, cache);
        } else if (clazz.equals(RecentlyAdded.class)) {
            com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.insertOrUpdate(realm, (RecentlyAdded) obj, cache);
        } else if (clazz.equals(DataNews.class)) {
            com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.insertOrUpdate(realm, (DataNews) obj, cache);
        } else if (clazz.equals(DataNewsRealm.class)) {
            com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.insertOrUpdate(realm, (DataNewsRealm) obj, cache);
        } else if (clazz.equals(NewsCategoryEvent.class)) {
            com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.insertOrUpdate(realm, (NewsCategoryEvent) obj, cache);
        } else if (clazz.equals(NewsData.class)) {
            com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.insertOrUpdate(realm, (NewsData) obj, cache);
        } else if (clazz.equals(NewsDataCategoryWise.class)) {
            com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.insertOrUpdate(realm, (NewsDataCategoryWise) obj, cache);
        } else if (clazz.equals(NotificationData.class)) {
            com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.insertOrUpdate(realm, (NotificationData) obj, cache);
        } else if (clazz.equals(NotificationResponse.class)) {
            com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.insertOrUpdate(realm, (NotificationResponse) obj, cache);
        } else if (clazz.equals(Paginator.class)) {
            com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.insertOrUpdate(realm, (Paginator) obj, cache);
        } else if (clazz.equals(PlayDateTime.class)) {
            com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.insertOrUpdate(realm, (PlayDateTime) obj, cache);
        } else if (clazz.equals(PlayDurationChannel.class)) {
            com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.insertOrUpdate(realm, (PlayDurationChannel) obj, cache);
        } else if (clazz.equals(PlayDurationMovies.class)) {
            com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.insertOrUpdate(realm, (PlayDurationMovies) obj, cache);
        } else if (clazz.equals(PlayTime.class)) {
            com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.insertOrUpdate(realm, (PlayTime) obj, cache);
        } else if (clazz.equals(PopupMessage.class)) {
            com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.insertOrUpdate(realm, (PopupMessage) obj, cache);
        } else if (clazz.equals(PopUpMessages.class)) {
            com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.insertOrUpdate(realm, (PopUpMessages) obj, cache);
        } else if (clazz.equals(ShowCaseCount.class)) {
            com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.insertOrUpdate(realm, (ShowCaseCount) obj, cache);
        } else if (clazz.equals(User.class)) {
            com_caltelix_tvtodaynepal_entity_UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(UserMessage.class)) {
            com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.insertOrUpdate(realm, (UserMessage) obj, cache);
        } else if (clazz.equals(VersionCheck.class)) {
            com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.insertOrUpdate(realm, (VersionCheck) obj, cache);
        } else if (clazz.equals(SingleVideo.class)) {
            com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.insertOrUpdate(realm, (SingleVideo) obj, cache);
        } else if (clazz.equals(SingleVOD.class)) {
            com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.insertOrUpdate(realm, (SingleVOD) obj, cache);
        } else if (clazz.equals(VODList.class)) {
            com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.insertOrUpdate(realm, (VODList) obj, cache);
        } else if (clazz.equals(VODMainData.class)) {
            com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.insertOrUpdate(realm, (VODMainData) obj, cache);
        } else if (clazz.equals(SubscribeToTopic.class)) {
            // This is the last of the 45 branches, so a SubscribeToTopic object is routed only
            // after 44 failed comparisons.
            com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.insertOrUpdate(realm, (SubscribeToTopic) obj, cache);
        } else {
            // Like the other single-object dispatchers, this ends in a throw for an unmatched
            // class, and no write is attempted.
            throw RealmProxyMediator.b(clazz);
        }
    }

    /**
     * Mirrors the collection insert. The first element fixes the proxy and is passed on alone to
     * insertOrUpdate; the rest follow through the iterator overload, and all calls share one
     * cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // A new cache is made for each call, so two separate insertOrUpdate calls never share
        // entries. Only elements within this one collection do.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection returns at once without any lookup or write.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Any proxy subclass of a model, taken from the first element, is resolved to that
            // model here, in the same way as in the single-object overload.
            Class clazz = (object instanceof RealmObjectProxy)
                    ? object.getClass().getSuperclass()
                    : object.getClass();

            if (clazz.equals(Channel.class)) {
                // If this call throws, the exception leaves the method immediately, and the
                // remaining elements are never handed to the iterator-based call below.
                com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.insertOrUpdate(realm, (Channel) object, cache);
            } else if (clazz.equals(ChannelBannerList.class)) {
                com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.insertOrUpdate(realm, (ChannelBannerList) object, cache);
            } else if (clazz.equals(ChannelBanners.class)) {
                com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.insertOrUpdate(realm, (ChannelBanners) object, cache);
            } else if (clazz.equals(ChannelFeatured.class)) {
                com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.insertOrUpdate(realm, (ChannelFeatured) object, cache);
            } else if (clazz.equals(ChannelPrice.class)) {
                com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.insertOrUpdate(realm, (ChannelPrice) object, cache);
            } else if (clazz.equals(ChannelsData.class)) {
                com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.insertOrUpdate(realm, (ChannelsData) object, cache);
            } else if (clazz.equals(EpgTokenList.class)) {
                com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.insertOrUpdate(realm, (EpgTokenList) object, cache);
            } else if (clazz.equals(OneDayEPGList.class)) {
                com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.insertOrUpdate(realm, (OneDayEPGList) object, cache);
            } else if (clazz.equals(CouponData.class)) {
                com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.insertOrUpdate(realm, (CouponData) object, cache);
            } else if (clazz.equals(EsewaData.class)) {
                com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.insertOrUpdate(realm, (EsewaData) object, cache);
            } else if (clazz.equals(DatumHome.class)) {
                com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.insertOrUpdate(realm, (DatumHome) object, cache);
            } else if (clazz.equals(HomeData.class)) {
                com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.insertOrUpdate(realm, (HomeData) object, cache);
            } else if (clazz.equals(ItemHome.class)) {
                com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.insertOrUpdate(realm, (ItemHome) object, cache);
            } else if (clazz.equals(Banner.class)) {
                com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.insertOrUpdate(realm, (Banner) object, cache);
            } else if (clazz.equals(Cast.class)) {
                com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.insertOrUpdate(realm, (Cast) object, cache);
            } else if (clazz.equals(Category.class)) {
                com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.insertOrUpdate(realm, (Category) object, cache);
            } else if (clazz.equals(Movie.class)) {
                com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.insertOrUpdate(realm, (Movie) object, cache);
            } else if (clazz.equals(MovieBannerData.class)) {
                com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.insertOrUpdate(realm, (MovieBannerData) object, cache);
            } else if (clazz.equals(MovieData.class)) {
                com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.insertOrUpdate(realm, (MovieData) object, cache);
            } else if (clazz.equals(MovieMainCategoryData.class)) {
                com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.insertOrUpdate(realm, (MovieMainCategoryData) object, cache);
            } else if (clazz.equals(MovieViewAllData.class)) {
                com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.insertOrUpdate(realm, (MovieViewAllData) object, cache);
            } else if (clazz.equals(RecentlyAdded.class)) {
                com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.insertOrUpdate(realm, (RecentlyAdded) object, cache);
            } else if (clazz.equals(DataNews.class)) {
                com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.insertOrUpdate(realm, (DataNews) object, cache);
            } else if (clazz.equals(DataNewsRealm.class)) {
                com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.insertOrUpdate(realm, (DataNewsRealm) object, cache);
            } else if (clazz.equals(NewsCategoryEvent.class)) {
                com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.insertOrUpdate(realm, (NewsCategoryEvent) object, cache);
            } else if (clazz.equals(NewsData.class)) {
                com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.insertOrUpdate(realm, (NewsData) object, cache);
            } else if (clazz.equals(NewsDataCategoryWise.class)) {
                com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.insertOrUpdate(realm, (NewsDataCategoryWise) object, cache);
            } else if (clazz.equals(NotificationData.class)) {
                com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.insertOrUpdate(realm, (NotificationData) object, cache);
            } else if (clazz.equals(NotificationResponse.class)) {
                com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.insertOrUpdate(realm, (NotificationResponse) object, cache);
            } else if (clazz.equals(Paginator.class)) {
                com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.insertOrUpdate(realm, (Paginator) object, cache);
            } else if (clazz.equals(PlayDateTime.class)) {
                com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.insertOrUpdate(realm, (PlayDateTime) object, cache);
            } else if (clazz.equals(PlayDurationChannel.class)) {
                com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.insertOrUpdate(realm, (PlayDurationChannel) object, cache);
            } else if (clazz.equals(PlayDurationMovies.class)) {
                com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.insertOrUpdate(realm, (PlayDurationMovies) object, cache);
            } else if (clazz.equals(PlayTime.class)) {
                com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.insertOrUpdate(realm, (PlayTime) object, cache);
            } else if (clazz.equals(PopupMessage.class)) {
                com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.insertOrUpdate(realm, (PopupMessage) object, cache);
            } else if (clazz.equals(PopUpMessages.class)) {
                com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.insertOrUpdate(realm, (PopUpMessages) object, cache);
            } else if (clazz.equals(ShowCaseCount.class)) {
                com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.insertOrUpdate(realm, (ShowCaseCount) object, cache);
            } else if (clazz.equals(User.class)) {
                com_caltelix_tvtodaynepal_entity_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(UserMessage.class)) {
                com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.insertOrUpdate(realm, (UserMessage) object, cache);
            } else if (clazz.equals(VersionCheck.class)) {
                com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.insertOrUpdate(realm, (VersionCheck) object, cache);
            } else if (clazz.equals(SingleVideo.class)) {
                com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.insertOrUpdate(realm, (SingleVideo) object, cache);
            } else if (clazz.equals(SingleVOD.class)) {
                com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.insertOrUpdate(realm, (SingleVOD) object, cache);
            } else if (clazz.equals(VODList.class)) {
                com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.insertOrUpdate(realm, (VODList) object, cache);
            } else if (clazz.equals(VODMainData.class)) {
                com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.insertOrUpdate(realm, (VODMainData) object, cache);
            } else if (clazz.equals(SubscribeToTopic.class)) {
                com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.insertOrUpdate(realm, (SubscribeToTopic) object, cache);
            } else {
                throw RealmProxyMediator.b(clazz);
            }if (iterator.hasNext()) {

                // For example, a list of two User objects sends the first through the User branch
                // above and the second through this iterator call, which finds exactly one element
                // left.
                if (clazz.equals(Channel.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChannelBannerList.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChannelBanners.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChannelFeatured.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChannelPrice.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChannelsData.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EpgTokenList.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OneDayEPGList.class)) {
                    com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CouponData.class)) {
                    com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EsewaData.class)) {
                    com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DatumHome.class)) {
                    com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HomeData.class)) {
                    com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ItemHome.class)) {
                    com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Banner.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Cast.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Category.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Movie.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MovieBannerData.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MovieData.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MovieMainCategoryData.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MovieViewAllData.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RecentlyAdded.class)) {
                    com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DataNews.class)) {
                    com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DataNewsRealm.class)) {
                    com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewsCategoryEvent.class)) {
                    com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewsData.class)) {
                    com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewsDataCategoryWise.class)) {
                    com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NotificationData.class)) {
                    com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NotificationResponse.class)) {
                    com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Paginator.class)) {
                    com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PlayDateTime.class)) {
                    com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PlayDurationChannel.class)) {
                    com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PlayDurationMovies.class)) {
                    com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PlayTime.class)) {
                    com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PopupMessage.class)) {
                    com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PopUpMessages.class)) {
                    com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShowCaseCount.class)) {
                    com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    com_caltelix_tvtodaynepal_entity_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserMessage.class)) {
                    com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VersionCheck.class)) {
                    com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SingleVideo.class)) {
                    com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SingleVOD.class)) {
                    com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VODList.class)) {
                    com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VODMainData.class)) {
                    com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SubscribeToTopic.class)) {
                    com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Like the matching line in the collection insert, this can be reached only if
                    // the two chains here list different classes.
                    throw RealmProxyMediator.b(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz from a JSONObject by calling the proxy's
     * createOrUpdateUsingJsonObject with the same realm, json and update flag. The proxy's result
     * goes through clazz.cast, which checks at run time that it is an instance of clazz before it
     * is returned as E.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
            throws JSONException {
        RealmProxyMediator.a(clazz);

        if (clazz.equals(Channel.class)) {
            // update is forwarded unchanged, and this method adds no behaviour for either value. A
            // JSONException raised by the proxy is not caught here and reaches the caller as
            // declared.
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ChannelBannerList.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ChannelBanners.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ChannelFeatured.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ChannelPrice.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ChannelsData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(EpgTokenList.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OneDayEPGList.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(CouponData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(EsewaData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(DatumHome.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(HomeData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ItemHome.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Banner.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Cast.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Category.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Movie.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(MovieBannerData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(MovieData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(MovieMainCategoryData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(MovieViewAllData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RecentlyAdded.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(DataNews.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(DataNewsRealm.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(NewsCategoryEvent.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(NewsData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(NewsDataCategoryWise.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(NotificationData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(NotificationResponse.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Paginator.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PlayDateTime.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PlayDurationChannel.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PlayDurationMovies.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PlayTime.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PopupMessage.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PopUpMessages.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ShowCaseCount.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(User.class)) {
            // clazz.cast throws ClassCastException if the User proxy returns an object that is not
            // a User. A null result passes through as null, because Class.cast accepts null.
            return clazz.cast(com_caltelix_tvtodaynepal_entity_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(UserMessage.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(VersionCheck.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(SingleVideo.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(SingleVOD.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(VODList.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(VODMainData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(SubscribeToTopic.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An unlisted class is rejected before any JSON is read, because the throw comes after all
        // comparisons and no proxy sees json.
        throw RealmProxyMediator.b(clazz);
    }

    /**
     * Reads one object from a JsonReader through the proxy of clazz and returns it cast to E.
     * Unlike the JSONObject variant, there is no update flag, and failures surface as IOException
     * from the reader or the proxy.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
            throws IOException {
        RealmProxyMediator.a(clazz);

        if (clazz.equals(Channel.class)) {
            // The reader is shared with the proxy, so its position after this call depends on what
            // the Channel proxy consumed from it.
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ChannelBannerList.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ChannelBanners.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ChannelFeatured.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ChannelPrice.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ChannelsData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(EpgTokenList.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OneDayEPGList.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(CouponData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(EsewaData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(DatumHome.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(HomeData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ItemHome.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Banner.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Cast.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Category.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Movie.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(MovieBannerData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(MovieData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(MovieMainCategoryData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(MovieViewAllData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RecentlyAdded.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(DataNews.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(DataNewsRealm.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(NewsCategoryEvent.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(NewsData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(NewsDataCategoryWise.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(NotificationData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(NotificationResponse.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Paginator.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PlayDateTime.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PlayDurationChannel.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PlayDurationMovies.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PlayTime.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PopupMessage.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PopUpMessages.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ShowCaseCount.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(User.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_UserRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(UserMessage.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(VersionCheck.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(SingleVideo.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(SingleVOD.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(VODList.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(VODMainData.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(SubscribeToTopic.class)) {
            return clazz.cast(com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.createUsingJsonStream(realm, reader));
        }
        // This throw happens before the reader is touched, so an unmatched class leaves the stream
        // at its original position.
        throw RealmProxyMediator.b(clazz);
    }

    /**
     * Copies obj into realm, or updates an existing copy when update is true, through the proxy of
     * its model class. Each proxy also receives that class's column info, taken from
     * realm.getSchema().a(...) and cast to the proxy's own ColumnInfo subtype, together with the
     * cache and the import flags.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy is routed by its model class, which is the proxy's superclass.
        Class BaseType = obj instanceof RealmObjectProxy
                ? obj.getClass().getSuperclass()
                : obj.getClass();

        if (BaseType.equals(Channel.class)) {
            // The schema lookup uses the literal Channel.class, the same value as BaseType here,
            // and the result is cast to ChannelColumnInfo. If the schema returned column info of
            // another subtype, that cast would throw ClassCastException before any copying.
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.ChannelColumnInfo) realm.getSchema().a(Channel.class), (Channel) obj, update, cache, flags));
        }
        if (BaseType.equals(ChannelBannerList.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.ChannelBannerListColumnInfo) realm.getSchema().a(ChannelBannerList.class), (ChannelBannerList) obj, update, cache, flags));
        }
        if (BaseType.equals(ChannelBanners.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.ChannelBannersColumnInfo) realm.getSchema().a(ChannelBanners.class), (ChannelBanners) obj, update, cache, flags));
        }
        if (BaseType.equals(ChannelFeatured.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.ChannelFeaturedColumnInfo) realm.getSchema().a(ChannelFeatured.class), (ChannelFeatured) obj, update, cache, flags));
        }
        if (BaseType.equals(ChannelPrice.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.ChannelPriceColumnInfo) realm.getSchema().a(ChannelPrice.class), (ChannelPrice) obj, update, cache, flags));
        }
        if (BaseType.equals(ChannelsData.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.ChannelsDataColumnInfo) realm.getSchema().a(ChannelsData.class), (ChannelsData) obj, update, cache, flags));
        }
        if (BaseType.equals(EpgTokenList.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.EpgTokenListColumnInfo) realm.getSchema().a(EpgTokenList.class), (EpgTokenList) obj, update, cache, flags));
        }
        if (BaseType.equals(OneDayEPGList.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.OneDayEPGListColumnInfo) realm.getSchema().a(OneDayEPGList.class), (OneDayEPGList) obj, update, cache, flags));
        }
        if (BaseType.equals(CouponData.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.CouponDataColumnInfo) realm.getSchema().a(CouponData.class), (CouponData) obj, update, cache, flags));
        }
        if (BaseType.equals(EsewaData.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.EsewaDataColumnInfo) realm.getSchema().a(EsewaData.class), (EsewaData) obj, update, cache, flags));
        }
        if (BaseType.equals(DatumHome.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.DatumHomeColumnInfo) realm.getSchema().a(DatumHome.class), (DatumHome) obj, update, cache, flags));
        }
        if (BaseType.equals(HomeData.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.HomeDataColumnInfo) realm.getSchema().a(HomeData.class), (HomeData) obj, update, cache, flags));
        }
        if (BaseType.equals(ItemHome.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.ItemHomeColumnInfo) realm.getSchema().a(ItemHome.class), (ItemHome) obj, update, cache, flags));
        }
        if (BaseType.equals(Banner.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.BannerColumnInfo) realm.getSchema().a(Banner.class), (Banner) obj, update, cache, flags));
        }
        if (BaseType.equals(Cast.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.CastColumnInfo) realm.getSchema().a(Cast.class), (Cast) obj, update, cache, flags));
        }
        if (BaseType.equals(Category.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().a(Category.class), (Category) obj, update, cache, flags));
        }
        if (BaseType.equals(Movie.class)) {
            // The returned object is cast twice. BaseType.cast checks it against Movie at run
            // time, while the unchecked (E) cast only satisfies the compiler, because BaseType is
            // a raw Class.
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.MovieColumnInfo) realm.getSchema().a(Movie.class), (Movie) obj, update, cache, flags));
        }
        if (BaseType.equals(MovieBannerData.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.MovieBannerDataColumnInfo) realm.getSchema().a(MovieBannerData.class), (MovieBannerData) obj, update, cache, flags));
        }
        if (BaseType.equals(MovieData.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.MovieDataColumnInfo) realm.getSchema().a(MovieData.class), (MovieData) obj, update, cache, flags));
        }
        if (BaseType.equals(MovieMainCategoryData.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.MovieMainCategoryDataColumnInfo) realm.getSchema().a(MovieMainCategoryData.class), (MovieMainCategoryData) obj, update, cache, flags));
        }
        if (BaseType.equals(MovieViewAllData.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.MovieViewAllDataColumnInfo) realm.getSchema().a(MovieViewAllData.class), (MovieViewAllData) obj, update, cache, flags));
        }
        if (BaseType.equals(RecentlyAdded.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.RecentlyAddedColumnInfo) realm.getSchema().a(RecentlyAdded.class), (RecentlyAdded) obj, update, cache, flags));
        }
        if (BaseType.equals(DataNews.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.DataNewsColumnInfo) realm.getSchema().a(DataNews.class), (DataNews) obj, update, cache, flags));
        }
        if (BaseType.equals(DataNewsRealm.class)) {
            // The column info type here is DataNewsRealmColumnInfo, nested in
            // DataNewsRealmRealmProxy. It must stay matched with the DataNewsRealm.class passed to
            // the schema lookup on the same line.
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.DataNewsRealmColumnInfo) realm.getSchema().a(DataNewsRealm.class), (DataNewsRealm) obj, update, cache, flags));
        }
        if (BaseType.equals(NewsCategoryEvent.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.NewsCategoryEventColumnInfo) realm.getSchema().a(NewsCategoryEvent.class), (NewsCategoryEvent) obj, update, cache, flags));
        }
        if (BaseType.equals(NewsData.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.NewsDataColumnInfo) realm.getSchema().a(NewsData.class), (NewsData) obj, update, cache, flags));
        }
        if (BaseType.equals(NewsDataCategoryWise.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.NewsDataCategoryWiseColumnInfo) realm.getSchema().a(NewsDataCategoryWise.class), (NewsDataCategoryWise) obj, update, cache, flags));
        }
        if (BaseType.equals(NotificationData.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.NotificationDataColumnInfo) realm.getSchema().a(NotificationData.class), (NotificationData) obj, update, cache, flags));
        }
        if (BaseType.equals(NotificationResponse.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.NotificationResponseColumnInfo) realm.getSchema().a(NotificationResponse.class), (NotificationResponse) obj, update, cache, flags));
        }
        if (BaseType.equals(Paginator.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.PaginatorColumnInfo) realm.getSchema().a(Paginator.class), (Paginator) obj, update, cache, flags));
        }
        if (BaseType.equals(PlayDateTime.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.PlayDateTimeColumnInfo) realm.getSchema().a(PlayDateTime.class), (PlayDateTime) obj, update, cache, flags));
        }
        if (BaseType.equals(PlayDurationChannel.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.PlayDurationChannelColumnInfo) realm.getSchema().a(PlayDurationChannel.class), (PlayDurationChannel) obj, update, cache, flags));
        }
        if (BaseType.equals(PlayDurationMovies.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.PlayDurationMoviesColumnInfo) realm.getSchema().a(PlayDurationMovies.class), (PlayDurationMovies) obj, update, cache, flags));
        }
        if (BaseType.equals(PlayTime.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.PlayTimeColumnInfo) realm.getSchema().a(PlayTime.class), (PlayTime) obj, update, cache, flags));
        }
        if (BaseType.equals(PopupMessage.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.PopupMessageColumnInfo) realm.getSchema().a(PopupMessage.class), (PopupMessage) obj, update, cache, flags));
        }
        if (BaseType.equals(PopUpMessages.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.PopUpMessagesColumnInfo) realm.getSchema().a(PopUpMessages.class), (PopUpMessages) obj, update, cache, flags));
        }
        if (BaseType.equals(ShowCaseCount.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.ShowCaseCountColumnInfo) realm.getSchema().a(ShowCaseCount.class), (ShowCaseCount) obj, update, cache, flags));
        }
        if (BaseType.equals(User.class)) {
            // cache maps model objects to proxies and is passed through unchanged, so entries the
            // User proxy adds stay visible to the caller after this method returns.
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_UserRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_UserRealmProxy.UserColumnInfo) realm.getSchema().a(User.class), (User) obj, update, cache, flags));
        }
        if (BaseType.equals(UserMessage.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.UserMessageColumnInfo) realm.getSchema().a(UserMessage.class), (UserMessage) obj, update, cache, flags));
        }
        if (BaseType.equals(VersionCheck.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.VersionCheckColumnInfo) realm.getSchema().a(VersionCheck.class), (VersionCheck) obj, update, cache, flags));
        }
        if (BaseType.equals(SingleVideo.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.SingleVideoColumnInfo) realm.getSchema().a(SingleVideo.class), (SingleVideo) obj, update, cache, flags));
        }
        if (BaseType.equals(SingleVOD.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.SingleVODColumnInfo) realm.getSchema().a(SingleVOD.class), (SingleVOD) obj, update, cache, flags));
        }
        if (BaseType.equals(VODList.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.VODListColumnInfo) realm.getSchema().a(VODList.class), (VODList) obj, update, cache, flags));
        }
        if (BaseType.equals(VODMainData.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.VODMainDataColumnInfo) realm.getSchema().a(VODMainData.class), (VODMainData) obj, update, cache, flags));
        }
        if (BaseType.equals(SubscribeToTopic.class)) {
            return (E) BaseType.cast(com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.copyOrUpdate(realm, (com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.SubscribeToTopicColumnInfo) realm.getSchema().a(SubscribeToTopic.class), (SubscribeToTopic) obj, update, cache, flags));
        }
        // The throw uses BaseType, the resolved model class, not the class of obj. For a proxy of
        // an unknown model, the value passed to b is that proxy's superclass.
        throw RealmProxyMediator.b(BaseType);
    }

    /**
     * Produces a detached copy of an object through its proxy, going no more than maxDepth levels
     * deep. The current depth is passed as 0, so the proxy counts depth from the object given
     * here, and the cache is shared with the caller.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Detached copies are made from proxies, so the model class is the superclass.
        Class SuperType = realmObject.getClass().getSuperclass();

        // No instanceof check is made here, so a ChannelRealmProxy yields Channel.class. An
        // instance whose own class is a model has some other superclass, and unless that
        // superclass is one of the 45 classes, it reaches the throw.
        if (SuperType.equals(Channel.class)) {
            // 0 is the starting depth and maxDepth is forwarded unchanged. For example, with
            // maxDepth 2 the proxy receives (realmObject, 0, 2, cache).
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelRealmProxy.createDetachedCopy((Channel) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(ChannelBannerList.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelBannerListRealmProxy.createDetachedCopy((ChannelBannerList) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(ChannelBanners.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelBannersRealmProxy.createDetachedCopy((ChannelBanners) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(ChannelFeatured.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelFeaturedRealmProxy.createDetachedCopy((ChannelFeatured) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(ChannelPrice.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelPriceRealmProxy.createDetachedCopy((ChannelPrice) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(ChannelsData.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_channels_ChannelsDataRealmProxy.createDetachedCopy((ChannelsData) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(EpgTokenList.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_channels_EpgTokenListRealmProxy.createDetachedCopy((EpgTokenList) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(OneDayEPGList.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_channels_OneDayEPGListRealmProxy.createDetachedCopy((OneDayEPGList) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(CouponData.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_coupon_CouponDataRealmProxy.createDetachedCopy((CouponData) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(EsewaData.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_esewa_EsewaDataRealmProxy.createDetachedCopy((EsewaData) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(DatumHome.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_homedata_DatumHomeRealmProxy.createDetachedCopy((DatumHome) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(HomeData.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_homedata_HomeDataRealmProxy.createDetachedCopy((HomeData) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(ItemHome.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_homedata_ItemHomeRealmProxy.createDetachedCopy((ItemHome) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(Banner.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_movies_BannerRealmProxy.createDetachedCopy((Banner) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(Cast.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_movies_CastRealmProxy.createDetachedCopy((Cast) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(Category.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_movies_CategoryRealmProxy.createDetachedCopy((Category) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(Movie.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_movies_MovieRealmProxy.createDetachedCopy((Movie) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(MovieBannerData.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_movies_MovieBannerDataRealmProxy.createDetachedCopy((MovieBannerData) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(MovieData.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_movies_MovieDataRealmProxy.createDetachedCopy((MovieData) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(MovieMainCategoryData.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_movies_MovieMainCategoryDataRealmProxy.createDetachedCopy((MovieMainCategoryData) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(MovieViewAllData.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_movies_MovieViewAllDataRealmProxy.createDetachedCopy((MovieViewAllData) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(RecentlyAdded.class)) {
            // As in every branch here, the argument is cast to the model type, RecentlyAdded, not
            // to its proxy type, so the proxy's static method is called with the model-typed
            // reference.
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_movies_RecentlyAddedRealmProxy.createDetachedCopy((RecentlyAdded) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(DataNews.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_news_DataNewsRealmProxy.createDetachedCopy((DataNews) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(DataNewsRealm.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_news_DataNewsRealmRealmProxy.createDetachedCopy((DataNewsRealm) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(NewsCategoryEvent.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_news_NewsCategoryEventRealmProxy.createDetachedCopy((NewsCategoryEvent) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(NewsData.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_news_NewsDataRealmProxy.createDetachedCopy((NewsData) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(NewsDataCategoryWise.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_news_NewsDataCategoryWiseRealmProxy.createDetachedCopy((NewsDataCategoryWise) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(NotificationData.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_notification_NotificationDataRealmProxy.createDetachedCopy((NotificationData) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(NotificationResponse.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_notification_NotificationResponseRealmProxy.createDetachedCopy((NotificationResponse) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(Paginator.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_notification_PaginatorRealmProxy.createDetachedCopy((Paginator) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(PlayDateTime.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayDateTimeRealmProxy.createDetachedCopy((PlayDateTime) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(PlayDurationChannel.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayDurationChannelRealmProxy.createDetachedCopy((PlayDurationChannel) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(PlayDurationMovies.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayDurationMoviesRealmProxy.createDetachedCopy((PlayDurationMovies) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(PlayTime.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_playtime_PlayTimeRealmProxy.createDetachedCopy((PlayTime) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(PopupMessage.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_PopupMessageRealmProxy.createDetachedCopy((PopupMessage) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(PopUpMessages.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_PopUpMessagesRealmProxy.createDetachedCopy((PopUpMessages) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(ShowCaseCount.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_ShowCaseCountRealmProxy.createDetachedCopy((ShowCaseCount) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(User.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(UserMessage.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_UserMessageRealmProxy.createDetachedCopy((UserMessage) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(VersionCheck.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_VersionCheckRealmProxy.createDetachedCopy((VersionCheck) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(SingleVideo.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_vod_SingleVideoRealmProxy.createDetachedCopy((SingleVideo) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(SingleVOD.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_vod_SingleVODRealmProxy.createDetachedCopy((SingleVOD) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(VODList.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_vod_VODListRealmProxy.createDetachedCopy((VODList) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(VODMainData.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_entity_vod_VODMainDataRealmProxy.createDetachedCopy((VODMainData) realmObject, 0, maxDepth, cache));
        }
        if (SuperType.equals(SubscribeToTopic.class)) {
            return (E) SuperType.cast(com_caltelix_tvtodaynepal_utils_SubscribeToTopicRealmProxy.createDetachedCopy((SubscribeToTopic) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass is none of the 45 classes. The value passed to b is that
        // superclass, not the class of realmObject.
        throw RealmProxyMediator.b(SuperType);
    }

    /**
     * Reports a flag to RealmProxyMediator callers; this implementation answers the same value for
     * every call.
     */
    @Override
    public boolean transformerApplied() {
        // The value is constant and depends on no model class or state.
        return true;
    }
}
