/*
 * Shows a list of ItemHome entries in a RecyclerView as channel tiles, movie tiles, view-all tiles
 * or news rows, and splices native ad rows into movie, view-all and tab-5 news lists once an ad
 * has loaded. The constructor opens the default Realm and starts a NativeAdsManager. onAdsLoaded
 * fills the shared ads list and currentAd and refreshes; from then on getItemCount adds
 * adSlotCount rows and getItemViewType places ad rows at fixed positions. onBindViewHolder and the
 * holders' click handlers subtract those ad rows from the adapter position with the same
 * arithmetic to find the list index, so counting, typing and mapping must change together. Taps
 * open detail or player screens through intents, and the news save icons write a DataNews copy in
 * an async Realm transaction and post it on EventBus.
 */
package com.caltelix.tvtodaynepal.adapter.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.homedata.ItemHome;
import com.caltelix.tvtodaynepal.entity.news.DataNews;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.modules.main.news.NewsDetailsActivity;
import com.caltelix.tvtodaynepal.modules.main.vod.VODPlayerActivity;
import com.caltelix.tvtodaynepal.utils.BuyDialog;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.dordevex.TvShowPlayingActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Adapter for one horizontal or view-all list. tabPos picks the layout family and the ad pattern.
 * It receives its own NativeAdsManager callbacks through onAdsLoaded and onAdError.
 */
public class ChannelHorizontalRecyclerViewAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> implements BuyDialog.SingleChannelBuyConformListener, NativeAdsManager.Listener{
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct. AD_TYPE_VOD_VIEWALL (0) is inflated as an ad
     * only on tab 2.
     */
    private static final int TYPE_CHANNEL = 5;
    private static final int TYPE_MOVIE = 2;
    private static final int TYPE_MOVIE_VIEWALL = 7;
    private static final int TYPE_NEWS = 4;
    private static final int AD_TYPE_FULL = 1;
    private static final int AD_TYPE_FULL_NEWS = 3;
    private static final int AD_TYPE_VOD_VIEWALL = 0;
    /**
     * An Activity rather than a plain Context, because it is used to find the content view for
     * snackbars and to start activities.
     */
    private Activity mContext;
    private ArrayList<ItemHome> itemHomesList;
    Realm realm;
    MainApplication app;
    /**
     * Tab index from the caller. 2 selects the view-all layouts and their ad pattern, and 5 turns
     * on ad rows in news lists; other values use the plain horizontal layouts with ads only in
     * movie lists.
     */
    private int tabPos;
    CheckNetworkType networkChecker;
    /**
     * Ad row spacing: with ads loaded, movie and view-all lists get an ad at 5, 10, 15 and so on,
     * and tab-5 news lists at 1, 6, 11 and so on. AD_DISPLAY_FREQUENCY is also the number of ads
     * asked of the manager.
     */
    private static final int AD_DISPLAY_FREQUENCY = 5;
    private static final int AD_DISPLAY_FREQUENCY_VOD = 5;
    private static final int AD_DISPLAY_FREQUENCY_NEWS = 5;
    /**
     * Filled only by onAdsLoaded. Whether it is empty decides, throughout the adapter, whether ad
     * rows exist and whether positions are shifted. currentAd is the ad delivered most recently.
     */
    List<NativeAd> ads;
    NativeAd currentAd;
    NativeAdsManager adsManager;

    /**
     * itemHomesList is kept by reference, so dataNotifyChanged appends into the caller's list.
     * Because ad loading starts here, the first layout has no ad rows, and the list is laid out
     * again when onAdsLoaded arrives.
     */
    public ChannelHorizontalRecyclerViewAdapter(Activity context, ArrayList<ItemHome> itemHomesList, int tabPos) {
        mContext = context;
        this.itemHomesList = itemHomesList;
        // Realm instance used only by the save and unsave transactions in showNewsData.
        realm = Realm.getDefaultInstance();
        app = (MainApplication) mContext.getApplicationContext();
        this.tabPos = tabPos;
        networkChecker = new CheckNetworkType(mContext);
        ads = new ArrayList<>();
        // Asks the manager for AD_DISPLAY_FREQUENCY ads for the configured placement. The listener
        // is attached right after loading starts.
        adsManager = new NativeAdsManager(context, LinkConfig.FACEBOOK_NATIVE_ADS_ANDROID, AD_DISPLAY_FREQUENCY);
        adsManager.loadAds();
        adsManager.setListener(this);
    }

    /**
     * Chooses the layout by view type. The two full-width ad types are tested first. On tab 2 the
     * view-all ad gets its own layout and every other type gets the single view-all tile.
     * Elsewhere the choice is channel, news or, for anything else, the movie tile.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE_FULL) {
            View adsLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fb_native_home_ads, parent, false);
            return new AdsViewHolder(adsLayout);
        }  else if (viewType == AD_TYPE_FULL_NEWS) {
            View adsLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fb_native_home_news_ads, parent, false);
            return new AdsViewHolder(adsLayout);
        } else {
            // On tab 2 every non-ad row uses MovieViewSingleHolder, whatever the item's type.
            if (tabPos == 2) {
                if(viewType == AD_TYPE_VOD_VIEWALL) {
                    View adsLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_fb_native_movie_viewall_ads, parent, false);
                    return new AdsViewHolder(adsLayout);
                }

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_all_single_movie, parent, false);
                return new MovieViewSingleHolder(view);
            }

            if (viewType == TYPE_CHANNEL) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_channel_horizontal_items, parent, false);
                return new ViewHolder(view);
            } else if (viewType == TYPE_NEWS) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_home, parent, false);
                return new NewsViewHolder(view);
            }
            else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_single_item, parent, false);
                return new MovieViewHolder(view);
            }
        }
    }

    /**
     * Binds a view-all tile for list index position, which onBindViewHolder has already shifted
     * past ad rows. The logo is tried from Picasso's local cache only (NetworkPolicy.OFFLINE); if
     * that fails, it is requested again without the policy so it can come over the network. A null
     * or empty logo skips loading.
     */
    private void setTheSingViewMove(MovieViewSingleHolder viewHolder, final int position) {
        String title = itemHomesList.get(position).getTitle();

        if (itemHomesList.get(position).getLogo() != null
                && !(itemHomesList.get(position).getLogo()).equalsIgnoreCase("")) {
            Picasso.with(mContext)
                    .load(itemHomesList.get(position).getLogo())
                    .placeholder(R.drawable.placeholder_movie_1)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // Second attempt with no offline policy and the same placeholder; it
                            // reads the item again at the captured position.
                            Picasso.with(mContext)
                                    .load(itemHomesList.get(position).getLogo())
                                    .placeholder(R.drawable.placeholder_movie_1)
                                    .into(viewHolder.itemImage);
                        }
                    });
        }

        // Channel items also load their logo into videoIcon, but the icon is set GONE in both
        // branches, so only the main image is visible.
        if (itemHomesList.get(position).getType().equalsIgnoreCase("channel")) {
            viewHolder.videoIcon.setVisibility(View.GONE);
            if (itemHomesList.get(position).getLogo() != null
                    && !(itemHomesList.get(position).getLogo()).equalsIgnoreCase("")) {
                Picasso.with(mContext)
                        .load(itemHomesList.get(position).getLogo())
                        .placeholder(R.drawable.placeholder_movie_1)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(viewHolder.videoIcon, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                Picasso.with(mContext)
                                        .load(itemHomesList.get(position).getLogo())
                                        .placeholder(R.drawable.placeholder_movie_1)
                                        .into(viewHolder.videoIcon);
                            }
                        });
            }
        } else {
            viewHolder.videoIcon.setVisibility(View.GONE);
        }

        viewHolder.itemTitle.setText(title);
    }

    /**
     * Binds a horizontal movie tile at an ad-adjusted list index. The badge layout is set visible
     * or gone on every bind so recycled holders keep no stale badge. A count of 12 shows as "12
     * +", and zero or less hides the badge.
     */
    private void setTheViewMovie(RecyclerView.ViewHolder holder, final int position) {
        String title = itemHomesList.get(position).getTitle();
        final MovieViewHolder viewHolder = (MovieViewHolder) holder;

        if (itemHomesList.get(position).getCount() > 0) {
            viewHolder.listLayout.setVisibility(View.VISIBLE);
            viewHolder.videoCount.setText(itemHomesList.get(position).getCount() + " +");
        } else {
            viewHolder.listLayout.setVisibility(View.GONE);
        }

        if (itemHomesList.get(position).getLogo() != null
                && !(itemHomesList.get(position).getLogo()).equalsIgnoreCase("")) {
            Picasso.with(mContext)
                    .load(itemHomesList.get(position).getLogo())
                    .placeholder(R.drawable.placeholder_movie_1)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            Picasso.with(mContext)
                                    .load(itemHomesList.get(position).getLogo())
                                    .placeholder(R.drawable.placeholder_movie_1)
                                    .into(viewHolder.itemImage);
                        }
                    });
        }

        viewHolder.itemTitle.setText(title);
    }

    /**
     * Sizes and fills a channel tile. position is the raw adapter position, and it equals the list
     * index because channel lists never get ad rows.
     */
    private void showChannelData(int position, RecyclerView.ViewHolder holder) {
        String title = itemHomesList.get(position).getTitle();
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The tile is a third of the display width and the frame height copies that width, so a
        // 1080-pixel-wide screen gives 360 by 360 tiles.
        viewHolder.linear_channel.getLayoutParams().width =
                mContext.getResources().getDisplayMetrics().widthPixels / 3;
        viewHolder.frameLayout.getLayoutParams().height = viewHolder.linear_channel.getLayoutParams().width;

        // getLogo must not be null here. Only a non-empty logo is loaded, cache first and then
        // over the network.
        if (!(itemHomesList.get(position).getLogo()).equalsIgnoreCase("")) {
            Picasso.with(mContext)
                    .load(itemHomesList.get(position).getLogo())
                    .placeholder(R.drawable.placeholder_livetv)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(viewHolder.itemBackGround, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            Picasso.with(mContext)
                                    .load(itemHomesList.get(position).getLogo())
                                    .placeholder(R.drawable.placeholder_livetv)
                                    .into(viewHolder.itemBackGround);
                        }
                    });
        }


        viewHolder.itemTitle.setText(title);
    }

    /**
     * Fills an ad row. The first ad in ads is used in preference to the nativeAd argument, so
     * every ad row shows that one ad, and the argument is used only while ads is empty.
     */
    private void showFacebookAds(RecyclerView.ViewHolder holder, NativeAd nativeAd, int pos) {
        NativeAd ad;
        if (ads.size() != 0){
            ad = ads.get(0);
        } else {
            ad = nativeAd;
        }
        final AdsViewHolder adView = (AdsViewHolder) holder;
        LinearLayout mainLayout = adView.adsMainLayout;
        // The row is hidden when no ad is available or pos is 0. The patterns in getItemViewType
        // never put an ad row at position 0.
        if(ad!=null && pos != 0) {
            mainLayout.setVisibility(View.VISIBLE);
            MediaView adIcon = adView.adIconView;
            TextView adtitle = adView.adTitleView;
            TextView adbody = adView.adBodyView;
            LinearLayout adChoicesContainer = adView.adChoicesView;
            MediaView adCoverImage = adView.adMediaView;
            TextView adSocialContext = adView.adSocialContextView;
            TextView sponsoredLabel = adView.adSponsoredView;
            Button adCallToAction = adView.adCallToAction;

            adtitle.setText(ad.getAdvertiserName());
            adbody.setText(ad.getAdBodyText());
            adSocialContext.setText(ad.getAdSocialContext());
            sponsoredLabel.setText(ad.getSponsoredTranslation());
            adCallToAction.setText(ad.getAdCallToAction());
            // Only the call-to-action button and the cover media respond to taps. The whole row is
            // registered as the ad view, together with the media and icon views.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adCoverImage);
            ad.registerViewForInteraction(adView.container, adCoverImage, adIcon, clickableViews);
        } else {
            mainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a news row. position is the list index after onBindViewHolder removed the tab-5 ad
     * rows, and the click listeners below capture it, so a save or unsave tap acts on the item
     * that was bound.
     */
    private void showNewsData(final int position, RecyclerView.ViewHolder holder) {

        final NewsViewHolder newsViewHolder = (NewsViewHolder) holder;

        final ItemHome item = itemHomesList.get(position);
        // getImage must not be null. An empty image takes the fallback branch, which loads a fixed
        // string with the news placeholder.
        if (!item.getImage().equalsIgnoreCase("")) {
            Picasso.with(mContext)
                    .load(item.getImage())
                    .placeholder(R.drawable.placeholder_news)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(newsViewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            Picasso.with(mContext)
                                    .load(item.getImage())
                                    .placeholder(R.drawable.placeholder_news)
                                    .into(newsViewHolder.itemImage);
                        }
                    });
        } else {
            Picasso.with(mContext)
                    .load("abcdefghi")
                    .placeholder(R.drawable.placeholder_news)
                    .into(newsViewHolder.itemImage);
        }
        newsViewHolder.itemTitle.setText(item.getTitle());

        // Spaces and line breaks are removed before the test. For example, "World News\n" shows as
        // "WorldNews", and a category of only blanks gets the fixed label.
        String category = item.getCategory().replaceAll(" ", "").replaceAll("\n", "");
        if (category.equalsIgnoreCase("")) {
            newsViewHolder.tvCategory.setText("NTV News");
        } else {
            newsViewHolder.tvCategory.setText(category);
        }

        item.getPublishedDate().split(" ");

        // The published date is shown as stored.
        newsViewHolder.tvSourceTime.setText(item.getPublishedDate());

        // Both icons are made clickable again on every bind, because holders are recycled.
        newsViewHolder.imgUnSavedNews.setClickable(true);
        newsViewHolder.imgSavedNews.setClickable(true);

        // Each entity such as &amp; or &#39; is matched on its own and replaced by a space:
        // "x&amp;y&lt;z" becomes "x y z".
        String htxt = Pattern.compile("&#?[a-zA-Z0-9]+;").matcher(itemHomesList.get(position).getDescription()).replaceAll(" ");



        // The SDK level picks which Utils helper cleans the entity-free text: stripHtml from
        // Android N (API 24) on, replaceHtml below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newsViewHolder.tvDescription.setText(Utils.stripHtml(htxt));
        } else {
            newsViewHolder.tvDescription.setText(Utils.replaceHtml(htxt));
        }

        // Saving builds a new DataNews from the list item and marks the item saved in memory at
        // once. It then writes the copy with saved set to true in a background Realm transaction
        // and posts it on EventBus from inside that transaction. The icons swap only in the
        // success callback; on error only a snackbar appears and the in-memory flag stays true.
        newsViewHolder.imgSavedNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DataNews news = new DataNews();
                news.setCategory(itemHomesList.get(position).getCategory());
                news.setDescription(itemHomesList.get(position).getDescription());
                news.setGuid(itemHomesList.get(position).getGuid());
                news.setImage(itemHomesList.get(position).getImage());
                news.setLink(itemHomesList.get(position).getLink());
                news.setPublishedDate(itemHomesList.get(position).getPublishedDate());
                news.setTitle(itemHomesList.get(position).getTitle());
                news.setSource(itemHomesList.get(position).getSource());
                itemHomesList.get(position).setSaved(true);
                // execute receives its own Realm instance as a parameter, which shadows the realm
                // field, so the write runs on that instance and not on the adapter's.
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        DataNews tNews = realm.where(DataNews.class).equalTo("guid", news.getGuid()).findFirst();
                        if (news != null) {
                            news.setSaved(true);
                            realm.insertOrUpdate(news);
                            EventBus.getDefault().post(news);
                        }
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {

                        // On success this holder hides the save icon and shows the unsave icon.
                        Snackbar.make(mContext.findViewById(android.R.id.content), "Saved !!", Snackbar.LENGTH_SHORT).show();
                        newsViewHolder.imgSavedNews.setVisibility(View.GONE);
                        newsViewHolder.imgUnSavedNews.setVisibility(View.VISIBLE);
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        Snackbar.make(mContext.findViewById(android.R.id.content), "Error Occured !!", Snackbar.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Mirrors the save path: the same copy is built with saved set to false, the row is
        // written again with insertOrUpdate rather than deleted, and the success callback swaps
        // the icons back.
        newsViewHolder.imgUnSavedNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DataNews news = new DataNews();
                news.setCategory(itemHomesList.get(position).getCategory());
                news.setDescription(itemHomesList.get(position).getDescription());
                news.setGuid(itemHomesList.get(position).getGuid());
                news.setImage(itemHomesList.get(position).getImage());
                news.setLink(itemHomesList.get(position).getLink());
                news.setPublishedDate(itemHomesList.get(position).getPublishedDate());
                news.setTitle(itemHomesList.get(position).getTitle());
                news.setSource(itemHomesList.get(position).getSource());
                itemHomesList.get(position).setSaved(false);
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        DataNews tNews = realm.where(DataNews.class).equalTo("guid", news.getGuid()).findFirst();
                        Timber.d("deleted news" + tNews);
                        if (news != null) {
                            news.setSaved(false);
                            realm.insertOrUpdate(news);
                            EventBus.getDefault().post(news);
                            Timber.d("deleted news" + news.getTitle());
                        }
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {

                        Snackbar.make(mContext.findViewById(android.R.id.content), "Removed from Saved News !!", Snackbar.LENGTH_SHORT).show();
                        newsViewHolder.imgUnSavedNews.setVisibility(View.GONE);
                        newsViewHolder.imgSavedNews.setVisibility(View.VISIBLE);
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        Snackbar.make(mContext.findViewById(android.R.id.content), "Error", Snackbar.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * Appends to the current list, which is the caller's list if it was passed in the constructor,
     * then redraws everything. The number and positions of ad rows follow from the new size.
     */
    public void dataNotifyChanged(ArrayList<ItemHome> itemHome){
        this.itemHomesList.addAll(itemHome);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference instead of copying it, so later appends through
     * dataNotifyChanged go into this new list.
     */
    public void dataNotifyHomeChanged(ArrayList<ItemHome> itemHomes, int pos){
        this.itemHomesList = itemHomes;
        notifyDataSetChanged();
    }

    /**
     * Number of ad rows to add once ads exist, chosen by tab and by the first item's type. Channel
     * lists outside tab 2 get none. News lists get (size + 3) / 4 on tab 5 and none elsewhere.
     * Movie lists and all tab-2 lists get (size - 1) / 4. For example, 10 news items on tab 5 give
     * 13 / 4 = 3 ads, at positions 1, 6 and 11 of 13 rows.
     */
    private int adSlotCount() {
        int size = itemHomesList.size();
        if (size == 0) {
            return 0;
        }
        // Only the first item's type is checked, so the whole list is counted as one kind.
        String type = itemHomesList.get(0).getType();
        if (tabPos != 2 && type.equalsIgnoreCase("channel")) {
            return 0;
        }
        if (tabPos != 2 && type.equalsIgnoreCase("news")) {
            return tabPos == 5 ? (size + 3) / (AD_DISPLAY_FREQUENCY_NEWS - 1) : 0;
        }
        return (size - 1) / (AD_DISPLAY_FREQUENCY - 1);
    }

    @Override
    public int getItemCount() {
        // Each ad slot in the pattern adds one row. With 12 movie items and one loaded ad, the
        // adapter reports 14 rows. ads only grows in onAdsLoaded, so the row count and the
        // ad-slot pattern change only after that callback.
        if (ads.size() != 0) {
            return itemHomesList.size() + adSlotCount();
        } else {
            // Before any ad loads, rows map one-to-one onto the list.
            return itemHomesList.size();
        }
    }

    /**
     * The position patterns here must agree with adSlotCount and with the subtraction in
     * onBindViewHolder and the click handlers, or list lookups will land on the wrong item or run
     * past the end.
     */
    @Override
    public int getItemViewType(final int position) {
        // Tab 2 uses only the view-all tile and its ad type. With ads loaded, every nonzero
        // multiple of 5 is an ad.
        if (tabPos == 2) {
            if (ads.size() != 0) {
                if (position == 0) {
                    return TYPE_MOVIE_VIEWALL;
                }else if (position % AD_DISPLAY_FREQUENCY_VOD == 0) {
                    return AD_TYPE_VOD_VIEWALL;
                } else {
                    return TYPE_MOVIE_VIEWALL;
                }
            } else  {
                return TYPE_MOVIE_VIEWALL;
            }
        } else {
            // Outside tab 2 the type is read from the list at the raw adapter position, capped at
            // the last item, not at the ad-adjusted index used when binding.
            String type = itemHomesList.get(Math.min(position, itemHomesList.size() - 1)).getType();
            // Channel rows are TYPE_CHANNEL with or without ads, which matches the zero ad slots
            // adSlotCount gives channel lists.
            if (type.equalsIgnoreCase("channel")) {
                if (ads.size() != 0) {
                    if (position % AD_DISPLAY_FREQUENCY == 0) {
                        return TYPE_CHANNEL;
                    } else {
                        return TYPE_CHANNEL;
                    }
                } else {
                    return TYPE_CHANNEL;
                }
            } else if (type.equalsIgnoreCase("news")) {
                // Only tab-5 news lists get ads, at positions 1, 6, 11 and so on. News on any
                // other tab is always TYPE_NEWS.
                if (tabPos == 5) {
                    if (ads.size() != 0 && position % AD_DISPLAY_FREQUENCY_NEWS == 1) {
                        return AD_TYPE_FULL_NEWS;
                    } else {
                        return TYPE_NEWS;
                    }
                } else if (position == 0) {
                    return TYPE_NEWS;
                } else {
                    return TYPE_NEWS;
                }
            } else {
                // Any other type is a movie row. With ads loaded, 5, 10, 15 and so on are
                // AD_TYPE_FULL, and position 0 stays a movie.
                if (ads.size() != 0) {
                    if (position == 0) {
                        return TYPE_MOVIE;
                    } else if (position % AD_DISPLAY_FREQUENCY == 0) {
                        return AD_TYPE_FULL;
                    } else {
                        return TYPE_MOVIE;
                    }
                } else {
                    return TYPE_MOVIE;
                }
            }
        }
    }

    @Override
    public void onSingleChannelBuyConform(String channel, String packageId, String planName) {

    }

    /**
     * Holder for a news row. Tapping the row opens the detail screen, while the save icons get
     * their listeners on each bind in showNewsData.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private TextView tvCategory, tvSourceTime, tvDescription;

        private ImageView imgSavedNews, imgUnSavedNews;

        private ImageView itemImage;
        private TextView itemTitle;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setClickable(true);
            itemView.setOnClickListener(NewsViewHolder.this);


            itemImage = itemView.findViewById(R.id.imageView);
            itemTitle = itemView.findViewById(R.id.tvTitle);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            tvSourceTime = itemView.findViewById(R.id.tvSource);
            imgSavedNews = itemView.findViewById(R.id.imgSaved);
            imgUnSavedNews = itemView.findViewById(R.id.imgUnsaved);
            tvDescription = itemView.findViewById(R.id.txt_description);
        }

        @Override
        public void onClick(View v) {

            // A full-screen ad is requested on every tap before the position is resolved. Unlike
            // the other holders, news taps have no connectivity check.
            MainActivity.loadFullScreenAd(mContext, app);

            int position = getAdapterPosition();
            if (ads.size() != 0 && tabPos == 5) {
                // On tab 5 with ads, the ad slots are removed from the adapter position to find
                // the list item. Example: position 7 becomes 6, then 6 - 1 = 5 after the second
                // step.
                if (position >= 2){
                    position = position - 1;
                }
                position = position - position / AD_DISPLAY_FREQUENCY_NEWS;
            }

            Intent newsIntent = new Intent(mContext, NewsDetailsActivity.class);

            // The detail screen receives a fresh DataNews copy, including the current saved flag,
            // under the "data" extra. putExtra accepts this object only because DataNews is
            // Parcelable or Serializable.
            DataNews data = new DataNews();
            data.setCategory(itemHomesList.get(position).getCategory());
            data.setDescription(itemHomesList.get(position).getDescription());
            data.setGuid(itemHomesList.get(position).getGuid());
            data.setImage(itemHomesList.get(position).getImage());
            data.setLink(itemHomesList.get(position).getLink());
            data.setPublishedDate(itemHomesList.get(position).getPublishedDate());
            data.setTitle(itemHomesList.get(position).getTitle());
            data.setSource(itemHomesList.get(position).getSource());
            data.setSaved(itemHomesList.get(position).isSaved());

            newsIntent.putExtra("data", data);
            mContext.startActivity(newsIntent);
        }
    }

    /**
     * View-all tile. The layout holds two sets of views, and the first list item's type picks
     * which set is bound.
     */
    public class MovieViewSingleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView itemImage, videoIcon;
        private TextView itemTitle,movie_casts;
        private CardView card_news;
        private View views;

        public MovieViewSingleHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(MovieViewSingleHolder.this);
            videoIcon = itemView.findViewById(R.id.videoIcon);
            movie_casts = itemView.findViewById(R.id.movie_casts);
            card_news = itemView.findViewById(R.id.card_news);
            views = itemView.findViewById(R.id.view);

            // Index 0 exists whenever a holder is created, because getItemCount reports no rows
            // for an empty list. Channel lists bind into the card views and show the card; other
            // lists hide the card and use the home movie views.
            if(itemHomesList.get(0).getType().equalsIgnoreCase("channel")){
                itemImage = itemView.findViewById(R.id.img_movie_view_all);
                itemTitle = itemView.findViewById(R.id.title_movie);
                card_news.setVisibility(View.VISIBLE);
            }else {
                card_news.setVisibility(View.GONE);
                itemImage = itemView.findViewById(R.id.home_movie);
                itemTitle = itemView.findViewById(R.id.movieTitle);
            }

        }

        @Override
        public void onClick(View v) {

            MainActivity.loadFullScreenAd(mContext, app);

            // While offline the tap only shows a snackbar and nothing opens.
            if (!networkChecker.isOnline()) {
                Snackbar.make(mContext.findViewById(android.R.id.content),
                        mContext.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
            } else {
                // Same mapping as binding view-all tiles.
                int position = getAdapterPosition();
                if (ads.size() != 0) {
                    // For example, adapter position 13 maps to 13 - 13 / 5 = 11, skipping the ads
                    // at 5 and 10.
                    position = position - position / AD_DISPLAY_FREQUENCY_VOD;
                }
                // The playlist test is a substring match and runs first, so any type containing
                // "playlist" opens the VOD player before the exact channel and news matches are
                // tried. All remaining types open TvShowPlayingActivity.
                if (itemHomesList.get(position).getType().contains("playlist")) {

                    Intent videoPlaylistIntent = new Intent(mContext, VODPlayerActivity.class);
                    // The player receives the id as a string under "playlist_id".
                    videoPlaylistIntent.putExtra("playlist_id", String.valueOf(itemHomesList.get(position).getId()));
                    mContext.startActivity(videoPlaylistIntent);
                } else {
                    if (itemHomesList.get(position).getType().equalsIgnoreCase("channel")) {
                        Intent vodButtonIntent = new Intent(mContext, MainActivity.class);
                        vodButtonIntent.putExtra("position", 1);
                        // positionLive carries the ad-adjusted list index, not the adapter
                        // position.
                        vodButtonIntent.putExtra("positionLive", position);
                        vodButtonIntent.putExtra("slug", itemHomesList.get(position).getSlug());
                        vodButtonIntent.putExtra("channelName", itemHomesList.get(position).getTitle());
                        mContext.startActivity(vodButtonIntent);
                    } else if (itemHomesList.get(position).getType().equalsIgnoreCase("news")) {
                        Intent newsButtonIntent = new Intent(mContext, MainActivity.class);
                        newsButtonIntent.putExtra("position", 3);
                        newsButtonIntent.putExtra("slug", itemHomesList.get(position).getSlug());
                        mContext.startActivity(newsButtonIntent);
                    } else {
                        Intent liveIntent = new Intent(mContext, TvShowPlayingActivity.class);
                        liveIntent.putExtra("position", 2);
                        liveIntent.putExtra("id", itemHomesList.get(position).getId());
                        liveIntent.putExtra("isPlaylist", itemHomesList.get(position).isPlaylist());
                        liveIntent.putExtra("title", itemHomesList.get(position).getTitle());
                        liveIntent.putExtra("logo", itemHomesList.get(position).getLogo());
                        liveIntent.putExtra("background", itemHomesList.get(position).getBackgroundLogo());
                        mContext.startActivity(liveIntent);
                    }
                }
            }
        }
    }

    /**
     * Horizontal movie tile. A tap maps the adapter position back to the list index as TYPE_MOVIE
     * binding does, then opens the movie detail screen for "vod" items and the player for every
     * other type.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView itemImage;
        private TextView itemTitle, videoCount;
        private CardView cardViewVod;
        RelativeLayout listLayout;

        public MovieViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(MovieViewHolder.this);
            itemImage = itemView.findViewById(R.id.home_movie);
            itemTitle = itemView.findViewById(R.id.movieTitle);
            videoCount = itemView.findViewById(R.id.video_count);
            listLayout = itemView.findViewById(R.id.list_layout);
        }

        @Override
        public void onClick(View v) {
            MainActivity.loadFullScreenAd(mContext, app);
            if (!networkChecker.isOnline()) {
                Snackbar.make(mContext.findViewById(android.R.id.content),
                        mContext.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
            } else {
                int position = getAdapterPosition();
                if (ads.size() != 0) {
                    // For example, with ads loaded adapter position 11 becomes 11 - 2 = 9.
                    position = getAdapterPosition() - getAdapterPosition() / AD_DISPLAY_FREQUENCY;
                }
                if (itemHomesList.get(position).getType().equalsIgnoreCase("vod")) {
                    Intent intent = new Intent(mContext, MovieDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("home", true);
                    intent.putExtra("slug", itemHomesList.get(position).getSlug());
                    mContext.startActivity(intent);
                } else {
                    Intent liveIntent = new Intent(mContext, TvShowPlayingActivity.class);
                    liveIntent.putExtra("position", 2);
                    liveIntent.putExtra("id", itemHomesList.get(position).getId());
                    liveIntent.putExtra("isPlaylist", itemHomesList.get(position).isPlaylist());
                    liveIntent.putExtra("title", itemHomesList.get(position).getTitle());
                    liveIntent.putExtra("logo", itemHomesList.get(position).getLogo());
                    liveIntent.putExtra("background", itemHomesList.get(position).getBackgroundLogo());
                    mContext.startActivity(liveIntent);
                }
            }
        }
    }

    /**
     * Channel tile. Its tap uses the raw adapter position as the list index, which holds because
     * channel lists never get ad rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView itemBackGround;
        private TextView itemTitle;
        private RelativeLayout linear_channel;
        private FrameLayout frameLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(ViewHolder.this);
            itemBackGround = itemView.findViewById(R.id.img_background);
            linear_channel = itemView.findViewById(R.id.linearLayout);
            frameLayout = itemView.findViewById(R.id.frame_videoIcon);
            itemTitle = itemView.findViewById(R.id.tvTitle);
        }

        @Override
        public void onClick(View v) {
            MainActivity.loadFullScreenAd(mContext, app);
            if (!networkChecker.isOnline()) {
                Snackbar.make(mContext.findViewById(android.R.id.content),
                        mContext.getResources().getString(R.string.no_internet_message), Snackbar.LENGTH_LONG).show();
            } else {
                // Opens MainActivity with position 1 and the channel's slug, index and title.
                Intent vodButtonIntent = new Intent(mContext, MainActivity.class);
                vodButtonIntent.putExtra("position", 1);
                vodButtonIntent.putExtra("slug", itemHomesList.get(getAdapterPosition()).getSlug());
                vodButtonIntent.putExtra("positionLive", getAdapterPosition());
                vodButtonIntent.putExtra("channelName", itemHomesList.get(getAdapterPosition()).getTitle());
                mContext.startActivity(vodButtonIntent);
            }
        }
    }
    /**
     * Holds the views of the ad layouts. container is the whole row and is the view the ad
     * registers for interaction; showFacebookAds shows or hides adsMainLayout.
     */
    public class AdsViewHolder extends  RecyclerView.ViewHolder {
        private LinearLayout adsMainLayout, nitvMainLayout;
        private MediaView adIconView;
        private TextView adTitleView;
        private TextView adBodyView;
        private LinearLayout adChoicesView;
        private MediaView adMediaView;
        private TextView adSocialContextView;
        private TextView adSponsoredView;
        private Button adCallToAction;
        private ImageView gridNitvNative;
        private View container;

        public AdsViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            adsMainLayout = container.findViewById(R.id.adsMainLayout);
            nitvMainLayout = itemView.findViewById(R.id.adsMainLayouts);
            adIconView = itemView.findViewById(R.id.adIconView);
            adTitleView = itemView.findViewById(R.id.adTitleView);
            adBodyView = itemView.findViewById(R.id.adBodyView);
            adChoicesView = itemView.findViewById(R.id.adChoicesView);
            adMediaView = itemView.findViewById(R.id.adMediaView);
            adSocialContextView = itemView.findViewById(R.id.adSocialContextView);
            adSponsoredView = itemView.findViewById(R.id.adSponsoredView);
            adCallToAction = itemView.findViewById(R.id.adCallToAction);
            gridNitvNative = itemView.findViewById(R.id.adNitvGridImageViews);
        }
    }

    /**
     * Takes the next ad from the manager into currentAd and appends it to ads. The first call
     * makes ads non-empty, which turns on ad rows and the position shift everywhere, so the whole
     * data set is refreshed rather than single items.
     */
    @Override
    public void onAdsLoaded() {
        currentAd = adsManager.nextNativeAd();
        ads.add(currentAd);
        notifyDataSetChanged();
    }

    /**
     * An error leaves ads unchanged. If no ad ever loads, the lists show without ad rows.
     */
    @Override
    public void onAdError(AdError adError) {

    }

    /**
     * Dispatches on the holder's view type. All three ad types go through showFacebookAds with the
     * raw position, and channel rows also use the raw position. News and movie rows have their ad
     * rows subtracted before the list lookup.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == AD_TYPE_FULL) {
            showFacebookAds(holder, currentAd, position);
        } else if (holder.getItemViewType() == AD_TYPE_FULL_NEWS) {
            showFacebookAds(holder, currentAd, position);
        } else if (holder.getItemViewType() == AD_TYPE_VOD_VIEWALL) {
            showFacebookAds(holder, currentAd, position);
        } else if (holder.getItemViewType() == TYPE_CHANNEL) {
            showChannelData(position, holder);
        } else if (holder.getItemViewType() == TYPE_NEWS) {
            // skip the ad slots placed between the news items
            if (ads.size() != 0 && tabPos == 5) {
                if (position >= 2){
                    position = position - 1;
                }
                // For example, adapter position 12 becomes 11, then 11 - 11 / 5 = 9, the last item
                // of a 10-item list.
                int aPos = position / AD_DISPLAY_FREQUENCY_NEWS;
                position = position - aPos;
            }
            showNewsData(position, holder);
        } else {
            // TYPE_MOVIE and TYPE_MOVIE_VIEWALL are tested separately; any other type reaching
            // this branch binds nothing.
            if (holder.getItemViewType() == TYPE_MOVIE) {
                int newPosition = position;
                if (ads.size() != 0) {
                    // Ads sit at 5 and 10, so position 6 maps to 5 and position 13 maps to 13 - 2
                    // = 11.
                    newPosition = position - position / AD_DISPLAY_FREQUENCY;
                }
                setTheViewMovie(holder, newPosition);
            }

            if (holder.getItemViewType() == TYPE_MOVIE_VIEWALL) {
                int newPosition = position;
                if (ads.size() != 0) {
                    // The same shift with the view-all spacing: position 4 stays 4 and position 9
                    // becomes 8.
                    newPosition = position - position / AD_DISPLAY_FREQUENCY_VOD;
                }
                setTheSingViewMove((MovieViewSingleHolder) holder, newPosition);

            }
        }
    }
}
