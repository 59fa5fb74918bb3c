/*
 * An AsyncTask that holds its context weakly and, with the result, tells subclasses whether that
 * context is still reachable. Subclasses override the two-argument onPostExecute, which does
 * nothing by default.
 */
package com.melberio.chayen.util

import android.content.Context
import android.os.AsyncTask
import java.lang.ref.WeakReference

abstract class SafeAsyncTask<Param, Progress, Result>(context: Context) :
    AsyncTask<Param, Progress, Result>() {
    protected val weakContext: WeakReference<Context> = WeakReference(context)

    val isAlive: Boolean
        get() = weakContext.get() != null

    final override fun onPostExecute(result: Result) {
        super.onPostExecute(result)
        onPostExecute(result, isAlive)
    }

    protected open fun onPostExecute(result: Result, isAlive: Boolean) {

    }
}
