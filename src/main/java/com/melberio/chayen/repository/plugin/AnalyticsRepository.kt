/*
 * Contract for reporting screen views and events; only the category is required.
 */
package com.melberio.chayen.repository.plugin

interface AnalyticsRepository {
    fun sendScreenView(name: String)
    fun sendEvent(category: String, action: String?, label: String?, value: Long?)

}
