/*
 * Loads and shows AdMob interstitial ads and holds at most one loaded ad in interstitialAd.
 * Construction starts MobileAds initialization. showAd shows the held ad, or else loads with
 * auto-show so that onAdLoaded calls showAd back. After a dismissal it clears the ad and preloads
 * the next one. Both load and show failures clear the ad and report a plain Exception to onFailed.
 */
package vc.siriventures.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdmobInterstitialAdService(
    val context: Context,
    private val admobAdUnitId: String,
    private val interstitialPlacementId: String? = null,
) {
    private var interstitialAd: InterstitialAd? = null
    private val TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"

    fun loadAd(
        activity: Activity? = null,
        onFinished: (() -> Unit)? = null,
        onFailed: ((e: Exception) -> Unit)? = null,
        autoShow: Boolean = false
    ) {
        InterstitialAd.load(context, admobAdUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                onFailed?.invoke(Exception("Fail to load Ad"))
                // Cleared so that a later showAd triggers a fresh load.
                interstitialAd = null
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                super.onAdLoaded(ad)
                interstitialAd = ad
                if (autoShow) {
                    // Without an Activity the ad stays held for a later showAd call.
                    if (activity != null) {
                        showAd(activity, onFinished, onFailed)
                    }
                }
            }
        })
    }

    fun showAd(
        activity: Activity,
        onFinished: (() -> Unit)? = null,
        onFailed: ((e: Exception) -> Unit)? = null
    ) {
        if (interstitialAd != null) {
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    interstitialAd = null
                    // Preloads the next ad with no callbacks, before reporting completion.
                    loadAd(activity)
                    onFinished?.invoke()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interstitialAd = null
                    onFailed?.invoke(Exception("Fail to show Ad"))
                }

            }

            interstitialAd?.show(activity)
        } else {
            // When nothing is held, it loads with autoShow so the ad appears once loaded.
            loadAd(activity, onFinished, onFailed, true)
        }
    }

    init {
        // The completion listener is empty, and loads issued right after construction do not wait
        // on it.
        MobileAds.initialize(context) { }
    }
}
