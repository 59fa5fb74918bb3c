// Stand-in for the AdMob SDK's initialisation types (see com.google.android.gms.ads.MobileAds).
package com.google.android.gms.ads.initialization

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
