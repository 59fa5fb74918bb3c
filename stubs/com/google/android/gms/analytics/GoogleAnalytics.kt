// Stand-in for Google Analytics (com.google.android.gms:play-services-analytics), which no
// registry here serves: each hit a tracker sends is written to the log.
package com.google.android.gms.analytics

import android.content.Context
import android.util.Log

class GoogleAnalytics private constructor() {
    fun newTracker(trackingId: String) = Tracker(trackingId)

    companion object {
        private val instance = GoogleAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}

class Tracker internal constructor(private val trackingId: String) {
    private var screenName: String? = null

    fun setScreenName(name: String?) {
        screenName = name
    }

    fun send(hit: Map<String, String>) {
        Log.i("GoogleAnalytics", "$trackingId screen=$screenName $hit")
    }
}

object HitBuilders {
    open class HitBuilder<T : HitBuilder<T>> {
        /**
         * Keys here are plain names such as "type" and "category", not the Measurement Protocol
         * parameters ("&t", "&ec" and so on) that the library's builders set.
         */
        protected val fields = LinkedHashMap<String, String>()
        fun build(): Map<String, String> = LinkedHashMap(fields)
    }

    class ScreenViewBuilder : HitBuilder<ScreenViewBuilder>() {
        init {
            fields["type"] = "screenview"
        }
    }

    class EventBuilder : HitBuilder<EventBuilder>() {
        init {
            fields["type"] = "event"
        }

        fun setCategory(category: String) = apply { fields["category"] = category }
        fun setAction(action: String) = apply { fields["action"] = action }
        fun setLabel(label: String) = apply { fields["label"] = label }
        fun setValue(value: Long) = apply { fields["value"] = value.toString() }
    }
}
