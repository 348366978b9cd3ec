/*
 * Shows a horizontal strip of live channels with the current channel's title and logo, a
 * horizontal programme guide scrolled near the programme on air now, and a native ad. Channel data
 * comes from a cached Realm record when one exists, otherwise from ChannelPresImpl through
 * setChannels. Guide data comes from the fragment arguments, a sticky EventBus post, or
 * ChannelPlayingPresImpl through setChannelEpg, and each of these paths ends in showEpgList.
 * Tapping a channel hands it to the LiveChannelPlayingFragment found by tag and requests that
 * channel's guide. The fields datumHome, epgTokens and channelSlug carry state between these
 * callbacks.
 */
package com.caltelix.tvtodaynepal.modules.main.channels.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.channel.ChannelEpgListRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.adapter.channel.ChannelListRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.entity.channels.ChannelFeatured;
import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;
import com.caltelix.tvtodaynepal.entity.channels.Epg;
import com.caltelix.tvtodaynepal.entity.channels.EpgTokenList;
import com.caltelix.tvtodaynepal.entity.channels.OneDayEPGList;
import com.caltelix.tvtodaynepal.entity.channels.Streaming;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.entity.homedata.HomeData;
import com.caltelix.tvtodaynepal.entity.homedata.ItemHome;
import com.caltelix.tvtodaynepal.modules.main.channels.ChannelApiInterface;
import com.caltelix.tvtodaynepal.modules.main.channels.LiveChannelPlayingFragment;
import com.caltelix.tvtodaynepal.modules.main.channels.playing.ChannelPlayingPresImpl;
import com.squareup.picasso.Picasso;
import com.dordevex.utils.RecyclerItemClickListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ChannelListFragment extends Fragment implements ChannelApiInterface.ChannelView, ChannelApiInterface.ChannelPlayingView {
    /**
     * Lowercase English weekday abbreviations, one per guide token in token order, rebuilt on each
     * showEpgList call; duplicates are kept.
     */
    public List<String> epgKey;
    /**
     * Maps each weekday key to the whole token list passed to showEpgList, not to that day's
     * tokens alone, so every key returns the same list.
     */
    public HashMap<String, List<EpgTokenList>> epgHash;
    @BindView(R.id.channel_list_recycler)
    RecyclerView recyclerViewChannelList;
    @BindView(R.id.recylcer_live_epg)
    RecyclerView recyclerViewLiveEpg;
    @BindView(R.id.channel_list_progress)
    ProgressBar channel_list_progress;
    ChannelListRecyclerViewAdapter channelListAdapter;
    ChannelEpgListRecyclerViewAdapter epgListAdapter;
    @BindView(R.id.txt_noData)
    TextView textNoData;
    @BindView(R.id.text_no_epg)
    TextView textNoEPG;

    @BindView(R.id.chanel_epg_linear)
    LinearLayout linearChannelEpg;

    @BindView(R.id.live_title)
    TextView liveTitle;

    @BindView(R.id.img_logo)
    ImageView imageLogo;

    @BindView(R.id.img_forward_icon)
    ImageView imageForwardIcon;

    @BindView(R.id.img_back_icon)
    ImageView imageBackIcon;

    @BindView(R.id.more_button)
    LinearLayout moreBtn;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.adsMainLayout)
    LinearLayout adsMainLayout;

    @BindView(R.id.adIconView)
    MediaView adIconView;

    @BindView(R.id.adTitleView)
    TextView adTitleView;

    @BindView(R.id.adBodyView)
    TextView adBodyView;


    @BindView(R.id.adChoicesView)
    LinearLayout adChoicesView;

    @BindView(R.id.adSocialContextView)
    TextView adSocialContextView;

    @BindView(R.id.adSponsoredView)
    TextView adSponsoredView;

    @BindView(R.id.adCallToAction)
    Button adCallToAction;

    @BindView(R.id.adMediaView)
    MediaView adMediaView;




    /**
     * Channel index from the positionLive argument; the channel adapter gets it to highlight that
     * channel, and the strip first scrolls to it.
     */
    int livePosition;
    /**
     * From the tabPos argument; only tab 0 builds the channel strip and guide, while other tabs
     * show the no-data text and hide the guide panel.
     */
    int tabPosition;
    /**
     * Default Realm instance opened in onCreateView; it is read for cached channels and written by
     * setChannelEpg.
     */
    Realm realm;
    ChannelPresImpl channelPresenter;
    ChannelPlayingPresImpl channelPlayingPresenter;
    String channelSlug;
    /**
     * Index of the on-air programme from getpositionofOnAir, 0 when no programme covers the
     * current time.
     */
    int onAirPosition;
    /**
     * Channel set behind the strip: the second cached DatumHome record, or the one later delivered
     * to setChannels.
     */
    DatumHome datumHome;
    /**
     * Guide tokens from the epg argument, replaced by today's tokens in setChannelEpg; a non-empty
     * list here makes the strip show it instead of requesting a guide.
     */
    List<EpgTokenList> epgTokens;

    OnEpgSelectorListener epgSelectorListener;

    private MainApplication mainApplication;

    private int selectedPosition = 0;

    /**
     * Requests up to five native ads; the first one is shown once they load.
     */
    NativeAdsManager adsManager;


    /**
     * Returns the first programme whose start and end times bracket now. Both sides become plain
     * integers: now is formatted as HHmmss and the token times lose their colons, so the
     * comparison only lines up when tokens use HH:mm:ss. At 14:30:05 now is 143005, and a token
     * from 14:00:00 to 15:00:00 becomes 140000..150000 and matches. Returns 0 when no token covers
     * now.
     */
    private int getpositionofOnAir(List<EpgTokenList> epgTokens) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss");
        int time = Integer.parseInt(dateFormat.format(new Date()));
        for (int i = 0; i < epgTokens.size(); i++) {
            EpgTokenList epgs = epgTokens.get(i);
            if (Integer.parseInt(epgs.getStartTime().replace(":", "")) <= time
                    && time <= Integer.parseInt(epgs.getEndTime().replace(":", ""))) {
                Timber.d("epgs" + epgTokens.get(i).getProgramName());
                return i;
            }
        }
        return 0;
    }


    /**
     * Sticky, so a token list posted before onStart registers this fragment is delivered right
     * after registration; it runs on the main thread because it changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<EpgTokenList> epgTokens) {
        showEpgList(epgTokens);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits guide events to the time the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Resets the guide views, then shows either the no-guide text or the horizontal guide list.
     * The list is shown only when some token's start date falls on today's weekday. For example, a
     * token dated on a Monday yields the key "mon", which matches when today is a Monday. Keys
     * compare the weekday only, not the full date.
     */
    private void showEpgList(List<EpgTokenList> epgTokens) {
        linearChannelEpg.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        textNoEPG.setVisibility(View.GONE);
        recyclerViewLiveEpg.setVisibility(View.VISIBLE);
        epgKey = new ArrayList<>();
        epgHash = new HashMap<>();
        try {
            // Null or empty input shows the no-guide text and hides both scroll arrows;
            // setChannelEpg sends null when today has no entry.
            if (epgTokens == null || epgTokens.size() == 0) {
                recyclerViewLiveEpg.setVisibility(View.INVISIBLE);
                imageForwardIcon.setVisibility(View.GONE);
                imageBackIcon.setVisibility(View.GONE);
                textNoEPG.setVisibility(View.VISIBLE);
                return;
            }

            try {
                for (EpgTokenList epgToken : epgTokens) {
                    Date epgDate = null;
                    try {
                        // A date that fails to parse leaves epgDate null. Formatting null then
                        // throws, and the catch below ends the method with the guide list visible
                        // but not refilled.
                        epgDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(epgToken.getStartDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String epgTime = new SimpleDateFormat("EE", Locale.ENGLISH).format(epgDate).toLowerCase();
                    epgKey.add(epgTime);
                    epgHash.put(epgTime, epgTokens);
                }
                Date date = Calendar.getInstance().getTime();
                String today = new SimpleDateFormat("EE", Locale.ENGLISH).format(date).toLowerCase();
                if (epgKey.contains(today)) {
                    String key = new SimpleDateFormat("EE", Locale.ENGLISH).format(date.getTime()).toLowerCase();
                    // epgHash holds the full token list under every key, so the on-air index
                    // points into epgTokens and matches the adapter built below.
                    onAirPosition = getpositionofOnAir(epgHash.get(key));
                    recyclerViewLiveEpg.setHasFixedSize(true);
                    recyclerViewLiveEpg.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    // Scrolls to one item before the on-air programme so the programme before it
                    // stays in view.
                    recyclerViewLiveEpg.getLayoutManager().scrollToPosition(onAirPosition - 1);
                    // The adapter gets the tokens along with the on-air index.
                    epgListAdapter = new ChannelEpgListRecyclerViewAdapter(getActivity(), epgTokens, onAirPosition);
                    recyclerViewLiveEpg.setAdapter(epgListAdapter);

                    return;
                } else {
                    recyclerViewLiveEpg.setVisibility(View.INVISIBLE);
                    imageForwardIcon.setVisibility(View.GONE);
                    imageBackIcon.setVisibility(View.GONE);
                    textNoEPG.setVisibility(View.VISIBLE);

                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must be called before the more button can be tapped, since its click calls this listener
     * directly.
     */
    public void setOnEpgSelectorListener(OnEpgSelectorListener epgSelectorListener) {
        this.epgSelectorListener = epgSelectorListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_channel_list, viewGroup, false);
        ButterKnife.bind(this, view);

        // The arguments supply the tab position, the channel slug to select, the index to
        // highlight and an optional guide token list, so getArguments() must not be null here.
        tabPosition = this.getArguments().getInt("tabPos", 0);
        channelSlug = getArguments().getString("slug");
        livePosition = this.getArguments().getInt("positionLive", 0);
        epgTokens = this.getArguments().getParcelableArrayList("epg");
        realm = Realm.getDefaultInstance();
        mainApplication = (MainApplication) getActivity().getApplicationContext();
        // Requests five ads. The listener shows the first loaded ad and ignores load errors.
        adsManager = new NativeAdsManager(getContext(), mainApplication.getFbAdCode(), 5);
        adsManager.loadAds();
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                showFacebookAds(adsManager.nextNativeAd());
            }

            @Override
            public void onAdError(AdError adError) {

            }
        });
        // copyFromRealm detaches the records so they stay readable apart from the Realm. Only the
        // second record, when there are at least two, is used as the channel set.
        RealmResults<DatumHome> results = realm.where(DatumHome.class).findAll();
        List<DatumHome> resultList = new ArrayList<>();
        resultList = realm.copyFromRealm(results);
        if (resultList.size() > 1) {
            datumHome = resultList.get(1);
        }


        channelPlayingPresenter = new ChannelPlayingPresImpl(ChannelListFragment.this);

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                epgSelectorListener.epgSelected();
            }
        });

        // Once scrolling stops, the arrows show where more programmes lie. At the right end only
        // the back arrow shows, at the left end only the forward arrow, and in between both.
        recyclerViewLiveEpg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollHorizontally(1)) {
                        imageForwardIcon.setVisibility(View.GONE);
                        imageBackIcon.setVisibility(View.VISIBLE);
                    } else if (!recyclerView.canScrollHorizontally(-1)) {
                        imageBackIcon.setVisibility(View.GONE);
                        imageForwardIcon.setVisibility(View.VISIBLE);

                    } else {
                        imageForwardIcon.setVisibility(View.VISIBLE);
                        imageBackIcon.setVisibility(View.VISIBLE);
                    }
                }

            }
        });


        // With cached channels on tab 0, the strip and guide are built at once and the method
        // returns early, so ChannelPresImpl is neither created nor asked for channels.
        if (datumHome != null && tabPosition == 0) {
            DatumHome datum = datumHome;
            textNoData.setVisibility(View.GONE);
            recyclerViewChannelList.setHasFixedSize(true);
            recyclerViewChannelList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            channelListAdapter = new ChannelListRecyclerViewAdapter(getActivity(), datum, livePosition);
            // Scrolls the strip to the index taken from the arguments.
            recyclerViewChannelList.smoothScrollToPosition(livePosition);
            recyclerViewChannelList.setAdapter(channelListAdapter);

            // Slugs are compared ignoring case. If several items match, the last one sets the
            // title and is the channel whose EPG is shown.
            int shown = 0;
            for (int p = 0; p < datum.getItems().size(); p++) {
                if (datum.getItems().get(p).getSlug().equalsIgnoreCase(channelSlug)) {
                    liveTitle.setText(datum.getItems().get(p).getTitle());
                    shown = p;
                }
            }


            // Tokens passed in the arguments are shown directly. Otherwise the EPG for the shown
            // channel (the first when none matches) is requested as epgUrl + "?token=" + epgToken.
            if (epgTokens != null && epgTokens.size() > 0) {
                showEpgList(epgTokens);

            } else {
                channelPlayingPresenter.getChannelEpg(datum.getItems().get(shown).getEpgUrl() + "?token=" + datum.getItems().get(shown).getEpgToken());
            }

            addChannelClickListener(datum);


            return view;
        } else {
            if (!(tabPosition == 0)) {
                textNoData.setVisibility(View.VISIBLE);
            }
            // On tab 0 the text reads Fetching Data while setChannels is awaited; on other tabs
            // the guide panel is hidden.
            if (tabPosition == 0) {
                textNoData.setText("Fetching  Data");
            } else {
                linearChannelEpg.setVisibility(View.GONE);
            }

        }


        channelPresenter = new ChannelPresImpl(this);

        // The result comes back through setChannels, or through onError on failure.
        channelPresenter.getChannels("");

        return view;
    }

    /**
     * A tap on a channel of the strip plays it and shows its EPG, title and logo.
     */
    private void addChannelClickListener(final DatumHome datum) {
        // Each call adds another touch listener to the strip. Tapping the already selected
        // position does nothing. Otherwise the new position is highlighted first, then the player,
        // guide, title and logo are updated.
        recyclerViewChannelList.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(), recyclerViewChannelList,
                new RecyclerItemClickListener.ClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        if (channelListAdapter.selectedPos != position) {
                            channelListAdapter.selectedPos = position;
                            channelListAdapter.notifyDataSetChanged();
                        } else {
                            return;
                        }
                        channelSlug = datum.getItems().get(position).getSlug();
                        LiveChannelPlayingFragment liveChannelPlayingFragment = (LiveChannelPlayingFragment)
                                getActivity().getSupportFragmentManager().findFragmentByTag("LiveChannelPlayingFragment");
                        // Starts the tapped channel in the player fragment, which must be present
                        // under the tag LiveChannelPlayingFragment.
                        liveChannelPlayingFragment.channelClick(datum.getItems().get(position).getTitle(), datum.getItems().get(position).getSlug(), datum.getItems().get(position).getLogo(), getActivity(), position);
                        // The tapped channel's guide arrives later in setChannelEpg or onEpgError.
                        channelPlayingPresenter.getChannelEpg(datum.getItems().get(position).getEpgUrl() + "?token=" + datum.getItems().get(position).getEpgToken());
                        liveTitle.setText(datum.getItems().get(position).getTitle());
                        Picasso.with(ChannelListFragment.this.getContext()).load(datum.getItems().get(position).getLogo()).placeholder(R.drawable.placeholder_livetv).into(imageLogo);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }
        ));
    }

    @Override
    public void setBanners(HomeData homeDatas) {

    }

    @Override
    public void setChannelList(List<ChannelsData> data) {

    }

    @Override
    public void setChannelFeatured(ChannelFeatured channelFeatured) {

    }

    /**
     * Shows the no-data text when the channel request fails; the strip keeps whatever it showed
     * before.
     */
    @Override
    public void onError(String error) {
        textNoData.setVisibility(View.VISIBLE);
    }


    /**
     * Receives channels from ChannelPresImpl. On tab 0 it builds the strip, starts the first
     * channel playing and shows its title, logo and guide, so data must hold at least one item. On
     * other tabs it only stores the data.
     */
    @Override
    public void setChannels(DatumHome data) {
        this.datumHome = data;
        if (tabPosition == 0) {
            textNoData.setVisibility(View.GONE);
            recyclerViewChannelList.setHasFixedSize(true);
            recyclerViewChannelList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            channelListAdapter = new ChannelListRecyclerViewAdapter(getActivity(), data, livePosition);
            recyclerViewChannelList.setAdapter(channelListAdapter);
            addChannelClickListener(data);
            LiveChannelPlayingFragment liveChannelPlayingFragment = (LiveChannelPlayingFragment)
                    getActivity().getSupportFragmentManager().findFragmentByTag("LiveChannelPlayingFragment");
            liveChannelPlayingFragment.channelClick(data.getItems().get(0).getTitle(), data.getItems().get(0).getSlug(), data.getItems().get(0).getLogo(), getActivity(), 0);
            liveTitle.setText(data.getItems().get(0).getTitle());
            Picasso.with(ChannelListFragment.this.getContext()).load(data.getItems().get(0).getLogo()).placeholder(R.drawable.placeholder_livetv).into(imageLogo);

            // Argument tokens, when present, take precedence over requesting the first channel's
            // guide, as in onCreateView.
            if (epgTokens != null && epgTokens.size() > 0) {
                showEpgList(epgTokens);


            } else {
                channelPlayingPresenter.getChannelEpg(data.getItems().get(0).getEpgUrl() + "?token=" + data.getItems().get(0).getEpgToken());
            }


        }
    }

    @Override
    public void setChannelPlaying(Streaming streaming) {

    }

    /**
     * Picks the entry whose date equals today as yyyy-MM-dd, and the last one wins if several
     * match. No match shows the no-guide state. A match's tokens are saved to Realm, inserted or
     * replacing existing rows, and then shown.
     */
    @Override
    public void setChannelEpg(List<Epg> list) {
        Date date = Calendar.getInstance().getTime();
        String dateFormate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
        Epg _epg = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDate().equalsIgnoreCase(dateFormate)) {
                _epg = list.get(i);
            }
        }
        if (_epg == null) {
            showEpgList(null);
            return;
        }
        epgTokens = _epg.getEpgTokenList();
        // executeTransaction commits the write when the body returns and cancels it if the body
        // throws.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(epgTokens);
            }
        });
        showEpgList(epgTokens);
    }

    @Override
    public void setOneDayEpg(OneDayEPGList oneDayEPGList) {

    }


    /**
     * Fills the ad views from the given ad and registers the call-to-action button and media view
     * as clickable; a failed registration is logged and the ad text stays shown.
     */
    private void showFacebookAds(Ad ad) {

        NativeAd nativeAd = (NativeAd) ad;
        if(nativeAd != null){
            adsMainLayout.setVisibility(View.VISIBLE);
            adTitleView.setText(nativeAd.getAdvertiserName());
            adBodyView.setText(nativeAd.getAdBodyText());
            adSocialContextView.setText(nativeAd.getAdSocialContext());
            adSponsoredView.setText(nativeAd.getSponsoredTranslation());

            adCallToAction.setText(nativeAd.getAdCallToAction());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adMediaView);

            try{
                nativeAd.registerViewForInteraction(getActivity().getWindow().getDecorView(),adMediaView,adIconView,clickableViews);
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Hides the guide list, both arrows and the more button, leaving only the no-guide text.
     */
    @Override
    public void onEpgError(String message) {
        progressBar.setVisibility(View.GONE);
        recyclerViewLiveEpg.setVisibility(View.GONE);
        imageForwardIcon.setVisibility(View.GONE);
        imageBackIcon.setVisibility(View.GONE);
        textNoEPG.setVisibility(View.VISIBLE);
        moreBtn.setVisibility(View.GONE);
    }

    @Override
    public void onPlayError(String error) {

    }

    /**
     * Callback that the host implements; the more button on the guide panel calls it.
     */
    public interface OnEpgSelectorListener {
        void epgSelected();
    }
}
