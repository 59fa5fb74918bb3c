/*
 * Shows full-screen interstitial ads through AdMob with Vungle mediation extras, and tells the
 * inherited listener when the user closes one. It acts as activity lifecycle callbacks: the ad
 * object is built only when a GameActivity is created, so loadAd, showAd and isAdLoaded depend on
 * that having happened first. Closing an ad flows from the AdMob listener to
 * interstitialListener.onAdDismissed.
 */
package com.melberio.chayen.service.advertise;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melberio.chayen.screen.gameplay.GameActivity;
import com.vungle.mediation.VungleExtrasBuilder;
import com.vungle.mediation.VungleInterstitialAdapter;

public class AdMobInterstitialManager extends InterstitialManager {

    private static final String APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    private InterstitialAd interstitialAd;

    public AdMobInterstitialManager(@NonNull InterstitialListener interstitialListener) {
        super(interstitialListener);
    }

    @Override
    public void loadAd() {
        // The Vungle extras bundle is attached so the mediation adapter receives its network
        // extras with each request; the builder adds no options here.
        Bundle extras = new VungleExtrasBuilder()
                .build();
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(VungleInterstitialAdapter.class, extras)
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void showAd() {
        // Showing is skipped silently when no ad has finished loading, so callers should check
        // isAdLoaded or wait for a load.
        if (isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isAdLoaded() {
        return interstitialAd.isLoaded();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each new GameActivity replaces the ad object, dropping any ad loaded for an earlier
        // instance, so loadAd must be called again afterwards.
        if (activity instanceof GameActivity) {
            // init InterstitialAd
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(AD_UNIT_ID);
            interstitialAd.setAdListener(adMobListener);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // do nothing
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // do nothing
    }

    /**
     * Only the close event is handled; load failures and other events fall through to the default
     * AdListener methods.
     */
    private AdListener adMobListener = new AdListener() {

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            interstitialListener.onAdDismissed();
        }
    };
}
