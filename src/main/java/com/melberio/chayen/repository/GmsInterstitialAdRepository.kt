/*
 * Loads and shows interstitial ads over the activity stored by init, after first asking
 * UserRepository whether the user removed ads. load and show do nothing until init has stored an
 * activity.
 */
package com.melberio.chayen.repository

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.repository.plugin.InterstitialAdRepository
import kotlinx.coroutines.launch
import vc.siriventures.admob.AdmobInterstitialAdService

/** AdMob's interstitial ad over the activity given to init; none for a user who removed ads. */
class GmsInterstitialAdRepository(
    private val userRepository: UserRepository,
    private val adService: AdmobInterstitialAdService
) : InterstitialAdRepository {
    /**
     * Kept until the next init replaces it; while it is null, load and show return without doing
     * anything.
     */
    private var activity: Activity? = null

    override fun init(activity: Activity) {
        this.activity = activity
    }

    override fun load() {
        withAds { adService.loadAd(it) }
    }

    override fun show(onFinished: (() -> Unit)?) {
        // When ads are removed, onFinished is still called, so a caller that waits for the ad to
        // end can go on.
        withAds(onFinished) { adService.showAd(it, onFinished) }
    }

    private fun withAds(otherwise: (() -> Unit)? = null, block: (Activity) -> Unit) {
        val activity = activity ?: return
        (activity as LifecycleOwner).lifecycleScope.launch {
            if (userRepository.isAdsRemoved()) otherwise?.invoke() else block(activity)
        }
    }
}
