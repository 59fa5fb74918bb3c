/*
 * Wraps the Vungle SDK to load and play one rewarded ad for the rewarded placement. Construction
 * starts SDK initialization, and its success creates and preloads the ad. loadRewardAd installs a
 * listener carrying the caller's callbacks and then loads. showRewardAd plays a ready ad, or else
 * loads with auto-show so that onAdLoaded calls back into showAd. onFinished fires only when a
 * reward is granted, and onFailed fires on any load or play error.
 */
package com.melberio.vungle

import android.content.Context
import com.vungle.ads.AdConfig
import com.vungle.ads.BaseAd
import com.vungle.ads.InitializationListener
import com.vungle.ads.RewardedAd
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError

class VungleAdService(
    val context: Context,
    appId: String,
    private val rewardedPlacementId: String,
    private val interstitialPlacementId: String
) {
    /**
     * Shared by every method and stays null until SDK init succeeds or loadAd first runs.
     */
    private var rewardedAd: RewardedAd? = null
    fun initRewardedAd() {
        // Always uses the rewarded placement and replaces any earlier ad object.
        rewardedAd = RewardedAd(context, rewardedPlacementId, AdConfig())
        rewardedAd?.load()
    }

    private fun loadAd(
        placementId: String,
        onFinished: (() -> Unit)? = null,
        onFailed: ((e: Exception) -> Unit)? = null,
        autoShow: Boolean = false
    ) {
        if (rewardedAd == null) {
            initRewardedAd()
        }
        // Each call replaces the listener, so only the latest caller's callbacks fire.
        rewardedAd?.setAdListener(object : RewardedAdListener {
            override fun onAdClicked(baseAd: BaseAd) {
            }

            override fun onAdEnd(baseAd: BaseAd) {
            }

            override fun onAdImpression(baseAd: BaseAd) {
            }

            override fun onAdLeftApplication(baseAd: BaseAd) {
            }

            override fun onAdRewarded(baseAd: BaseAd) {
                onFinished?.invoke()
            }

            override fun onAdStart(baseAd: BaseAd) {
            }

            override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
                onFailed?.invoke(adError)
            }

            override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
                onFailed?.invoke(adError)
            }

            override fun onAdLoaded(baseAd: BaseAd) {
                if (autoShow) {
                    // With autoShow, a finished load goes straight back to showAd. For example,
                    // showRewardAd with no ad ready leads to a load, then onAdLoaded, then play.
                    showAd(placementId, onFinished, onFailed)
                }
            }

        })
        rewardedAd?.load()
    }

    private fun showAd(
        placementId: String,
        onFinished: (() -> Unit)? = null,
        onFailed: ((e: Exception) -> Unit)? = null
    ) {
        if (rewardedAd?.canPlayAd() == true) {
            rewardedAd?.play()
            // After playing, it reloads with autoShow off so the next show finds an ad ready.
            loadAd(placementId, onFinished, onFailed)
        } else {
            loadAd(placementId, onFinished, onFailed, true)
        }
    }

    init {
        VungleAds.init(context, appId, object : InitializationListener {
            override fun onSuccess() {
                initRewardedAd()
            }

            override fun onError(vungleError: VungleError) {
            }

        })
    }

    fun loadRewardAd(onFinished: (() -> Unit)? = null, onFailed: ((e: Exception) -> Unit)? = null, autoShow: Boolean = false) {
        loadAd(rewardedPlacementId, onFinished, onFailed, autoShow)
    }

    fun showRewardAd(onFinished: (() -> Unit)? = null, onFailed: ((e: Exception) -> Unit)? = null) {
        showAd(rewardedPlacementId, onFinished, onFailed)
    }
}
