/*
 * Plays a live TV channel stream in ExoPlayer and surrounds it with a program guide (EPG) panel,
 * channel switching, a video-quality menu, full-screen handling, an overlay image ad and a
 * watch-time report. onCreateView binds the views, takes the default channel from the home data
 * cached in Realm, creates the presenter and calls loadData. loadData picks the channel from the
 * intent extras and calls channelClick, which asks the presenter for that channel's EPG and its
 * stream. The presenter answers through setChannelEpg, which fills the guide, and
 * setChannelPlaying, which closes the previous watch-time record and builds a new player through
 * setExoPlayer. Most methods share the fields channelSlug, channelIndex, epgTokenList,
 * channelEpgList, onAirIndex and player, so the order of these calls decides what each method
 * sees.
 */
package com.caltelix.tvtodaynepal.modules.main.channels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.mancj.slideup.SlideUp;
import com.caltelix.nitvadnetwork.nitvad.NettvAdUtil;
import com.caltelix.nitvadnetwork.nitvad.NitvAds;
import com.caltelix.tvtodaynepal.MainApplication;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.channel.EpgDaysRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.adapter.channel.EpgDvrRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.adapter.channel.EpgLandDaysListAdapter;
import com.caltelix.tvtodaynepal.adapter.channel.EpgLandRecyclerViewAdapter;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.channels.ChannelFeatured;
import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;
import com.caltelix.tvtodaynepal.entity.channels.Epg;
import com.caltelix.tvtodaynepal.entity.channels.EpgTokenList;
import com.caltelix.tvtodaynepal.entity.channels.OneDayEPGList;
import com.caltelix.tvtodaynepal.entity.channels.Streaming;
import com.caltelix.tvtodaynepal.entity.homedata.DatumHome;
import com.caltelix.tvtodaynepal.entity.homedata.HomeData;
import com.caltelix.tvtodaynepal.entity.homedata.ItemHome;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.channels.main.ChannelListFragment;
import com.caltelix.tvtodaynepal.modules.main.channels.playing.ChannelPlayingPresImpl;
import com.caltelix.tvtodaynepal.modules.notification.NotificationActivity;
import com.caltelix.tvtodaynepal.modules.playtime.PlayTimeViewModel;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Acts as the view for the channel presenters, which deliver EPG lists, streams and errors to it.
 * It also receives channel picks (channelClick), back presses from MainActivity, EPG requests from
 * the child ChannelListFragment (epgSelected) and ad callbacks from MainApplication.
 */
public class  LiveChannelPlayingFragment extends Fragment implements ChannelApiInterface.ChannelView,
        ChannelApiInterface.ChannelPlayingView, OtherChannelClicked, MainActivity.OnBackPressedListner, ChannelListFragment.OnEpgSelectorListener, MainApplication.AdsListener {

    private static final String TAG = "LiveChannelPlaying";

    /**
     * Index of the playing channel in the home channel items. The next and previous buttons keep
     * it within 0 to size-1 by wrapping, and channelClick overwrites it with the position it is
     * given.
     */
    int channelIndex = 0;
    /**
     * Start empty; onCreateView fills them from the first item of the cached channel section.
     * channelClick then replaces them with each chosen channel's values. An empty channelLogo
     * makes loadFullEPG show the placeholder image.
     */
    String channelSlug = "";
    String channelName = "";
    String channelLogo = "";
    MainApplication app;
    /** The playing channel's id and when its play began (0: none), for the watch-time report. */
    private int playId;
    /**
     * Replaced by the value PlayTimeViewModel.sendPlayEnded returns on each pause and on each new
     * stream, then set to the current time in milliseconds when a new stream begins.
     */
    private long playStart;


    @BindView(R.id.toolbar_common)
    Toolbar toolbarLive;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    ChannelPlayingPresImpl presenter;

    @BindView(R.id.progressExoplayer)
    ProgressBar prorgressExoplayer;
    @BindView(R.id.rl)
    RelativeLayout mVideoViewRelativeLayout;
    private boolean isAdShown;

    BottomNavigationView bottomNavigation;
    @BindView(R.id.number_notification)
    TextView notificationNumber;
    @BindView(R.id.frame_notificaion)
    FrameLayout frameNotification;
    private int skipCount = 0;
    /**
     * These two flags are always set to opposite values, by setmFullScreen and exitFullScreen.
     * They choose which SlideUp panel the EPG uses and what a back press does. The landscape flag
     * is static, so all instances share it.
     */
    private boolean ACTIVITY_IN_PORTRAIT = true;
    public static boolean ACTIVITY_IN_LANDSCAPE = false;
    /**
     * Filled by setQuality from the video track group. tracksList holds each track's height in
     * pixels, and qualityTracks maps a height to that track's index in the group, so a menu title
     * such as "720p" can be turned back into a track index.
     */
    private int[] tracksList = new int[0];
    /**
     * True while "Auto" is chosen in the quality menu: no selection override is set and the player
     * adapts the bitrate itself.
     */
    private boolean isAdaptive = true;
    private String videoQualityType;
    private int videoRenderIndex;
    private int trackIndex;
    private TrackGroupArray trackedGroups;
    private SparseIntArray qualityTracks = new SparseIntArray();
    /**
     * Static, so all instances share it. The player listener sets it for the idle, buffering and
     * ended states; the ready state leaves it unchanged.
     */
    private static int STATE = Player.STATE_IDLE;

    /**
     * Together these form the EPG request in getChannelEpg. onCreateView takes them from the
     * default channel, and channelClick replaces them with the chosen channel's values.
     */
    private String epgUrl;
    private int epgToken;

    @Override
    public void onAdsSucess() {

    }

    @Override
    public void onAdsFailure() {

    }


    @Override
    public void onAttach(Context context) {
        // mActivity is held only while the fragment is attached. setmFullScreen and exitFullScreen
        // test it before calling MainActivity's status-bar methods, so those calls are skipped
        // after detach.
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = ((Activity) context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }


    @Override
    public void onGridAdsSucess(NitvAds nitvAds, int position) {
        // Kept in a static field of MainApplication, so any screen of the app can read the grid
        // ad, not only this fragment.
        MainApplication.nitvGridAds = nitvAds;
    }

    @Override
    public void onGridLargeAdsSucess(NitvAds nitvAds, int position) {

    }


    private NitvAds nitvAds;


    @Override
    public void onAdsSucess(NitvAds nitvAds, int position) {
        // Kept in a field because setViewForImageAds reads the image address from it.
        this.nitvAds = nitvAds;
        // The ad shows over the player; a null ad (none served) and a gone screen show nothing.
        if (nitvAds != null && isAdded()) {
            setViewForImageAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The player is only paused here; it is released when setExoPlayer replaces it or the
     * fragment is destroyed.
     */
    @Override
    public void onStop() {
        super.onStop();
        Timber.d("onStop");
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * For a point dvrTime milliseconds behind live, shows the program airing at that moment in the
     * player's name and time labels. Every entry whose start is earlier than now minus dvrTime
     * overwrites selectedPosition, so with entries in start order the latest such start wins. For
     * example, with now at 20:00 and dvrTime of 30 minutes the target is 19:30; among starts
     * 18:00, 19:00 and 20:00 the 19:00 entry is chosen. When nothing matches, entry 0 is shown.
     * Entries whose date fails to parse are skipped.
     */
    private void getPositionEPG(String slug, double dvrTime) {
        OneDayEPGList cachedEPG = realm.where(OneDayEPGList.class).findFirst();
        List<EpgTokenList> cachedEpgTokenListList = epgTokenList;
        if (cachedEpgTokenListList == null || cachedEpgTokenListList.isEmpty()) {
            videoPlayingTime.setVisibility(View.GONE);
            tvVideoName.setText("EPG Not Available");
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = new Date();

        int selectedPosition = 0;
        int length = cachedEpgTokenListList.size();

        for (int i = 0; i < length; i++) {
            long milliseconds = 0;
            try {
                // Start date and start time are joined with a space to match the "yyyy-MM-dd
                // HH:mm:ss" pattern above, for example a start time of "19:00:00" after the date
                // part.
                milliseconds = sdf.parse(cachedEpgTokenListList.get(i).getStartDate() + " " + cachedEpgTokenListList.get(i).getStartTime()).getTime();
                Timber.d("milliseconds %s", milliseconds);
                Timber.d("seekbarchanged %s", date.getTime() - dvrTime);
                if (date.getTime() - dvrTime > milliseconds) {
                    selectedPosition = i;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // An entry with no program name gets the same "EPG Not Available" text as an empty list.
        if (cachedEpgTokenListList.get(selectedPosition).getProgramName() != null) {
            Timber.d("progranamename" + cachedEpgTokenListList.get(selectedPosition).getProgramName());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat targetFormat = new SimpleDateFormat("d MMM yyyy ", Locale.ENGLISH);
            java.util.Date dateSelected = null;
            try {
                dateSelected = dateFormat.parse(cachedEpgTokenListList.get(selectedPosition).getStartDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The start date is turned from yyyy-MM-dd into day, short English month and year. The
            // label then reads that date followed by the start and end times as stored.
            String startdate = targetFormat.format(dateSelected);
            videoPlayingTime.setVisibility(View.VISIBLE);
            tvVideoName.setVisibility(View.VISIBLE);
            videoPlayingTime.setText(startdate + " " + cachedEpgTokenListList.get(selectedPosition).getStartTime() + " " + cachedEpgTokenListList.get(selectedPosition).getEndTime());
            tvVideoName.setText("Now Playing- " + cachedEpgTokenListList.get(selectedPosition).getProgramName());
        } else {
            videoPlayingTime.setVisibility(View.GONE);
            tvVideoName.setText("EPG Not Available");
        }
    }

    /**
     * duration is how far behind live to go. The player seeks to its window length minus that
     * amount: with a 2-hour window (7,200,000 ms) and 1,800,000 ms back, it seeks to 5,400,000 ms.
     * A negative player duration means the length is not known yet. A negative request (a start in
     * the future) or one at least as long as the window shows "DVR Not Available" instead of
     * seeking.
     */
    private void getSeekTime(long duration, int position) {
        if (player != null) {
            if (player.getDuration() < 0) {
                Snackbar.make(getActivity().findViewById(android.R.id.content), "Player not ready yet!! Please wait.", Snackbar.LENGTH_SHORT).show();
            } else {
                if (duration < player.getDuration() && duration >= 0) {
                    player.seekTo(player.getDuration() - duration);
                } else {
                    Snackbar.make(getActivity().findViewById(android.R.id.content), "DVR Not Available.", Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Closes the current watch-time record on every pause. The returned value becomes
        // playStart, which the next report reads.
        playStart = PlayTimeViewModel.sendPlayEnded(app, true, playId, playStart);
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Pager adapter with two tabs, "Live Channel" and "Live Event". Both pages are
     * ChannelListFragments with the same channel list, slug, EPG list and live position in their
     * arguments; only tabPos differs.
     */
    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {

        String[] titles = new String[]{"Live Channel", "Live Event"};
        List<ItemHome> items;
        List<EpgTokenList> epgTokenLists;
        String slug;
        int livePosition;

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
            // drop and rebuild all pages instead of keeping the old fragments.
            return POSITION_NONE;
        }

        public ViewPagerAdapter(FragmentManager fm, List<ItemHome> channelsdata, int position, String slug, int livePosition, List<EpgTokenList> epgTokenLists) {
            super(fm);
            this.items = channelsdata;
            this.slug = slug;
            this.livePosition = livePosition;
            this.epgTokenLists = epgTokenLists;
        }

        @Override
        public Fragment getItem(int position) {
            Timber.e("ChannelPlayingActivity ChannelInclude Viewpager Position: %s", position);
            Fragment frag = new ChannelListFragment();
            Bundle args = new Bundle();
            // putParcelableArrayList takes only an ArrayList, so these casts throw
            // ClassCastException if the lists are another List type.
            args.putParcelableArrayList("channelsObjectData", (ArrayList) items);
            args.putInt("tabPos", position);
            args.putString("slug", slug);
            args.putParcelableArrayList("epg", (ArrayList) epgTokenLists);
            args.putInt("positionLive", livePosition);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    @BindView(R.id.rvEpgGuide)
    RecyclerView rvEpgGuide;

    /**
     * Picks today's day from the EPG by comparing each entry's date with today's "yyyy-MM-dd"
     * string; if several entries match, the last one wins. Its programs become epgTokenList, are
     * written to Realm and posted on EventBus. The method then finds the program on air now and
     * shows it over the player. With no entry for today it shows "EPG Not Available" and leaves
     * epgTokenList unchanged.
     */
    private void getOnAirEPG(List<Epg> epgList) {

        Date sampleDate = Calendar.getInstance().getTime();
        SimpleDateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String refDate = todayFormat.format(sampleDate);

        Epg epgData = null;
        for (int i = 0; i < epgList.size(); i++) {
            if (epgList.get(i).getDate().equalsIgnoreCase(refDate))
                epgData = epgList.get(i);
        }

        if (epgData == null) {
            videoPlayingTime.setVisibility(View.GONE);
            tvVideoName.setText("EPG Not Available");
            return;
        }
        epgTokenList = epgData.getEpgTokenList();
        // executeTransaction runs the write on this thread before returning, so the programs are
        // in Realm before the sticky event below is posted.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(epgTokenList);
            }
        });
        // A sticky post keeps this list as the latest event of its type, so subscribers that
        // register later still receive it.
        EventBus.getDefault().postSticky(epgTokenList);

        // The current time becomes a six-digit number, and each program's "HH:mm:ss" with the
        // colons removed becomes a number on the same scale. For example, 14:05:30 is 140530,
        // which lies between 140000 and 143000 for a 14:00:00 to 14:30:00 program. When several
        // programs match, the last one sets onAirIndex.
        SimpleDateFormat simpleDate = new SimpleDateFormat("HHmmss");
        String strDt = simpleDate.format(new Date());
        int onairTime = Integer.parseInt(strDt);

        EpgTokenList onairEPG = new EpgTokenList();
        int length = epgTokenList.size();

        for (int i = 0; i < length; i++) {
            Integer startTime = Integer.parseInt(epgTokenList.get(i).getStartTime().replace(":", ""));
            Integer endTime = Integer.parseInt(epgTokenList.get(i).getEndTime().replace(":", ""));

            if (startTime <= onairTime && endTime >= onairTime) {
                onAirIndex = i;
                onairEPG = epgTokenList.get(i);
            }
        }

        // A null program name means no on-air program was found for now, so the label reads
        // "Coming Soon" and the time label is hidden.
        if (onairEPG.getProgramName() != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat targetFormat = new SimpleDateFormat("d MMM yyyy ", Locale.ENGLISH);
            java.util.Date dateSelected = null;
            try {
                dateSelected = dateFormat.parse(onairEPG.getStartDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String startdate = targetFormat.format(dateSelected);
            videoPlayingTime.setVisibility(View.VISIBLE);
            tvVideoName.setVisibility(View.VISIBLE);
            videoPlayingTime.setText(startdate + " " + onairEPG.getStartTime() + " " + onairEPG.getEndTime());
            tvVideoName.setText("Now Playing- " + onairEPG.getProgramName());
        } else {
            videoPlayingTime.setVisibility(View.GONE);
            tvVideoName.setText("Coming Soon");
        }


    }

    /**
     * Returns the index of the first program whose start-to-end span holds the current time, using
     * the same six-digit HHmmss comparison as getOnAirEPG. It returns 0 for an empty list or when
     * nothing matches, so callers then treat the first program as on air.
     */
    public static int getpositionofOnAir(List<EpgTokenList> epgTokenList) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("HHmmss");
        String strDt = simpleDate.format(new Date());
        int onairTime = Integer.parseInt(strDt);

        int length = epgTokenList.size();

        for (int i = 0; i < length; i++) {
            EpgTokenList epgData = epgTokenList.get(i);
            Integer startTime = Integer.parseInt(epgData.getStartTime().replace(":", ""));
            Integer endTime = Integer.parseInt(epgData.getEndTime().replace(":", ""));

            if (startTime <= onairTime && endTime >= onairTime) {
                Timber.d("epgs" + epgTokenList.get(i).getProgramName());
                return i;
            }

        }

        return 0;
    }

    /**
     * Opens the guide panel for the current orientation and fills it. First it builds epgKey, the
     * lowercase short English weekday of each day in channelEpgList (for example "mon"), and
     * epgHash, which maps each weekday to that day's programs. Only when today's weekday is among
     * the keys are the day lists, program lists and the on-air and up-next rows set up; otherwise
     * the panel shows just the header. Any exception during setup is printed and leaves the panel
     * partly filled.
     */
    private void loadFullEPG() {
        if (ACTIVITY_IN_PORTRAIT) {
            portraitSlideUp.show();
        } else {
            landscapeSlideUp.show();
        }


        if (!channelLogo.equalsIgnoreCase(""))
            Picasso.with(getContext()).load(channelLogo).placeholder(R.drawable.placeholder_livetv).into(ivCurrentChannelImageEpgLand);
        else
            Picasso.with(getContext()).load(R.drawable.placeholder_livetv).placeholder(R.drawable.placeholder_livetv).into(ivCurrentChannelImageEpgLand);

        tvCurrentChannelEpgLand.setText(channelName);

        java.util.Calendar c = java.util.Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = sdf.format(c.getTime());
        Timber.d("value of date %s", formattedDate);
        tvCurrentDateEpgLand.setText(formattedDate);

        epgKey = new ArrayList<>();
        epgHash = new HashMap<>();
        if (channelEpgList.size() != 0) {
            try {
                for (Epg epg : channelEpgList) {
                    java.util.Date date = null;

                    try {
                        date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(epg.getDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // With Locale.ENGLISH the "EE" pattern gives "Mon", "Tue" and so on. If the
                    // date failed to parse, format throws and the outer catch ends the setup. Two
                    // days with the same weekday add two keys, but in epgHash the later list
                    // replaces the earlier one.
                    String str = new SimpleDateFormat("EE", Locale.ENGLISH).format(date);


                    epgKey.add(str.toLowerCase());
                    epgHash.put(str.toLowerCase(), epg.getEpgTokenList());

                }
                String str = "";
                java.util.Date date = Calendar.getInstance().getTime();
                str = new SimpleDateFormat("EE", Locale.ENGLISH).format(date);

                if (epgKey.contains(str.toLowerCase())) {
                    int default_selected_day = 0;

                    // epgKey and channelEpgList share indexes because each key was added in the
                    // same loop over channelEpgList. That makes default_selected_day the last
                    // index of today's weekday.
                    for (int j = 0; j < channelEpgList.size(); j++) {
                        if (epgKey.get(j).equals(str.toLowerCase()))
                            default_selected_day = j;
                    }
                    // This is the same lowercase weekday key as str. getpositionofOnAir then
                    // returns the index of the program on air in today's list.
                    String onAirEPGDate = new SimpleDateFormat("EE", Locale.ENGLISH).format(Long.valueOf(date.getTime())).toLowerCase();
                    onAirIndex = getpositionofOnAir(epgHash.get(onAirEPGDate));

                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    recyclerViewDays.setLayoutManager(layoutManager);
                    recyclerViewEpg.setLayoutManager(layoutManager1);
                    // The portrait panel gets two lists: days and the selected day's programs. The
                    // days adapter is also given the program list and the on-air index, which it
                    // uses for its default selection.
                    RecyclerView.Adapter daysAdapter = new EpgDaysRecyclerViewAdapter(getActivity(), epgHash, epgKey, recyclerViewEpg, default_selected_day, onAirIndex);
                    recyclerViewDays.setAdapter(daysAdapter);
                    RecyclerView.Adapter epgAdpater = new EpgDvrRecyclerViewAdapter(getActivity(), epgHash, str.toLowerCase(), onAirIndex);
                    recyclerViewEpg.setAdapter(epgAdpater);

                    Timber.d("onAirposition" + onAirIndex);

                    // The scroll is deferred 100 ms so it runs after the adapter that was just set.
                    // By then onAirIndex points one past the on-air program (see below), so this
                    // scrolls to the on-air program; when today has no programs it stays 0, and
                    // the scroll goes to the top.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerViewEpg.getLayoutManager().smoothScrollToPosition(recyclerViewEpg, new RecyclerView.State(), Math.max(onAirIndex - 1, 0));
                        }
                    }, 100);

                    recyclerViewEpg.setSelected(true);
                    epgAdpater.notifyDataSetChanged();

                    // The landscape panel uses a ListView of weekday keys as a drop-down and a
                    // separate program list, rvEpgGuide, which starts on today.
                    EpgLandDaysListAdapter listAdapter = new EpgLandDaysListAdapter(getActivity(), R.layout.simple_list, epgKey);
                    lvDays.setAdapter(listAdapter);

                    RecyclerView.LayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvEpgGuide.setLayoutManager(layoutManager3);

                    rvEpgGuide.setAdapter(new EpgLandRecyclerViewAdapter(getActivity(), epgHash, str.toLowerCase(), onAirIndex));
                    bListEpgDaysSelector.setText(str.toLowerCase());

                    // The selector header shows and hides the weekday drop-down, switching the
                    // arrow icon to match.
                    llEpgSelector.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (lvDays.getVisibility() == View.INVISIBLE) {

                                lvDays.setVisibility(View.VISIBLE);
                                epgUpDownArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));

                            } else {
                                lvDays.setVisibility(View.INVISIBLE);
                                epgUpDownArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.up_arrow));
                            }
                        }
                    });


                    // Picking a weekday puts it in the header, closes the drop-down (it is open
                    // when an item can be tapped) and gives rvEpgGuide that day's programs.
                    // onAirIndex is read at tap time, after the code below has already moved it
                    // one past the on-air program.
                    lvDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            bListEpgDaysSelector.setText(epgKey.get(i));

                            if (lvDays.getVisibility() == View.INVISIBLE) {

                                lvDays.setVisibility(View.VISIBLE);
                                epgUpDownArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.arrow_down));

                            } else {
                                lvDays.setVisibility(View.INVISIBLE);
                                epgUpDownArrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.up_arrow));
                            }

                            rvEpgGuide.setAdapter(new EpgLandRecyclerViewAdapter(getActivity(), epgHash, epgKey.get(i), onAirIndex));
                        }
                    });


                    // Times are shown as HH:mm by keeping the first two ':' parts, so "14:30:00"
                    // becomes "14:30". These rows read today's day in channelEpgList at
                    // onAirIndex.
                    String startTime[] = channelEpgList.get(default_selected_day).getEpgTokenList().get(onAirIndex).getStartTime().split(":");
                    String endTime[] = channelEpgList.get(default_selected_day).getEpgTokenList().get(onAirIndex).getEndTime().split(":");

                    tvOnAirTime.setText(startTime[0] + ":" + startTime[1] + " - " + endTime[0] + ":" + endTime[1]);
                    tvOnAirName.setText(channelEpgList.get(default_selected_day).getEpgTokenList().get(onAirIndex).getProgramName());
                    // Moving to the next index turns the on-air row into the "up next" row. When
                    // the on-air program is the last of the day, both up-next labels show "-".
                    onAirIndex++;

                    if (onAirIndex >= channelEpgList.get(default_selected_day).getEpgTokenList().size()) {
                        tvUpNextTime.setText("-");
                        tvUpNextName.setText("-");
                    } else {
                        String startTime1[] = channelEpgList.get(default_selected_day).getEpgTokenList().get(onAirIndex).getStartTime().split(":");
                        String endTime1[] = channelEpgList.get(default_selected_day).getEpgTokenList().get(onAirIndex).getEndTime().split(":");
                        tvUpNextTime.setText(startTime1[0] + ":" + startTime1[1] + " - " + endTime1[0] + ":" + endTime1[1]);
                        tvUpNextName.setText(channelEpgList.get(default_selected_day).getEpgTokenList().get(onAirIndex).getProgramName());

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads slug, positionLive and channelName from the activity's intent extras; if any of that
     * fails, it is caught and the defaults stay, and a missing slug keeps the default channel. The finally block always places a
     * ChannelListFragment tagged "EpgFragment" in fragment_place and starts a channel, so the
     * screen is filled even when there are no extras.
     */
    private void loadData() {
        // This local channelName hides the field, so the intent's name reaches the field only
        // through channelClick.
        String channelName = "";
        try {
            // The current channelSlug is the default, so a missing "slug" extra keeps the channel
            // chosen in onCreateView. If there are no extras at all, the exception skips the
            // remaining reads.
            channelSlug = getActivity().getIntent().getExtras().getString("slug", channelSlug);
            livePosition = getActivity().getIntent().getExtras().getInt("positionLive", 0);
            channelName = getActivity().getIntent().getExtras().getString("channelName");

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            ArrayList list = new ArrayList<>();
            Fragment frag = new ChannelListFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("channelsObjectData", list);
            args.putInt("tabPos", 0);
            args.putString("slug", channelSlug);
            args.putParcelableArrayList("epg", (ArrayList) epgTokenList);
            args.putInt("positionLive", livePosition);
            frag.setArguments(args);
            // The child list fragment goes into fragment_place under the tag "EpgFragment";
            // onAttachFragment registers this fragment as its EPG listener.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_place, frag, "EpgFragment").commit();

            // Both branches start playback through channelClick with the logo taken in
            // onCreateView. Only the branch for a non-empty slug sets the title from the extras,
            // falling back to "TV TODAY"; the other passes "TV TODAY" as the channel name.
            if (channelSlug != null && !channelSlug.equalsIgnoreCase("")) {
                channelClick(channelName, channelSlug, channelLogo, getActivity(), livePosition);
                channelIndex = livePosition;
                if (channelName != null && !channelName.equalsIgnoreCase("")) {
                    toolbarTitle.setText(channelName);
                } else {
                    toolbarTitle.setText("TV TODAY");
                }
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            } else {
                channelClick("TV TODAY", channelSlug, channelLogo, getActivity(), livePosition);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            }

        }

    }

    /**
     * Set by setExoPlayer; buildMediaSource reads it, so playVideo works only after setExoPlayer
     * has run.
     */
    DefaultDataSourceFactory dataSourceFactory;
    private ImageView exo_prev, exo_next;
    private TextView exo_duration;
    @BindView(R.id.videoView1)
    PlayerView playerView;
    SimpleExoPlayer player;
    private TextView tvLiveOrDvr;
    private ImageView epg;
    @BindView(R.id.tvDate)
    TextView tvCurrentDateEpgLand;
    @BindView(R.id.mtunes_txt)
    TextView tvCurrentChannelEpgLand;
    @BindView(R.id.mtunes_img)
    ImageView ivCurrentChannelImageEpgLand;
    @BindView(R.id.recyclerViewDays)
    RecyclerView recyclerViewDays;
    @BindView(R.id.recyclerViewEpg)
    RecyclerView recyclerViewEpg;
    @BindView(R.id.epg_close)
    ImageView epgCloseImageView;
    @BindView(R.id.land_epg_close)
    ImageView landEPGCloseImageView;
    ImageView fullScreenButton;

    @BindView(R.id.slideView)
    View slideView;
    @BindView(R.id.epgInLandscape)
    View epgInLandscapeView;
    @BindView(R.id.dim)
    View dim;


    SlideUp portraitSlideUp;
    SlideUp landscapeSlideUp;

    @BindView(R.id.on_air_txt_name)
    TextView tvOnAirName;
    @BindView(R.id.timetxtUpNext)
    TextView tvUpNextTime;
    @BindView(R.id.nametxtUpNext)
    TextView tvUpNextName;
    @BindView(R.id.onair_txt_time)
    TextView tvOnAirTime;
    @BindView(R.id.bEpgDaysListSelector)
    TextView bListEpgDaysSelector;
    @BindView(R.id.llEpgSelector)
    LinearLayout llEpgSelector;
    @BindView(R.id.lvDays)
    ListView lvDays;
    @BindView(R.id.epgUpDownArrow)
    ImageView epgUpDownArrow;
    ImageView upArrowImage;


    /**
     * Nitv ad videoview
     */
    @BindView(R.id.nitvad_videoview_rl)
    RelativeLayout nitvAdVideoViewRL;
    @BindView(R.id.nitvad_videoview_imgview)
    ImageView nitvAdVideoViewImgView;
    @BindView(R.id.nitvad_close_videoview_tv)
    TextView nitvAdCloseTv;

    @Override
    public void onEpgError(String error) {
        // Clearing the list makes a later loadFullEPG show only the guide header. Any open guide
        // panel is closed before the message appears.
        channelEpgList.clear();

        if (portraitSlideUp.isVisible())
            portraitSlideUp.hide();

        if (landscapeSlideUp.isVisible())
            landscapeSlideUp.hide();
        Snackbar.make(getActivity().findViewById(android.R.id.content), "EPG not available for this channel.", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onPlayError(String error) {
        // The next and previous buttons disable themselves when tapped. Re-enabling them here
        // keeps a failed stream request from leaving them dead; a successful one re-enables them
        // in setExoPlayer.
        exo_next.setClickable(true);
        exo_prev.setClickable(true);
    }

    @Override
    public void onError(String error) {
        channelEpgList.clear();
    }

    @Override
    public void epgSelected() {
        loadFullEPG();
    }

    /**
     * Today's programs, set by getOnAirEPG. loadData passes the current value in the child
     * fragment's arguments, and getPositionEPG searches it after a seek.
     */
    List<EpgTokenList> epgTokenList;
    Realm realm;
    List<Epg> channelEpgList;
    /**
     * Set by getOnAirEPG and by loadFullEPG. After loadFullEPG it points one past the on-air
     * program.
     */
    int onAirIndex;
    int livePosition;

    /**
     * Rebuilt on every loadFullEPG: weekday keys in channelEpgList order, and each key's program
     * list.
     */
    public List<String> epgKey;
    public HashMap<String, List<EpgTokenList>> epgHash;

    private TextView tvVideoName;
    private TextView videoPlayingTime;
    private TextView tvQuality;
    private PopupMenu popupMenu;
    private Activity mActivity;

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof ChannelListFragment) {
            ChannelListFragment channelListFragment = (ChannelListFragment) childFragment;
            channelListFragment.setOnEpgSelectorListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_live_channel_playing, container, false);
        // ButterKnife fills the @BindView fields from this view; none of them can be used before
        // this call.
        ButterKnife.bind(this, view);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        // onDestroyView clears only the keep-screen-on flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // One Realm instance serves the whole fragment: getOnAirEPG, getPositionEPG, channelClick
        // and setChannelPlaying all read through it.
        realm = Realm.getDefaultInstance();

        // The full-screen, next, previous, name, time, quality and arrow views belong to the
        // PlayerView's controller layout, so they are found through playerView; the live label and
        // EPG button are found in the fragment's own layout.
        fullScreenButton = playerView.findViewById(R.id.fullScreen);

        exo_next = playerView.findViewById(R.id.exo_next);
        exo_prev = playerView.findViewById(R.id.exo_prev);
        tvVideoName = playerView.findViewById(R.id.videoName);
        videoPlayingTime = playerView.findViewById(R.id.video_time_playing);
        tvQuality = playerView.findViewById(R.id.abr);
        upArrowImage = playerView.findViewById(R.id.up_arrow);
        tvLiveOrDvr = view.findViewById((R.id.liveOrDvr));
        epg = view.findViewById(R.id.epg);

        app = (MainApplication) getActivity().getApplicationContext();

        /**
         * Nitv video view ads
         */
        if (NettvAdUtil.videoViewAdsImageLink.equals("")) {
            app.loadNitvVideoViewAd(getActivity(), app.getNitvOverlayAdCode(), nitvAdVideoViewImgView, 0);
            app.setOnAdsListener(this);
        }

        // The badge shows the app-wide unread count and is hidden at zero.
        if (app.notificationCount == 0) {
            notificationNumber.setVisibility(View.GONE);
        } else {
            notificationNumber.setText(app.notificationCount + "");
            notificationNumber.setVisibility(View.VISIBLE);
        }
        frameNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NotificationActivity.class);
                notificationNumber.setVisibility(View.GONE);
                app.notificationCount = 0;
                EventBus.getDefault().post(app);
                startActivity(intent);
            }
        });

        /**
         * Nitv ads close operation for videoview
         */
        nitvAdCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nitvAdVideoViewRL.setVisibility(View.GONE);
            }
        });

        // Starts empty; setChannelEpg replaces it with the presenter's list.
        channelEpgList = new ArrayList<>();
        List<DatumHome> homeDataList = realm.where(DatumHome.class).findAll();

        DatumHome datumHome = null;
        // The last cached home section whose slug contains "channel" becomes datumHome. Its first
        // item is the default channel, which loadData keeps when the intent has no slug.
        if (homeDataList.size() != 0) {
            for (int i = 0; i < homeDataList.size(); i++) {
                if (homeDataList.get(i).getSlug().contains("channel")) {
                    datumHome = homeDataList.get(i);
                }
            }
            channelSlug = datumHome.getItems().get(0).getSlug();
            channelName = datumHome.getItems().get(0).getTitle();
            channelLogo = datumHome.getItems().get(0).getLogo();
            epgUrl = datumHome.getItems().get(0).getEpgUrl();
            epgToken = datumHome.getItems().get(0).getEpgToken();
        }

        // The EPG is asked for by channelClick (from loadData), for the channel that plays.
        presenter = new ChannelPlayingPresImpl(this);


        // next/previous buttons switch between channels, wrapping around the list
        DatumHome finalDatumHome = datumHome;
        // The button disables itself until setExoPlayer or onPlayError turns it back on, so taps
        // do not pile up stream requests. Past the last item it wraps to 0: with 5 items, index 4
        // becomes 0.
        exo_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exo_next.setClickable(false);
                if (channelIndex < finalDatumHome.getItems().size() - 1) {
                    channelIndex++;
                    channelSlug = "" + finalDatumHome.getItems().get(channelIndex).getSlug();
                    channelClick(finalDatumHome.getItems().get(channelIndex).getTitle(), channelSlug, finalDatumHome.getItems().get(channelIndex).getLogo(), getActivity(), channelIndex);
                } else {
                    channelIndex = 0;
                    channelSlug = "" + finalDatumHome.getItems().get(channelIndex).getSlug();
                    channelClick(finalDatumHome.getItems().get(channelIndex).getTitle(), channelSlug, finalDatumHome.getItems().get(channelIndex).getLogo(), getActivity(), channelIndex);
                }
            }
        });

        // The current stream is stopped before the new one is requested. Before the first item it
        // wraps to the last: with 5 items, index 0 becomes 4.
        exo_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exo_prev.setClickable(false);
                player.stop();
                if (channelIndex > 0) {
                    channelIndex--;
                    channelSlug = "" + finalDatumHome.getItems().get(channelIndex).getSlug();
                    channelClick(finalDatumHome.getItems().get(channelIndex).getTitle(), channelSlug, finalDatumHome.getItems().get(channelIndex).getLogo(), getActivity(), channelIndex);
                } else {
                    channelIndex = finalDatumHome.getItems().size() - 1;
                    channelSlug = "" + finalDatumHome.getItems().get(channelIndex).getSlug();
                    channelClick(finalDatumHome.getItems().get(channelIndex).getTitle(), channelSlug, finalDatumHome.getItems().get(channelIndex).getLogo(), getActivity(), channelIndex);
                }
            }
        });

        bottomNavigation = getActivity().findViewById(R.id.bottom_navigaion);
        loadData();
        ((MainActivity) getActivity()).setOnBackPressedListener(this);


        // Both guide panels start hidden and slide in from the end edge. While they slide, the dim
        // layer's alpha is 1 - percent/100, so 40 gives 0.6 and 100 gives 0.
        portraitSlideUp = new SlideUp.Builder(slideView).withListeners(new SlideUp.Listener() {
            @Override
            public void onVisibilityChanged(int visibility) {

            }

            @Override
            public void onSlide(float percent) {
                dim.setAlpha(1 - (percent / 100));
            }
        }).withStartGravity(Gravity.END).withLoggingEnabled(true).withStartState(SlideUp.State.HIDDEN).build();

        landscapeSlideUp = new SlideUp.Builder(epgInLandscapeView).withListeners(new SlideUp.Listener() {
            @Override
            public void onVisibilityChanged(int visibility) {

            }

            @Override
            public void onSlide(float percent) {
                dim.setAlpha(1 - (percent / 100));
            }
        }).withStartGravity(Gravity.END).withLoggingEnabled(true).withStartState(SlideUp.State.HIDDEN).build();

        // The layout is switched first and the orientation requested second;
        // onConfigurationChanged repeats the same layout once the rotation arrives.
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //change view and call logic for transition to portrait mode
                    exitFullScreen();
                    //change orientation
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                } else { //no need to check if portrait, since it shouldn't be the case
                    //change view and call logic for transition to landscape mode
                    setmFullScreen();

                    //change orientation
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }


            }
        });

        landEPGCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In portrait this close button does nothing; there the guide is closed by
                // epgCloseImageView.
                if (ACTIVITY_IN_LANDSCAPE) {
                    landscapeSlideUp.hide();
                }
            }
        });

        //orientation detection
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setmFullScreen();

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen();
        }

        tvQuality.setClickable(true);
        tvQuality.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {

                Timber.d("tvQualityClicked");

                // popupMenu is created by setExoPlayer and rebuilt by setQuality. Any exception
                // from show(), such as when no menu exists yet, is printed and the tap is ignored.
                try {
                    popupMenu.show();
                    upArrowImage.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        epg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFullEPG();
            }
        });

        epgCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button hides the panel that matches the current orientation flag, the
                // same choice loadFullEPG made when opening it.
                if (ACTIVITY_IN_PORTRAIT) {
                    portraitSlideUp.hide();
                } else {
                    landscapeSlideUp.hide();
                }
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving this screen puts the activity back to portrait and lets the screen turn off
        // again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Timber.d("onDestroyView");
    }


    /**
     * Enters full screen: hides the toolbar, status bar and bottom navigation, and sizes the video
     * container and player to the full display height. It then switches the system UI to
     * immersive, and on Lollipop and later sets the navigation bar to black. The full-screen icon
     * is set twice; the minimize image is the one that remains.
     */
    public void setmFullScreen() {
        ACTIVITY_IN_PORTRAIT = false;
        ACTIVITY_IN_LANDSCAPE = true;

        toolbarLive.setVisibility(View.GONE);
        fullScreenButton.setImageResource(R.drawable.maximize);

        //hide navigation view
        if (mActivity != null) {
            ((MainActivity)getActivity()).HideStatusBar();
         }
        bottomNavigation.setVisibility(View.GONE);
        ACTIVITY_IN_PORTRAIT = false;
        ACTIVITY_IN_LANDSCAPE = true;

        fullScreenButton.setImageResource(R.drawable.minimize);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // heightPixels comes from the display metrics read just above, so in landscape the player
        // takes the whole display height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displaymetrics.heightPixels);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.setMargins(0, 0, 0, 0);
        mVideoViewRelativeLayout.setLayoutParams(params);
        playerView.setLayoutParams(params);
        setActivityToFullScreen();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(getActivity().getResources().getColor(R.color.black));
        }
    }

    /**
     * Leaves full screen: the toolbar, bottom navigation and status bar come back, and the player
     * gets a top-aligned height of the display height divided by 3.15. For example, 1920 px gives
     * 609 px. The container also gets a 50 dp top margin, which is 150 px at density 3.0 (50 × 3.0
     * + 0.5, truncated).
     */
    private void exitFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        toolbarLive.setVisibility(View.VISIBLE);
        fullScreenButton.setImageResource(R.drawable.minimize);
        setUserVisibleHint(false);
        bottomNavigation.setVisibility(View.VISIBLE);
        if (mActivity != null) {
            ((MainActivity)getActivity()).ShowStatusBar();

        }

        fullScreenButton.setImageResource(R.drawable.maximize);
        ACTIVITY_IN_PORTRAIT = true;
        ACTIVITY_IN_LANDSCAPE = false;

        final float scale = getResources().getDisplayMetrics().density;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int pixels = (int) (displaymetrics.heightPixels / 3.15);
        Timber.e("onconfigurationchanged potrait");

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixels);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixels);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        playerView.setLayoutParams(params);


        relparams.setMargins(0, (int) (50 * scale + 0.5f), 0, 0);
        mVideoViewRelativeLayout.setLayoutParams(relparams);

    }

    // hides the system bars so the video fills the screen
    public void setActivityToFullScreen() {
        // The immersive flags only exist from API 19 on, so older versions fall back to the
        // window's FLAG_FULLSCREEN. From API 19 on, the sticky immersive mode keeps the bars
        // hidden after a swipe briefly reveals them.
        if (Build.VERSION.SDK_INT < 19) { // lower api

            getActivity().getWindow().getDecorView().setSystemUiVisibility(8);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    /**
     * The request URL is epgUrl followed by "?token=" and epgToken; for example, epgToken 12 gives
     * "<epgUrl>?token=12". Both values are set in onCreateView and by channelClick.
     */
    private void getChannelEpg(String channelSlug) {
        presenter.getChannelEpg(epgUrl + "?token=" + epgToken);
    }


    @Override
    public void channelClick(String channelName, String slug, String logo, Activity activity, int position) {
        // Switches to a channel: it records the name, slug and logo, requests or clears the EPG,
        // sets the title and index, requests the stream, and pauses the current player. The old
        // player stays paused until setChannelPlaying builds the new one.
        channelSlug = slug;
        this.channelName = channelName;
        this.channelLogo = logo;
        // The EPG asked for is the chosen channel's own, found by its slug among the home items;
        // a channel without one asks for none and shows none.
        epgUrl = null;
        // If several home items share the slug, the last one with a non-empty EPG URL supplies
        // both the URL and the token.
        for (ItemHome item : realm.where(ItemHome.class).equalTo("slug", slug).findAll()) {
            if (item.getEpgUrl() != null && !item.getEpgUrl().isEmpty()) {
                epgUrl = item.getEpgUrl();
                epgToken = item.getEpgToken();
            }
        }
        if (epgUrl != null) {
            getChannelEpg(slug);
        } else {
            channelEpgList.clear();
            videoPlayingTime.setVisibility(View.GONE);
            tvVideoName.setText("EPG Not Available");
        }
        toolbarTitle.setText(channelName);
        channelIndex = position;
        skipCount++;
        // The signed-in user's token goes with the request: a paid channel streams only to its buyer.
        User user = RealmRead.findUser(realm);
        // Each call creates a new presenter for the stream request. Its answer arrives in
        // setChannelPlaying, or in onPlayError when it fails. Without a signed-in user, no
        // authorization value is sent.
        new ChannelPlayingPresImpl(this).getChannelPlaying(user == null ? null : "Bearer " + user.getToken(), 0, "channel", slug);
        try {
            // player is null until the first stream has been built; the catch lets the first
            // channelClick go on without one.
            player.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Plays another link on the current player. It needs setExoPlayer to have run first, because
     * player and dataSourceFactory are both created there.
     */
    public void playVideo(String videoLink) {
        MediaSource mediaSource = buildMediaSource(Uri.parse(videoLink));
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
    }

    /**
     * Builds a fresh player for each stream. It releases the old player, creates an adaptive track
     * selector and a new player bound to playerView, and reads streams over HTTP with the app's
     * user agent. Cross-protocol redirects are allowed, so an http link may redirect to https.
     * When the link is null, the player is created but nothing is prepared and the next and
     * previous buttons stay disabled.
     */
    private void setExoPlayer(Activity activity, String pickVideoLink) {

        if (player != null) {
            player.release();
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupMenu = new PopupMenu(getContext(), tvQuality, Gravity.TOP);

        }

        prorgressExoplayer.setVisibility(View.GONE);

        String defaultUrl = pickVideoLink;

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();

        trackSelector =

                new DefaultTrackSelector(videoTrackSelectionFactory);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getActivity());
        player = ExoPlayerFactory.newSimpleInstance(getActivity(), renderersFactory, trackSelector);


        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS);
        playerView.setPlayer(player);
        String userAgent = Util.getUserAgent(activity, getResources().getString(R.string.app_name));
        userAgent = Util.getUserAgent(activity, userAgent);
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
        // The default factory wraps the HTTP one, so network links go over HTTP while local
        // schemes such as file and content are read directly.
        this.dataSourceFactory = new DefaultDataSourceFactory(getActivity(), null, dataSourceFactory);

        MediaSource mediaSource = null;
        if (defaultUrl != null) {
            mediaSource = buildMediaSource(Uri.parse(defaultUrl));
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
            tvLiveOrDvr.setText("LIVE");
            exo_prev.setClickable(true);
            exo_next.setClickable(true);


            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {


                    // Each track change, such as a new stream's tracks becoming known, rebuilds
                    // the quality menu from the tracks now available.
                    setQuality();


                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Only when play is wanted does it check that this fragment, looked up by the
                    // tag "LiveChannelPlayingFragment" in the parent's manager, is found and
                    // visible; otherwise playback is paused. The state switch below still runs
                    // after such a pause, because playWhenReady here is the value from the event.
                    if (playWhenReady) {
                        Fragment channelPlaying = getFragmentManager().findFragmentByTag("LiveChannelPlayingFragment");
                        if (channelPlaying == null || !channelPlaying.isVisible()) {
                            // pause playback when this fragment is not the visible one
                            player.setPlayWhenReady(false);
                        }
                        switch (playbackState) {
                            case Player.STATE_IDLE: // The player does not have any media to play.
                                STATE = Player.STATE_IDLE;
                                playerView.setKeepScreenOn(false);
                                break;
                            case Player.STATE_BUFFERING: // The player needs to load media before playing.
                                STATE = Player.STATE_BUFFERING;
                                playerView.setKeepScreenOn(true);
                                break;
                            case Player.STATE_READY: // The player is able to immediately play from the current position.
                                playerView.setKeepScreenOn(true);
                                setLiveDVR();
                                Timber.d("buffered_time" + player.isCurrentWindowDynamic());
                                break;
                            case Player.STATE_ENDED: // The player can play no further media.
                                STATE = Player.STATE_ENDED;
                                playerView.setKeepScreenOn(true);
                                break;
                        }
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {


                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {


                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {
                    // The distance behind live is window length minus position. With a 3,600,000
                    // ms window at position 3,000,000 ms, that is 600,000 ms: the guide shows the
                    // program airing ten minutes ago and the label reads "DVR". At the end of the
                    // window the label reads "LIVE".
                    getPositionEPG(channelSlug, player.getDuration() - player.getCurrentPosition());

                    String currentSelectedLabel = player.getCurrentPosition() < player.getDuration() ? "DVR" : player.getCurrentPosition() ==
                            player.getDuration() ? "LIVE" : null;
                    tvLiveOrDvr.setText(currentSelectedLabel);
                    setLiveDVR();

                }
            });
        }
    }

    private void setLiveDVR() {
        // Only logs whether playback sits behind the live edge or at it; nothing on screen
        // changes.
        if (player.getCurrentPosition() < player.getDuration()) {
            Timber.d("defaultTimbeBarDVR");

        } else if (player.getCurrentPosition() >= player.getDuration()) {
            Timber.d("defaultTimbeBarLIVE");
        }
    }

    private DefaultTrackSelector trackSelector;

    /**
     * Builds the media source for the given uri based on its content type.
     *
     * @param uri stream uri
     * @return media source for the player
     */

    private MediaSource buildMediaSource(Uri uri) {
        // The type comes from the path's extension: ".mpd" is DASH, ".m3u8" is HLS, ".ism" is
        // SmoothStreaming, and anything else is read with the generic extractors. If that last
        // source cannot be created, the case falls through to default and throws
        // IllegalStateException.
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                try {
                    return new ExtractorMediaSource.Factory(dataSourceFactory).
                            createMediaSource(uri);
                } catch (Exception e) {

                }
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private void setPopUpMenu() {


    }


    /**
     * Rebuilds the quality menu each time tracks change. The menu gets "Auto" plus one item per
     * video track, titled by its height. For example, tracks of 360 and 720 px give "Auto", "360p"
     * and "720p". Choosing "Auto" clears every selection override. Choosing "720p" strips the "p",
     * finds 720 in tracksList, reads its track index from qualityTracks and sets an override on
     * the video renderer.
     */
    private void setQuality() {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (Build.VERSION.SDK_INT >= 19) {
            popupMenu = new PopupMenu(getActivity(), tvQuality, Gravity.TOP);
        }
        setPopUpMenu();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                {


                    // Only an item titled exactly "Auto" turns adaptive mode back on; any other
                    // title is treated as a height.
                    isAdaptive = menuItem.getTitle().toString().equals("Auto");
                    menuItem.setChecked(true);
                    if (isAdaptive) {


                        // Display auto in menu for adaptive
                        tvQuality.setText("Auto");

                        // Clear all selection override to switch to adaptive
                        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
                        builder.clearSelectionOverrides();
                        trackSelector.setParameters(builder);
                    } else {

                        videoQualityType = menuItem.getTitle().toString();
                        tvQuality.setText(videoQualityType);

                        String correctQuality = videoQualityType.replace("p", "");// To apply only numeric quality,e.g. 500p -> 500
                        for (int trackList : tracksList) {

                            if (correctQuality.equals(String.valueOf(trackList))) {

                                trackIndex = qualityTracks.get(trackList);
                                int[] tracks = new int[]{trackIndex, trackIndex};
                                DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(videoRenderIndex, tracks);
                                DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
                                builder.setRendererDisabled(videoRenderIndex, false);
                                builder.setSelectionOverride(videoRenderIndex, trackedGroups, selectionOverride);
                                trackSelector.setParameters(builder);


                            }

                        }


                    }
                }
                return false;


            }
        });

        // The arrow shown when the menu opened is hidden again however the menu closes.
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                upArrowImage.setVisibility(View.GONE);
            }
        });
        Menu menu = popupMenu.getMenu();

        // getCurrentMappedTrackInfo is null before the selector has mapped any tracks; then the
        // menu keeps only the listeners set above.
        if (mappedTrackInfo != null) {
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {

                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                if (trackGroups.length != 0) {
                    switch (player.getRendererType(i)) {

                        case C.TRACK_TYPE_VIDEO:
                            trackedGroups = trackGroups;
                            videoRenderIndex = i;
                            tracksList = new int[trackedGroups.get(i).length];
                            menu.add(0, 0, 0, "Auto");
                            for (int j = 0; j < trackedGroups.get(i).length; j++) {
                                Format f = trackedGroups.get(i).getFormat(j);
                                Log.e(TAG, "" + f);
                                tracksList[j] = f.height;
                                qualityTracks.put(f.height, j);
                                menu.add(0, j + 1, j + 1, f.height + "p");

                            }
                            break;

                    }

                }


                // Marks menu group 1 as checkable with a single choice. When a fixed height was
                // chosen, the item whose title is contained in the chosen label is checked.
                menu.setGroupCheckable(1, true, true);
                if (isAdaptive) {
                    if (menu.findItem(100) != null) {
                        menu.findItem(100).setChecked(true);
                    }
                } else {
                    for (int j = 0; j < tracksList.length; j++) {
                        if (videoQualityType.contains(menu.findItem(j + 1).getTitle().toString())) {
                            menu.findItem(j + 1).setChecked(true);
                        }
                    }
                }

            }


        }

    }


    /**
     * getOnAirEPG runs first; without today's entry it shows no EPG. clear() empties the old
     * list, and channelEpgList then refers to the list passed in.
     */
    @Override
    public void setChannelEpg(List<Epg> epgList) {
        getOnAirEPG(epgList);
        channelEpgList.clear();
        channelEpgList = epgList;
    }

    @Override
    public void setChannelList(List<ChannelsData> channelsDataList) {

    }

    @Override
    public void setChannels(DatumHome channelsData) {

    }

    @Override
    public void setBanners(HomeData banners) {

    }

    @Override
    public void setChannelFeatured(ChannelFeatured featured) {

    }

    @Override
    public void setOneDayEpg(OneDayEPGList oneDayEPGList) {

    }


    @Override
    public void onDestroy() {
        // Releasing the player frees its decoders and network use. Setting it to null makes the
        // null checks in onStop, onPause and onBackPressed skip it afterwards.
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }


    @Override
    public void setChannelPlaying(Streaming playing) {
        // A new stream ends the play before it and begins the chosen channel's.
        playStart = PlayTimeViewModel.sendPlayEnded(app, true, playId, playStart);
        // playId comes from the cached home item with the current slug, and is 0 when no item
        // matches. Starting the clock before setExoPlayer counts set-up and buffering in the watch
        // time.
        ItemHome channel = realm.where(ItemHome.class).equalTo("slug", channelSlug).findFirst();
        playId = channel == null ? 0 : channel.getId();
        playStart = System.currentTimeMillis();
        setExoPlayer(getActivity(), playing.getLink());
    }

    /**
     * Seeks back to the start of the given program. The program's start date and time are parsed,
     * and the milliseconds from then until now go to getSeekTime. For example, a program that
     * started at 14:00:00, seen at 14:45:00, is 2,700,000 ms back, so the player seeks to window
     * length minus 2,700,000 when the window is long enough. A program that starts in the future
     * gives a negative value and shows "DVR Not Available".
     */
    public void dvrSeekBackMillis(EpgTokenList epgData, int index) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            date = sdf.parse(epgData.getStartDate() + " " + epgData.getStartTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long mill = date.getTime();
        Timber.d("mill %s", mill);
        long millisecondsFromNow = new Date().getTime() - mill;
        Timber.d("millisecondsFromNow %s", millisecondsFromNow);

        getSeekTime(millisecondsFromNow, index);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Timber.d("onconfigurationchanged");

        // Any open guide panel is closed, because each panel belongs to one orientation. The
        // player is then laid out for the new one.
        if (portraitSlideUp.isVisible()) {
            portraitSlideUp.hide();
        }
        if (landscapeSlideUp.isVisible())
            landscapeSlideUp.hide();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setmFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen();
        }
    }

    @Override
    public boolean onBackPressed() {

        // In landscape the first back press only leaves full screen, closes the landscape guide,
        // asks for portrait and returns false. In portrait it pauses playback and returns true.
        if (ACTIVITY_IN_LANDSCAPE) {
            exitFullScreen();
            if (landscapeSlideUp.isVisible()) {
                landscapeSlideUp.hide();
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            return false;
        } else {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            return true;
        }
    }

    /**
     * Loads the ad image into the overlay with Picasso and shows the overlay only when the image
     * loads; on failure it stays as it was. The close listener set here replaces the one from
     * onCreateView: after the ad has been requested, closing it brings it back later instead of
     * hiding it for good.
     */
    private void setViewForImageAds() {

        /**
         * Image ad
         */
        Picasso.with(getActivity()).load(nitvAds.getAd()).into(nitvAdVideoViewImgView, new Callback() {
            @Override
            public void onSuccess() {
           /**
            * Set isAdShown to true on image ads displayed successfully.
            */
                isAdShown = true;
                nitvAdVideoViewRL.setVisibility(View.VISIBLE);
                nitvAdVideoViewImgView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError() {

            }
        });

        nitvAdCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nitvAdVideoViewRL.setVisibility(View.GONE);
                new Handler().postDelayed(
                        () -> {
                            nitvAdVideoViewRL.setVisibility(View.VISIBLE);
                            nitvAdVideoViewImgView.setVisibility(View.VISIBLE);
                        },
                        900000 // 15 minutes
                );
            }
        });


    }


}
