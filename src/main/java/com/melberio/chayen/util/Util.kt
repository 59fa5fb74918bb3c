package com.melberio.chayen.util

import android.app.Activity

object Util {
    private const val COLUMN_WIDTH_DP = 160

    /** The columns of a deck grid: one for each 160dp of the screen's width, at least two. */
    fun getColumn(activity: Activity?): Int {
        val metrics = activity?.resources?.displayMetrics ?: return 2
        return maxOf(2, (metrics.widthPixels / metrics.density / COLUMN_WIDTH_DP).toInt())
    }
}
