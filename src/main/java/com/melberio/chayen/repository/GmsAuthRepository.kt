/*
 * Implements AuthRepository by passing each call to PlayGameService. Sign-out is the exception: it
 * goes through the Google sign-in client's task and turns the task's outcome into the onSuccess or
 * onError callback. The two save methods unwrap the service's nullable save string before handing
 * it to onSuccess. Both the sync and the forced cloud save take the save game as a string, as the
 * service does.
 */
package com.melberio.chayen.repository

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melberio.chayen.repository.plugin.AuthRepository
import vc.siriventures.gms.PlayGameService

/** Signing in and the cloud save through Play Games. */
class GmsAuthRepository(private val playGameService: PlayGameService) : AuthRepository {
    override fun showSignInPopUp(activity: Activity) = playGameService.showSignInPopUp(activity)

    override fun isGameServiceAvailable(context: Context) = playGameService.isPlayGameAvailable(context)

    override fun isSignedIn(activity: Activity) = playGameService.isSignedIn(activity)

    override fun signIn(activity: Activity, onSuccess: () -> Unit, onError: (Throwable) -> Unit) =
        playGameService.signIn(activity, onSuccess, onError)

    override fun interactiveSignIn(activity: Activity, onSuccess: () -> Unit, onError: (Throwable) -> Unit) =
        playGameService.interactiveSignIn(activity, onSuccess, onError)

    override fun signOut(activity: Activity, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // The listener runs on both outcomes. A failed task that carries no exception still
        // reaches onError, with an IllegalStateException.
        playGameService.getGoogleSignInClient(activity).signOut().addOnCompleteListener { task ->
            if (task.isSuccessful) onSuccess() else onError(task.exception ?: IllegalStateException("Sign-out failed"))
        }
    }

    /**
     * Hands activity results to the service and returns whatever it returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) =
        playGameService.onActivityResult(requestCode, resultCode, intent)

    override fun syncSaveGame(activity: Activity, saveGame: String?, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) =
        playGameService.syncSaveGame(activity, saveGame, { save -> save?.let(onSuccess) }, onError)

    override fun forceSaveGameToCloud(activity: Activity, saveGame: String, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) =
        playGameService.saveGame(activity, saveGame, { save -> save?.let(onSuccess) }, onError)
}
