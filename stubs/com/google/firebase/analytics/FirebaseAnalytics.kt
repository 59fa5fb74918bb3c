// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry
// here serves: each event is written to the log.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "$name ${params?.keySet()?.associateWith { params.get(it) } ?: emptyMap<String, Any?>()}")
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}
