/*
 * Loads and plays a rewarded ad with Vungle mediation and reports progress through optional
 * callbacks. The request is built once in init and reused. Callers assign callbacks, directly or
 * through setCallback, before calling show. show starts a new load on every call and plays the ad
 * as soon as it arrives.
 */
package vc.siriventures.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.vungle.mediation.VungleAdapter
import com.vungle.mediation.VungleExtrasBuilder

class RewardMediationProvider(val context: Context) {
    private var adIDProvider = AdIDProvider(context)
    private var adRequest: AdRequest

    var onAdCompleted: (() -> Unit)? = null
    var onAdLoading: (() -> Unit)? = null
    var onAdStart: (() -> Unit)? = null
    var onAdFailed: ((message: String) -> Unit)? = null

    init {
        // Passes the Vungle placement id as mediation extras, so the adapter knows which placement
        // to serve.
        adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(VungleAdapter::class.java, VungleExtrasBuilder(arrayOf(adIDProvider.vunglePlacementId)).build())
                .build()
    }

    /**
     * Replaces all four callbacks at once, so any argument left out clears the matching callback
     * to null.
     */
    fun setCallback(onAdCompleted: (() -> Unit)? = null, onAdLoading: (() -> Unit)? = null, onAdStart: (() -> Unit)? = null, onAdFailed: ((String) -> Unit)? = null) {
        this.onAdCompleted = onAdCompleted
        this.onAdLoading = onAdLoading
        this.onAdStart = onAdStart
        this.onAdFailed = onAdFailed
    }

    fun show() {
        // Fires before the network load starts, giving the caller a chance to show progress while
        // it waits.
        onAdLoading?.invoke()
        RewardedAd.load(context, adIDProvider.admobRewardedId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                super.onAdLoaded(rewardedAd)
                // The loaded ad plays over the activity the provider was made with; earning its
                // reward completes it.
                rewardedAd.show(context as Activity) { onAdCompleted?.invoke() }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // Only no-fill and network errors get specific text; every other code falls back
                // to the default_error string resource.
                onAdFailed?.invoke(when (adError.code) {
                    AdRequest.ERROR_CODE_NO_FILL -> "No Advertise to show yet"
                    AdRequest.ERROR_CODE_NETWORK_ERROR -> "Network error"
                    else -> context.getString(R.string.default_error)
                })
            }
        })
    }
}
