/*
 * Rewarded video ads through VungleAdService. init ignores its activity and starts a load, just as
 * load does, and show passes both callbacks straight to the service.
 */
package com.melberio.chayen.repository

import android.app.Activity
import com.melberio.chayen.repository.plugin.RewardAdRepository
import com.melberio.vungle.VungleAdService

/** Vungle's rewarded video. */
class GmsRewardedAdRepository(private val vungleAdService: VungleAdService) : RewardAdRepository {
    override fun init(activity: Activity) {
        vungleAdService.loadRewardAd()
    }

    override fun load() {
        vungleAdService.loadRewardAd()
    }

    override fun show(onFinished: () -> Unit, onFailed: (Exception) -> Unit) {
        vungleAdService.showRewardAd(onFinished, onFailed)
    }
}
