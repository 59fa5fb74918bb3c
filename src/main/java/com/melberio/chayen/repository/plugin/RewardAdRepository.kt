/*
 * Contract for rewarded ads; show reports completion and failure through separate callbacks.
 */
package com.melberio.chayen.repository.plugin

import android.app.Activity

interface RewardAdRepository {
    fun init(activity: Activity)
    fun load()
    fun show(onFinished: ()->Unit, onFailed: (Exception)->Unit)
}
