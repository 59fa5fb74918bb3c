/*
 * Base for interstitial ad managers that receive activity lifecycle events once registered with
 * the Application; subclasses load and show the ad and report dismissal through the listener.
 */
package com.melberio.chayen.service.advertise

import android.app.Application

abstract class InterstitialManager(protected val interstitialListener: InterstitialListener) :
        Application.ActivityLifecycleCallbacks {

    fun registerActivityLifecycle(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun unregisterActivityLifecycle(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    abstract val isAdLoaded: Boolean

    abstract fun loadAd()

    abstract fun showAd()

    interface InterstitialListener {
        fun onAdDismissed()
    }

}
