/*
 * Fetches ads from an ad server and shows them in banner, full-screen dialog, video-view and grid
 * slots. Each set* method builds a status URL and an ad URL for an ad unit id. Until a status
 * response has been handled, set* calls ask the server whether the unit is on and how often to
 * refresh, and the answer is cached in static fields; later calls reuse that cache. The status
 * task then starts either a repeating timer or a single fetch, and the ad task passes the parsed
 * ad to a loader for its type, which binds the image, the click handling and the listener
 * callback. The static state is shared by every instance in the process.
 */
package com.caltelix.nitvadnetwork.nitvad;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;
import com.caltelix.nitvadnetwork.R;
import com.caltelix.tvtodaynepal.utils.LinkConfig;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class NettvAdUtil {

    /**
     * Prefix for both kinds of request: the status URL adds BASE_AD_STATUS and the unit id, and
     * the ad URL adds an "ad?" query.
     */
    private final String BASE_URL = LinkConfig.host() + "/adserve/api/app/v1/";
    private static final String BASE_AD_STATUS = "adunitstatus?auid=";
    private Context context;
    private ImageView imageView;
    private OnAdStatusListener onAdStatusListener;
    private static final String TAG_AD = "ad";
    private static final String TAG_ACTION = "action";
    private static final String TAG_URL = "url";
    private static final String TAG_STATUS = "status" ;
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_FAILURE = "failure";
    private static final String TAG_FULL = "full";
    private static final String TAG_BANNER = "banner";
    private static final String TAG_DELAY = "delayTime";
    private static final String TAG_VIDEOVIEW = "videoview";
    private static final String TAG_GRID = "grid";
    private static final String TAG_GRID_LARGE = "gridlarge";
    ImageView videoViewImage;
    int adIndex;
    private static final String TAG = "NettvAdUtil";
    /**
     * Last parsed status response, shared by every instance and every ad unit. It is null until a
     * status request succeeds, and the set* methods read it once statusCheck is false.
     */
    private static AdStatus adStatus;

    /**
     * Image and action of the last video-view ad loaded, written by loadVideoViewAd; the grid
     * pairs below work the same way for their own loaders.
     */
    public static String videoViewAdsImageLink = "";
    public static String videoViewAdsAction = "";

    public static String gridAdsImageLink = "";
    public static String gridAdsAction = "";

    public static String gridLargeAdsImageLink = "";
    public static String gridLargeAdsAction = "";

    /**
     * True until a getAdStatus task reaches onPostExecute. While it is true, every set* call sends
     * a fresh status request; after that they use the cached adStatus.
     */
    public static boolean statusCheck = true;

    public static boolean getAdStatus(){
        return statusCheck;
    }

    public NettvAdUtil(Context context){
        this.context = context;
    }

    /**
     * Returns the installed version name, or an empty string if the package lookup fails; it
     * becomes the ver parameter of the ad URLs.
     */
    public static String getAppVersion(Context context){
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Holds only the most recently started timer. Each call to callAsynchronousTask replaces it,
     * so earlier timers are stopped only by their own tasks.
     */
    private static Timer timer;

    /**
     * Stores the grid ad's image and action, then reports success with the ad and adIndex even
     * when nitvAds is null. An unset listener throws, and the exception is only printed.
     */
    private void loadGridAd(NitvAds nitvAds){
        if(nitvAds != null) {
            gridAdsImageLink = nitvAds.getAd();
            gridAdsAction = nitvAds.getAction();
        }
        try {
            onAdStatusListener.onNitvAdSuccess(TAG_SUCCESS, nitvAds, adIndex);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as loadGridAd, but fills the large-grid static fields.
     */
    private void loadGridLargeAd(NitvAds nitvAds){
        if(nitvAds != null) {
            gridLargeAdsImageLink = nitvAds.getAd();
            gridLargeAdsAction = nitvAds.getAction();
        }
        try {
            onAdStatusListener.onNitvAdSuccess(TAG_SUCCESS, nitvAds, adIndex);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Records the ad's links, makes a tap on videoViewImage open the action and request the ad
     * URL, then reports success. It loads no image into the view itself.
     */
    private void loadVideoViewAd(final NitvAds ads){
        if(ads != null) {
            videoViewAdsImageLink = ads.getAd();
            videoViewAdsAction = ads.getAction();
        }
        try {
            videoViewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ads != null) {
                        openPlaystore(ads.getAction());
                        new onFullScreenClick().execute(ads.getUrl());
                    }
                }
            });
            onAdStatusListener.onNitvAdSuccess(TAG_SUCCESS, ads, adIndex);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs an ad fetch on a background Timer at once and then every delayTime milliseconds. For
     * example, a delayTime of 30000 fetches now, at 30 s, at 60 s and so on. A zero or negative
     * delay makes schedule throw; the exception is caught and printed, and no fetch happens.
     */
    public void callAsynchronousTask(int delayTime, final String s, final String adType){
        try {
            timer = new Timer();
            // Captured so the task cancels its own timer even after the static field points to a
            // newer one.
            final Timer ownTimer = timer;
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Once the screen that set the ad up is destroyed, its timer ends.
                    if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                        ownTimer.cancel();
                        return;
                    }
                    Log.d(TAG, "run: inside asynchronour");
                    new getAds(adType).execute(s);
                }
            };
            timer.schedule(timerTask,0,delayTime);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the ad image into the banner view through Ion, makes a tap open the action and request
     * the ad URL, then reports plain success. A null ad or an unset listener throws inside the
     * try, and the exception is only printed.
     */
    public void loadBanner(final NitvAds ads){
        try {
            Ion.with(imageView).load(ads.getAd());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPlaystore(ads.getAction());
                    new onFullScreenClick().execute(ads.getUrl());
                }
            });
            onAdStatusListener.onNitvAdSuccess(TAG_SUCCESS);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Shows the ad image in a full-screen dialog. Tapping the image dismisses the dialog, opens
     * the action and requests the ad URL; the cancelAd view only dismisses. The click listeners
     * are attached after the try, so they are set even if loading or showing failed.
     */
    public void loadFullScreen(final NitvAds ads) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.fullscreendialog);
        ImageView image = dialog.findViewById(R.id.fullscreenAd);
        // Local view for the close button; inside this method it shadows the banner imageView
        // field.
        ImageView imageView = dialog.findViewById(R.id.cancelAd);
        try {
            Ion.with(image).load(ads.getAd());
            dialog.show();
            onAdStatusListener.onNitvAdSuccess(TAG_SUCCESS);
        }catch (Exception e){
            e.printStackTrace();
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openPlaystore(ads.getAction());
                new onFullScreenClick().execute(ads.getUrl());
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Lets callers attach the same click behaviour to their own image view: open the action and
     * request the ad URL.
     */
    public void onAdsClickListener(final NitvAds ads, ImageView image){
        try{
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPlaystore(ads.getAction());
                    new onFullScreenClick().execute(ads.getUrl());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Must be set before ads arrive. The loaders call the listener without a null check, so an
     * unset listener makes them throw inside their try, and the exception is only printed.
     */
    public void onNitvAdListener(OnAdStatusListener onAdStatusListener){
        this.onAdStatusListener = onAdStatusListener;
    }
    /**
     * Reports failure from the background work on the main thread, when a listener is set.
     */
    private void postFailure(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The listener may never have been set, so it is checked here.
                if(onAdStatusListener != null) {
                    onAdStatusListener.onNitvAdFailure(TAG_FAILURE);
                }
            }
        });
    }
    public void openPlaystore(String url){
        String appPackageName = null;
        try {
            Uri uri = Uri.parse(url);
            appPackageName = uri.getQueryParameter("id");
            if(appPackageName != null){
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }else{
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Requests the unit's status first if none has been handled yet. Otherwise it uses the cached
     * status to start a repeating banner fetch or to report failure. With no cached status and
     * statusCheck false, nothing happens.
     */
    public void setBannerAd(String auid, ImageView imageView){
        String version = getAppVersion(context);
        this.imageView = imageView;
        try{
            String url = BASE_URL + BASE_AD_STATUS + auid;
            // Ad request URL made of the version, the unit id, the package name and fixed d, s and
            // app parameters. The same form is rebuilt in each set* method and in getAdStatus.
            String s = BASE_URL  + "ad?ver=" + version + "&auid=" + auid +"&d=1&s=mobile&pkg=" + context.getPackageName() +"&app=debug";
            if(statusCheck) {
                new getAdStatus(TAG_BANNER, auid).execute(url);
            }
            else {
                if (adStatus != null) {
                    if (adStatus.isStatus()) {
                        callAsynchronousTask(adStatus.getDelayTime(), s, TAG_BANNER);
                    } else if (!adStatus.isStatus() && onAdStatusListener != null) {
                        onAdStatusListener.onNitvAdFailure(TAG_FAILURE);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Like setBannerAd, but when the cached status is enabled it fetches one full-screen ad
     * instead of starting a timer.
     */
    public void setFullScreenAd(String auid){
        String version = getAppVersion(context);
        String url = BASE_URL + BASE_AD_STATUS + auid;
        String s = BASE_URL  + "ad?ver=" + version + "&auid=" + auid +"&d=1&s=mobile&pkg=" + context.getPackageName() +"&app=debug";
        if(statusCheck) {
            new getAdStatus(TAG_FULL,auid).execute(url);
        }else {
            if (adStatus != null) {
                if (adStatus.isStatus()) {
                    new getAds(TAG_FULL).execute(s);
                } else if (!adStatus.isStatus() && onAdStatusListener != null) {
                    onAdStatusListener.onNitvAdFailure(TAG_FAILURE);
                }
            }
        }
    }

    /**
     * Stores the target view and the index that loadVideoViewAd reports, then follows the same
     * status-or-cache path with a repeating fetch.
     */
    public void setVideoViewAds(String auid, ImageView imageView, int adIndex){
        String version = getAppVersion(context);
        this.videoViewImage = imageView;
        this.adIndex = adIndex;
        String url = BASE_URL + BASE_AD_STATUS + auid;
        String s = BASE_URL  + "ad?ver=" + version + "&auid=" + auid +"&d=1&s=mobile&pkg=" + context.getPackageName() +"&app=debug";
        if(statusCheck) {
            new getAdStatus(TAG_VIDEOVIEW,auid).execute(url);
        }else {
            if(adStatus != null) {
                if (adStatus.isStatus()) {
                    callAsynchronousTask(adStatus.getDelayTime(), s,TAG_VIDEOVIEW);
                } else if (!adStatus.isStatus() && onAdStatusListener != null) {
                    onAdStatusListener.onNitvAdFailure(TAG_FAILURE);
                }
            }
        }
    }

    /**
     * Grid version of the same flow. The adIndex reported with grid ads is whatever
     * setVideoViewAds last stored, or 0 by default.
     */
    public void setGridAds(String auid){
        String version = getAppVersion(context);
        this.videoViewImage = videoViewImage;
        this.adIndex = adIndex;
        String url = BASE_URL + BASE_AD_STATUS + auid;
        String s = BASE_URL  + "ad?ver=" + version + "&auid=" + auid +"&d=1&s=mobile&pkg=" + context.getPackageName() +"&app=debug";
        if(statusCheck) {
            new getAdStatus(TAG_GRID,auid).execute(url);
        }else {
            if(adStatus != null) {
                if (adStatus.isStatus()) {
                    callAsynchronousTask(adStatus.getDelayTime(), s,TAG_GRID);
                } else if (!adStatus.isStatus() && onAdStatusListener != null) {
                    onAdStatusListener.onNitvAdFailure(TAG_FAILURE);
                }
            }
        }
    }

    /**
     * Same as setGridAds, for the large-grid type.
     */
    public void setGridLargeAds(String auid){
        String version = getAppVersion(context);
        this.videoViewImage = videoViewImage;
        this.adIndex = adIndex;
        String url = BASE_URL + BASE_AD_STATUS + auid;
        String s = BASE_URL  + "ad?ver=" + version + "&auid=" + auid +"&d=1&s=mobile&pkg=" + context.getPackageName() +"&app=debug";
        if(statusCheck) {
            new getAdStatus(TAG_GRID_LARGE, auid).execute(url);
        }else {
            if(adStatus != null) {
                if (adStatus.isStatus()) {
                    callAsynchronousTask(adStatus.getDelayTime(), s,TAG_GRID_LARGE);
                } else if (!adStatus.isStatus() && onAdStatusListener != null) {
                    onAdStatusListener.onNitvAdFailure(TAG_FAILURE);
                }
            }
        }
    }


    /**
     * Background status request for one ad unit; its result decides what is fetched next.
     */
    public class getAdStatus extends AsyncTask<String, Void, AdStatus>{

        String adType;
        String adUnitId;

        public getAdStatus(String type, String adUnitId){
            this.adType = type;
            this.adUnitId = adUnitId;
        }

        @Override
        protected AdStatus doInBackground(String... strings) {
            Log.d(TAG, "doInBackground adStatus: string[0] " + strings[0]);
            HttpHandler httpHandler = new HttpHandler();
            String response = httpHandler.makeServiceCall(strings[0]);
            try{
                // A missing status or delayTime key throws just as a bad body does, and ends in
                // the fallback below.
                JSONObject jsonObject = new JSONObject(response);
                boolean status = jsonObject.getBoolean(TAG_STATUS);
                int delayTime = jsonObject.getInt(TAG_DELAY);
                Log.d(TAG, "doInBackground: staus and delayTime " + status + "  " + delayTime);
                // Replaces the shared cache, so the last unit to answer sets the status that later
                // set* calls use for every unit.
                NettvAdUtil.adStatus = new AdStatus();
                NettvAdUtil.adStatus.setStatus(status);
                NettvAdUtil.adStatus.setDelayTime(delayTime);
                return NettvAdUtil.adStatus;
            }catch (Exception e){
                e.printStackTrace();
                postFailure();
                // falls back to the last known status
                return NettvAdUtil.adStatus;
            }
        }

        @Override
        protected void onPostExecute(AdStatus adStatus) {
            super.onPostExecute(adStatus);
            String version = getAppVersion(context);
            // Cleared before the result is checked, so even a failed request stops later set*
            // calls from requesting status.
            statusCheck = false;
            String s = BASE_URL  + "ad?ver=" + version + "&auid=" + adUnitId +"&d=1&s=mobile&pkg=" + context.getPackageName() +"&app=debug";
            Log.d(TAG, "onPostExecute: adstatus url " + s );
            try{

                // A null status, from a failed request with nothing cached, throws here and is
                // only printed; the failure was already posted in doInBackground.
                if(adStatus.isStatus()){
                    Log.e(TAG, "onPostExecute: " + adType );
                    // Banner (in any letter case), grid and large grid refresh on the timer.
                    // Full-screen and video-view fetch only once from here.
                    if(adType.equalsIgnoreCase("banner") || adType.equals(TAG_GRID) || adType.equals(TAG_GRID_LARGE)) {
                        callAsynchronousTask(adStatus.getDelayTime(), s, adType);
                    }
                    else {
                        new getAds(adType).execute(s);
                    }

                }else {
                    // A disabled unit reports failure; an unset listener throws here, and the
                    // exception is only printed.
                    onAdStatusListener.onNitvAdFailure(TAG_FAILURE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches one ad and hands it to the loader that matches adType.
     */
    public class getAds extends AsyncTask<String, Void, NitvAds>{
        String adType;
        public getAds(String s) {
            adType = s;
        }

        @Override
        protected NitvAds doInBackground(String... strings) {
            HttpHandler httpHandler = new HttpHandler();
            String response = httpHandler.makeServiceCall(strings[0]);
            Log.d(TAG, "doInBackground getAds: getAds bhitra ko hit garni url " + strings[0]);
            Log.d(TAG, "doInBackground getAds: getAds bhitra ko hit garni url 2 " + response);
            NitvAds nitvAds = null ;
            // A null response from a failed request, or an empty body, skips parsing and yields a
            // null ad without posting failure; the loader still runs with null.
            if(response != null && !response.equalsIgnoreCase("")){
                try{
                    // All three keys are required. A missing key throws, posts failure and leaves
                    // the ad null.
                    JSONObject jsonObject = new JSONObject(response);
                    String url = jsonObject.getString(TAG_URL);
                    String ad = jsonObject.getString(TAG_AD);
                    String action = jsonObject.getString(TAG_ACTION);
                    Log.d(TAG, "doInBackground: getAds ad " + ad);
                    nitvAds = new NitvAds();
                    nitvAds.setUrl(url);
                    nitvAds.setAd(ad);
                    nitvAds.setAction(action);
                }catch (Exception e){
                    e.printStackTrace();
                    postFailure();
                }
            }
            return nitvAds;
        }

        @Override
        protected void onPostExecute(final NitvAds ads) {
            super.onPostExecute(ads);
            int status = -1;
            // Maps the type string to a code. For example, "videoview" becomes 2, which selects
            // loadVideoViewAd. An unknown type stays -1, matches no case, and nothing is loaded.
            switch (adType){
                case TAG_FULL:
                    status = 0;
                    break;
                case TAG_BANNER:
                    status = 1;
                    break;
                case TAG_VIDEOVIEW:
                    status = 2;
                    break;
                case TAG_GRID:
                    status = 3;
                    break;
                case TAG_GRID_LARGE:
                    status = 4;
                    break;
            }
            switch (status){
                case 0:
                    Log.d(TAG, "onPostExecute: fullscreen" );
                    loadFullScreen(ads);
                    break;
                case 1:
                    Log.d(TAG, "onPostExecute: banner" );
                    loadBanner(ads);
                    break;
                case 2:
                    loadVideoViewAd(ads);
                    break;
                case 3:
                    Log.e(TAG, "onPostExecute: grid");
                    loadGridAd(ads);
                    break;
                case 4:
                    Log.e(TAG, "onPostExecute: large");
                    loadGridLargeAd(ads);
                    break;
            }
        }
    }

     /**
      * Requests the ad's URL when the ad is tapped and extracts its action field, returning null
      * if the request or the parsing fails.
      */
     public class onFullScreenClick extends AsyncTask<String, Void, String>{

        @Override
        protected String doInBackground(String... strings) {
            HttpHandler httpHandler = new HttpHandler();
            String response = httpHandler.makeServiceCall(strings[0]);
            String action = null;
            try{
                 JSONObject jsonObject = new JSONObject(response);
                 action = jsonObject.getString(TAG_ACTION);
            }catch (Exception e){
               e.printStackTrace();
            }
            return action;
            }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
