/*
 * Plays a channel chosen from a category strip: onCreate builds the player and the two presenters,
 * reads the extras into the static channel list and category tabs, and may start the channel at
 * the static position at once. A strip tap, a purchase or the start extra all go through
 * getChannelUrl, which ends the previous play's watch time, marks the strip and either shows the
 * buy message or asks the presenter for the stream, answered in setChannelPlaying or onPlayError.
 * The buy button goes through the buy presenter to onFinishedGettingBuyData, which updates the
 * channel and plays it in hd. The static channelList, position and STREAM_TYPE outlive the
 * activity, so a later instance without a "channel-list" extra keeps the previous ones.
 */
package com.caltelix.tvtodaynepal.modules.main.channels.playing;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.channel.ChannelTwoWayViewAdapter;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.channels.Channel;
import com.caltelix.tvtodaynepal.entity.channels.ChannelsData;
import com.caltelix.tvtodaynepal.entity.channels.Epg;
import com.caltelix.tvtodaynepal.entity.channels.OneDayEPGList;
import com.caltelix.tvtodaynepal.entity.channels.Streaming;
import com.caltelix.tvtodaynepal.entity.payment.SingleChannelBuyFailureData;
import com.caltelix.tvtodaynepal.entity.payment.SingleChannelBuySucessData;
import com.caltelix.tvtodaynepal.modules.main.channels.ChannelApiInterface;
import com.caltelix.tvtodaynepal.modules.main.channels.failed_to_load_record.FailedToLoadViewModel;
import com.caltelix.tvtodaynepal.modules.payment.PaymentApiInterface;
import com.caltelix.tvtodaynepal.modules.payment.buy.SingleChannelBuyPresImpl;
import com.caltelix.tvtodaynepal.modules.playtime.PlayTimeViewModel;
import com.caltelix.tvtodaynepal.utils.CheckNetworkType;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.lucasr.twowayview.TwoWayView;

import io.realm.Realm;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a channel inside its category, as a push opens it: the categories are tabs, the chosen
 * category's channels a strip below the player. Extras: "channel-datas" (the categories),
 * "tab-pos" (the category shown), "channel-list" (its channels) and "shouldStart" (play the
 * channel at {@link #position} at once). The stream comes from home/detail by the channel id,
 * asked with the user's token; a paid channel not bought (or expired) offers Buy instead, a day
 * of it from the balance.
 */
public class ChannelPlayingActivity extends AppCompatActivity implements ChannelApiInterface.ChannelPlayingView,
        PaymentApiInterface.SingleChannelBuyView {

    /** The channels of the shown category, the playing index and its stream type ("sd"/"hd"). */
    public static ArrayList<Channel> channelList = new ArrayList<>();
    /**
     * Index into channelList of the channel last asked for; it is static, so it can be set before
     * the activity starts and is used by the "shouldStart" play.
     */
    public static int position;
    /**
     * Set from the channel's purchase type on a strip tap: "default" gives "sd" and anything else
     * "hd"; a purchase always switches it to "hd".
     */
    public static String STREAM_TYPE = "sd";

    // Bound by ChannelPlayingActivity_ViewBinding (ButterKnife) from activity_channel_playing.
    TabLayout tabLayout;
    ViewPager viewPager;
    PlayerView mVideoView;
    View mControllers, slideView, dim, mContainer, epgInLandscapeView;
    ImageView mPlayPause, mFullScreen, nitvAdImageView, nitvAdImageViewFullScreen, imgCloseAd, mCoverArt,
            ivDvr, ivNext, ivPrev, ivEpg, ivCurrentImage, ivUpDownArrow, epgUpDownArrow,
            ivCurrentChannelImageEpgLand, ivShare, epgCloseImageView, imageViewHq, landEPGCloseImageView,
            nitvAdVideoViewImgView, errorImageView, mControllerBackgroundImageView;
    FrameLayout adFrame, mCateogryFrameLayout;
    LinearLayout adLinlay, adLinlayLandScape, llEpgSelector, errorMsg, buyMsg;
    RelativeLayout frameAdLandScape, nitvAdVideoViewRL, nettv_watermark, mVideoViewRelativeLayout, errorTv;
    ImageButton mPlayCircle;
    RecyclerView recyclerViewDays, recyclerViewEpg, rvEpgGuide;
    TwoWayView twoWayView;
    TextView tvCurrentProgram, bListSelector, bListEpgDaysSelector, tvCurrentChannelEpgLand, tvCurrentDateEpgLand,
            tvOnAirTime, tvOnAirName, tvUpNextTime, tvUpNextName, nitvAdCloseTv, errorTextView, buyTextView;
    ListView lvCategory, lvDays;
    Button img_buy;
    Toolbar toolbar;

    /**
     * One player for the whole activity: each new stream is prepared on it, and onDestroy releases
     * it.
     */
    private SimpleExoPlayer player;
    /**
     * Builds each stream's data source with a user agent made from the app name.
     */
    private DefaultDataSourceFactory dataSourceFactory;
    private ChannelPlayingPresImpl presenter;
    private SingleChannelBuyPresImpl buyPresenter;
    private String authToken;
    private ArrayList<ChannelsData> channelDatas;
    /**
     * Remade whenever another category's channels are shown, so it always holds the list in the
     * strip.
     */
    private ChannelTwoWayViewAdapter channelAdapter;
    /** The playing channel's id and when its play began (0: none), for the watch-time report. */
    private int playId;
    /**
     * Replaced by the value sendPlayEnded returns each time a play is ended, both on a new channel
     * and on pause.
     */
    private long playStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_playing);
        ButterKnife.bind(this);
        CheckNetworkType.flagForFragment = "ChannelPlayingActivity";
        presenter = new ChannelPlayingPresImpl(this);
        buyPresenter = new SingleChannelBuyPresImpl(this);
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this),
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()));
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
        mVideoView.setPlayer(player);
        // Any playback error reports the playing channel as failed, with the player's error type.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                reportFailedChannel(error.type);
            }
        });

        channelDatas = getIntent().getParcelableArrayListExtra("channel-datas");
        ArrayList<Channel> channels = getIntent().getParcelableArrayListExtra("channel-list");
        // Without the extra, the static list from an earlier screen is kept and shown.
        if (channels != null) channelList = channels;
        showChannels(channelList);
        if (channelDatas != null) {
            for (ChannelsData category : channelDatas) {
                // Tabs are added unselected, so adding them shows no category on its own.
                tabLayout.addTab(tabLayout.newTab().setText(category.getCategoryTitle()), false);
            }
            TabLayout.Tab tab = tabLayout.getTabAt(getIntent().getIntExtra("tab-pos", 0));
            // The start tab is selected before the listener is attached, so this selection does
            // not replace the strip built from "channel-list"; a "tab-pos" past the last tab
            // selects nothing.
            if (tab != null) tab.select();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // A copy of the category's channels is shown, so later changes to the strip's
                    // list do not reach channelDatas.
                    showChannels(new ArrayList<>(channelDatas.get(tab.getPosition()).getChannels()));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
        twoWayView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Taken from the adapter, so channelList and the tapped index always refer to the
                // same list, even after a tab change.
                channelList = channelAdapter.getitemList();
                // For example, a channel whose purchase type is "Default" plays in "sd"; "buy" or
                // "bought" gives "hd".
                STREAM_TYPE = "default".equalsIgnoreCase(channelList.get(pos).getPurchaseType()) ? "sd" : "hd";
                getChannelUrl(channelList.get(pos), pos, STREAM_TYPE);
            }
        });
        img_buy.setOnClickListener(v -> buyChannel());
        // The start extra only plays when the static position lies inside the list; otherwise
        // nothing plays until a tap.
        if (getIntent().getBooleanExtra("shouldStart", false) && position < channelList.size()) {
            getChannelUrl(channelList.get(position), position, STREAM_TYPE);
        }
    }

    private void showChannels(ArrayList<Channel> channels) {
        channelAdapter = new ChannelTwoWayViewAdapter(this, R.layout.channel_two_way_item, channels);
        twoWayView.setAdapter(channelAdapter);
    }

    /**
     * Asks for the stream of channel (at pos in the strip) and marks it; the answer reaches
     * setChannelPlaying.
     */
    public void getChannelUrl(Channel channel, int pos, String streamType) {
        // Asking for another channel ends the play before it (watch time).
        playStart = PlayTimeViewModel.sendPlayEnded(getApplication(), true, playId, playStart);
        // Saved before any check, so buyChannel and the failure report act on this channel even
        // when it cannot play.
        position = pos;
        STREAM_TYPE = streamType;
        if (channelAdapter != null) {
            channelAdapter.setItemPosition(pos);
            // The adapter redraws the strip to show the chosen channel as selected.
            channelAdapter.notifyDataSetChanged();
        }
        errorMsg.setVisibility(View.GONE);
        toolbar.setTitle(channel.getChannelName());
        // For example, "buy" is unbought, "bought" with the expiry flag set is unbought, and
        // "bought" with the flag clear or "default" plays.
        boolean unbought = "buy".equalsIgnoreCase(channel.getPurchaseType())
                || ("bought".equalsIgnoreCase(channel.getPurchaseType()) && channel.isExpiryFlag());
        buyMsg.setVisibility(unbought ? View.VISIBLE : View.GONE);
        if (unbought) {
            // The player stops and no stream is asked for; playId and playStart are not set, so no
            // watch time is counted for this channel.
            player.stop();
            return;
        }
        playId = channel.getChannelId();
        // The play is timed from the request, before any stream has arrived.
        playStart = System.currentTimeMillis();
        User user = RealmRead.findUser(Realm.getDefaultInstance());
        // With no signed-in user the token is null and the request still goes out; pos is passed
        // along with the channel id.
        presenter.getChannelPlaying(user == null ? null : "Bearer " + user.getToken(), pos, "channel", String.valueOf(channel.getChannelId()));
    }

    /**
     * Tells the server (failed/channel) that the playing channel failed to load in the player;
     * type is the player's error type. Only a signed-in user can report.
     */
    private void reportFailedChannel(int type) {
        User user = RealmRead.findUser(Realm.getDefaultInstance());
        // Nothing is reported without a user, or when the stored position is no longer inside
        // channelList.
        if (user == null || position >= channelList.size()) return;
        FailedToLoadViewModel report = ViewModelProviders.of(this).get(FailedToLoadViewModel.class);
        report.reportFailedToLoad("Bearer " + user.getToken(), channelList.get(position).getChannelId(), type);
        report.failedToLoadSuccessLiveData().observe(this, answer -> Timber.d("failed channel report: %s", answer.getResponseCode()));
    }

    /** Buy on the buy message: a day of the shown channel, with the signed-in user's token. */
    private void buyChannel() {
        User user = RealmRead.findUser(Realm.getDefaultInstance());
        authToken = user == null ? null : "Bearer " + user.getToken();
        // Buys the channel at the stored position: quantity "1" of a "day", of type "channel".
        buyPresenter.getBuyData(authToken, "1", channelList.get(position).getChannelId(), "day", "channel");
    }

    /** The channel is bought: it plays, and the answer is posted to its subscribers (ChannelFragment, NotificationActivity). */
    @Override
    public void onFinishedGettingBuyData(SingleChannelBuySucessData bought, String requestValue) {
        // The local channel takes the purchase type, expiry flag and date from the answer, so
        // getChannelUrl's buy check now passes unless the answer is still marked expired.
        Channel channel = channelList.get(position);
        channel.setPurchaseType(bought.getPurchaseType());
        channel.setExpiryFlag(bought.getExpiryFlag());
        channel.setExpiryDate(bought.getExpiryDate());
        // Posted before the new play, so other screens holding the same channel can update their
        // copy.
        EventBus.getDefault().post(bought);
        getChannelUrl(channel, position, "hd");
    }

    @Override
    public void onFinishedGettingBuyData(SingleChannelBuyFailureData failure) {
        // The failure body is not shown; the buy message gets a fixed error text.
        onErrorGettingBuyData("Error: Data could not be fetched");
    }

    /** Shows the server's reason (e.g. a low balance) in the buy message. */
    @Override
    public void onErrorGettingBuyData(String error) {
        buyTextView.setText(error);
    }

    @Override
    public void setChannelPlaying(Streaming channelPlaying) {
        // Each answer replaces the current media with a new source for the returned link, prepared
        // on the same player.
        player.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(channelPlaying.getLink())));
        player.setPlayWhenReady(true);
    }

    /** Shows the stream error over the player. */
    @Override
    public void onPlayError(String error) {
        errorMsg.setVisibility(View.VISIBLE);
        errorTextView.setText(error);
    }

    // This screen shows no EPG; the callbacks belong to the shared view contract.
    @Override
    public void setChannelEpg(List<Epg> epgList) {
    }

    @Override
    public void setOneDayEpg(OneDayEPGList oneDayEPGList) {
    }

    @Override
    public void onEpgError(String error) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops while the screen is away and the play's watch time is ended; coming back
        // does not restart it.
        player.setPlayWhenReady(false);
        playStart = PlayTimeViewModel.sendPlayEnded(getApplication(), true, playId, playStart);
    }

    @Override
    protected void onDestroy() {
        // The player is released only here, after which it cannot be used again.
        player.release();
        super.onDestroy();
    }
}
