/*
 * Contract for game-service sign-in and cloud saves. Every asynchronous operation reports through
 * onSuccess and onError callbacks instead of a return value. Availability and sign-in state are
 * checked synchronously, and activity results are forwarded through onActivityResult. A save game
 * is passed as a String, nullable for syncing but required when forcing to the cloud, and the
 * resulting save String comes back on success.
 */
package com.melberio.chayen.repository.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent

interface AuthRepository {
    fun showSignInPopUp(activity: Activity)
    fun isGameServiceAvailable(context: Context): Boolean
    fun isSignedIn(activity: Activity): Boolean
    fun signIn(activity: Activity, onSuccess: () -> Unit, onError: (Throwable) -> Unit)
    fun interactiveSignIn(activity: Activity, onSuccess: () -> Unit, onError: (Throwable) -> Unit)
    fun signOut(activity: Activity, onSuccess: () -> Unit, onError: (Throwable) -> Unit)
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
    fun syncSaveGame(
        activity: Activity,
        saveGame: String?,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    )
    fun forceSaveGameToCloud(
        activity: Activity,
        saveGame: String,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    )
}
