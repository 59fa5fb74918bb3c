// Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry here
// serves and whose ad service can't be reached: an interstitial ad loads at once and, shown,
// reports itself shown and closed through its FullScreenContentCallback.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** No ad fails here, so the errors carry nothing. */
open class AdError

class LoadAdError : AdError()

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
