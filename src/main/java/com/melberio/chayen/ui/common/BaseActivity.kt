/*
 * Base for activities that adds per-language locale switching from LocalizationActivity and
 * forwards screen views and events to an AnalyticsRepository that Koin injects lazily on first
 * use.
 */
package com.melberio.chayen.ui.common

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.melberio.chayen.repository.plugin.AnalyticsRepository
import org.koin.android.ext.android.inject

abstract class BaseActivity : LocalizationActivity() {

    private val analytics: AnalyticsRepository by inject()

    fun sendScreenView(name: String) {
        analytics.sendScreenView(name)
    }

    fun sendEvent(category: String, action: String?, label: String? = null, value: Long? = null) {
        analytics.sendEvent(category, action, label, value)
    }
}
