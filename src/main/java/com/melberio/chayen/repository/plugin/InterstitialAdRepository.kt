/*
 * Contract for interstitial ads: initialised with an activity, loaded, and shown with an optional
 * completion callback.
 */
package com.melberio.chayen.repository.plugin

import android.app.Activity

interface InterstitialAdRepository {
    fun init(activity: Activity)
    fun load()
    fun show(onFinished: (()->Unit)? = null)
}
