/*
 * Holds at most one loaded native ad, either a content ad or an app-install ad, in a lazily
 * created process-wide instance so it can be handed between screens.
 */
package com.melberio.chayen.service.advertise;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class NativeAdCache {

    private static NativeAdCache ourInstance;
    public static NativeAdCache getInstance() {
        if (ourInstance == null) {
            ourInstance = new NativeAdCache();
        }
        return ourInstance;
    }

    private NativeContentAd contentAd;
    private NativeAppInstallAd appInstallAd;

    /**
     * Storing one kind clears the other, keeping the two fields mutually exclusive; passing null
     * clears both.
     */
    public void setContentAd (NativeContentAd ad) {
        contentAd = ad;
        appInstallAd = null;
    }

    public void setAppInstallAd (NativeAppInstallAd ad) {
        appInstallAd = ad;
        contentAd = null;
    }

    public NativeContentAd getContentAd () {
        return contentAd;
    }

    public NativeAppInstallAd getAppInstallAd () {
        return appInstallAd;
    }

    public boolean isAdLoaded () {
        return contentAd != null || appInstallAd != null;
    }

}
