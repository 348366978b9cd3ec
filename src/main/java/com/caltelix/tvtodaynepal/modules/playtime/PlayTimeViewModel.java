/*
 * Lets screens and players send play-time reports and observe the latest result. sendPlayTime
 * hands the report to the shared PlayTimeDataModel and keeps the LiveData it returns, which
 * sendPlayTimeObservable then exposes. The static sendPlayEnded builds a report with one time
 * span, from the given start to the current time, and sends it through a temporary instance.
 */
package com.caltelix.tvtodaynepal.modules.playtime;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.playtime.PlayDateTime;
import com.caltelix.tvtodaynepal.entity.playtime.PlayDurationChannel;
import com.caltelix.tvtodaynepal.entity.playtime.PlayDurationMovies;
import com.caltelix.tvtodaynepal.entity.playtime.PlayTime;
import com.caltelix.tvtodaynepal.entity.playtime.PlayVideo;
import com.caltelix.tvtodaynepal.entity.playtime.PlayVideoResponse;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PlayTimeViewModel extends AndroidViewModel {
    /**
     * Null until sendPlayTime is first called. Each call replaces it, so observers attached to an
     * earlier value do not see later results.
     */
    private LiveData<PlayVideoResponse> successResponseLiveData;

    public PlayTimeViewModel(@NonNull Application application) {
        super(application);
    }

    public void sendPlayTime (
            String bearerAccessToken,
            PlayVideo playVideo
    ){
        successResponseLiveData = PlayTimeDataModel.getInstance().sendPlayTime(
                bearerAccessToken, playVideo
        );
    }

    /**
     * What the players call when a play ends: reports the channel or movie (channel true or false)
     * by its id, with the seconds watched since start (epoch millis) and that span, for a
     * signed-in user. A guest, or no play (start 0), sends nothing. Returns 0, the start of no
     * play, for the player to keep.
     */
    public static long sendPlayEnded(Application application, boolean channel, int id, long start) {
        // Reads the stored user from the default Realm; a missing user is treated the same as a
        // guest.
        User user = RealmRead.findUser(Realm.getDefaultInstance());
        if (start == 0 || user == null || !user.isLoggedin()) {
            return 0;
        }
        long end = System.currentTimeMillis();
        // Both timestamps are formatted in the device's default time zone, using Locale.US.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        PlayDateTime span = new PlayDateTime();
        span.setStartDate(format.format(new Date(start)));
        span.setEndDate(format.format(new Date(end)));
        RealmList<PlayDateTime> spans = new RealmList<>();
        spans.add(span);
        PlayTime playTime = new PlayTime();
        if (channel) {
            PlayDurationChannel played = new PlayDurationChannel();
            played.setId(id);
            // Whole seconds, truncated: a start at 10:00:00.000 and an end at 10:01:30.900 give
            // 90900 ms and a view time of 90.
            played.setViewTime((int) ((end - start) / 1000));
            played.setDateTime(spans);
            playTime.setPlaychannel(new RealmList<>());
            playTime.getPlaychannel().add(played);
        } else {
            PlayDurationMovies played = new PlayDurationMovies();
            played.setId(id);
            played.setViewTime((int) ((end - start) / 1000));
            played.setDateTime(spans);
            playTime.setPlayMovies(new RealmList<>());
            playTime.getPlayMovies().add(played);
        }
        PlayVideo playVideo = new PlayVideo();
        playVideo.setPlayTime(playTime);
        // The temporary view model is not kept, so nothing here observes the LiveData for this
        // send.
        new PlayTimeViewModel(application).sendPlayTime("Bearer " + user.getToken(), playVideo);
        return 0;
    }

    public LiveData<PlayVideoResponse> sendPlayTimeObservable(){
        return successResponseLiveData;
    }
}
