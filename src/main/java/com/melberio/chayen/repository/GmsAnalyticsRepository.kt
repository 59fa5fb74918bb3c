/*
 * Sends each screen view and event to both analytics services: first to the Google Analytics
 * service unchanged, then to Firebase as an event with a bundle of parameters.
 */
package com.melberio.chayen.repository

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.melberio.chayen.repository.plugin.AnalyticsRepository
import vc.siriventures.gms.GoogleAnalyticsService

/** Screens and events to Google Analytics and Firebase Analytics both. */
class GmsAnalyticsRepository(
    private val googleAnalyticsService: GoogleAnalyticsService,
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsRepository {
    override fun sendScreenView(name: String) {
        googleAnalyticsService.sendScreenView(name)
        // Firebase receives the screen as a "screen_view" event, with the name under
        // "screen_name".
        firebaseAnalytics.logEvent("screen_view", Bundle().apply { putString("screen_name", name) })
    }

    override fun sendEvent(category: String, action: String?, label: String?, value: Long?) {
        googleAnalyticsService.sendEvent(category, action, label, value)
        // The category becomes the Firebase event name. A null action, label or value is left out
        // of the bundle rather than stored as null.
        firebaseAnalytics.logEvent(category, Bundle().apply {
            action?.let { putString("action", it) }
            label?.let { putString("label", it) }
            value?.let { putLong("value", it) }
        })
    }
}
