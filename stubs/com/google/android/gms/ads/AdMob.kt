// Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here
// serves and whose ad service can't be reached: an interstitial ad loads at once and, shown,
// reports itself shown and closed through its FullScreenContentCallback.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(InitializationStatus())
    }
}

internal fun loadInterstitial(adUnitId: String, callback: InterstitialAdLoadCallback) {
    Log.i("AdMob", "Interstitial ad loaded: $adUnitId")
    callback.onAdLoaded(InterstitialAd(adUnitId))
}

internal fun showInterstitial(ad: InterstitialAd, activity: Activity) {
    Log.i("AdMob", "Interstitial ad shown: ${ad.adUnitId} over ${activity.javaClass.simpleName}")
    ad.fullScreenContentCallback?.onAdShowedFullScreenContent()
    ad.fullScreenContentCallback?.onAdDismissedFullScreenContent()
}
