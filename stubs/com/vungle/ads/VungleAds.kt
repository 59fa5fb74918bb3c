// Stand-in for the Vungle ads SDK (com.vungle:vungle-ads), which no registry here serves and
// whose ad service can't be reached: it initialises at once, a rewarded ad loads, and played it
// reports its start, impression, reward and end, each on the main thread as the SDK does.
package com.vungle.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

private val main = Handler(Looper.getMainLooper())

object VungleAds {
    @JvmStatic
    fun init(context: Context, appId: String, listener: InitializationListener) {
        main.post { listener.onSuccess() }
    }
}

interface InitializationListener {
    fun onSuccess()
    fun onError(vungleError: VungleError)
}

class VungleError(message: String) : Exception(message)

class AdConfig

open class BaseAd(val context: Context, val placementId: String, val adConfig: AdConfig) {
    private var loaded = false
    protected var listener: RewardedAdListener? = null

    fun load() {
        main.post {
            loaded = true
            listener?.onAdLoaded(this)
        }
    }

    fun canPlayAd() = loaded

    protected fun played(): Boolean {
        if (!loaded) return false
        loaded = false
        return true
    }
}

class RewardedAd(context: Context, placementId: String, adConfig: AdConfig) : BaseAd(context, placementId, adConfig) {
    fun setAdListener(listener: RewardedAdListener) {
        this.listener = listener
    }

    fun play() {
        val canPlay = played()
        main.post {
            val listener = listener ?: return@post
            if (!canPlay) {
                listener.onAdFailedToPlay(this, VungleError("No ad loaded for $placementId"))
                return@post
            }
            Log.i("Vungle", "Rewarded ad played: $placementId")
            listener.onAdStart(this)
            listener.onAdImpression(this)
            listener.onAdRewarded(this)
            listener.onAdEnd(this)
        }
    }
}

interface RewardedAdListener {
    fun onAdLoaded(baseAd: BaseAd)
    fun onAdStart(baseAd: BaseAd)
    fun onAdImpression(baseAd: BaseAd)
    fun onAdRewarded(baseAd: BaseAd)
    fun onAdEnd(baseAd: BaseAd)
    fun onAdClicked(baseAd: BaseAd)
    fun onAdLeftApplication(baseAd: BaseAd)
    fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError)
    fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError)
}
