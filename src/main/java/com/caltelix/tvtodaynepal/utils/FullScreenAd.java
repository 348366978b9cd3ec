/*
 * Wraps one InterstitialAd built for the activity. Each requestNewInterstitial call sets the unit
 * id and a listener and starts a load, and that listener shows the ad when it arrives.
 */
package com.caltelix.tvtodaynepal.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import timber.log.Timber;

/**
 * AdMob interstitial over the given activity: the AdMob full-screen ad that is asked for when the
 * NITV full-screen ad fails. It is shown as soon as it has loaded.
 */
public class FullScreenAd {

    private final InterstitialAd interstitialAd;

    public FullScreenAd(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
    }

    /**
     * Loads an interstitial of the ad unit adCode and shows it once loaded; a failed load shows
     * nothing.
     */
    public void requestNewInterstitial(String adCode) {
        interstitialAd.setAdUnitId(adCode);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown from the load callback, so callers never call show themselves.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure is only logged; the caller is not told and nothing else is shown.
                Timber.d("AdMob interstitial failed to load: %d", errorCode);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
