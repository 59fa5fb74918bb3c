/*
 * Rewarded-ad contract: callers load, check isLoaded, show, and observe each Status paired with a
 * string.
 */
package vc.siriventures.global

import androidx.lifecycle.LiveData

interface RewardAds {

    enum class Status { ADS_LOADING, ADS_LOADED, ADS_START, ADS_COMPLETED, ADS_FAILED }

    fun isLoaded(): Boolean
    fun load()

    val adStatus: LiveData<Pair<Status, String>>
    fun show()
}
