/*
 * Sends screen views and events through a single Google Analytics tracker created once at
 * construction.
 */
package vc.siriventures.gms

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class GoogleAnalyticsService(val context: Context) {
    private var tracker: Tracker?

    init {
        val analytics = GoogleAnalytics.getInstance(context)
        tracker = analytics.newTracker("UA-XXXXXXXX-X")
    }

    fun sendScreenView(name: String) {
        // The screen name stays set on the tracker, so later hits also carry it.
        tracker?.setScreenName(name)
        tracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    fun sendEvent(category: String, action: String?, label: String?, value: Long?) {
        HitBuilders.EventBuilder().apply {
            setCategory(category)
            // A null action, label or value is left unset; only category is always sent.
            action?.let { setAction(it) }
            label?.let { setLabel(it) }
            value?.let { setValue(it) }
        }.let {
            tracker?.send(it.build())
        }
    }
}
