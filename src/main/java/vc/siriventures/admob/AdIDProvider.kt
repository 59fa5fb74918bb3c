/*
 * Reads the ad unit and placement ids from string resources once, when constructed with a Context.
 */
package vc.siriventures.admob

import android.content.Context

class AdIDProvider(context: Context) {
    val admobId = context.getString(R.string.admob_rewarded_id)
    val vunglePlacementId = context.getString(R.string.vungle_placement_id)
    val admobRewardedId = context.getString(R.string.admob_rewarded_id)
}
