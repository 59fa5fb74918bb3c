/*
 * Fragment counterpart of BaseActivity that forwards screen views and events, with optional label
 * and value, to a lazily injected AnalyticsRepository.
 */
package com.melberio.chayen.ui.common

import androidx.fragment.app.Fragment
import com.melberio.chayen.repository.plugin.AnalyticsRepository
import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment() {

    private val analytics: AnalyticsRepository by inject()

    fun sendScreenView(name: String) {
        analytics.sendScreenView(name)
    }

    fun sendEvent(category: String, action: String?, label: String? = null, value: Long? = null) {
        analytics.sendEvent(category, action, label, value)
    }

}
