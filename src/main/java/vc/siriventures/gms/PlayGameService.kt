/*
 * Signs a player into Google Play Games and keeps one named snapshot in step with a JSON save held
 * by the game. Sign-in first tries silently, then falls back to the sign-in screen, whose result
 * comes back only when the host activity forwards it to onActivityResult. The success and error
 * callbacks are kept in fields until that happens. syncSaveGame loads the remote snapshot through
 * loadSaveGame, compares it with the local save, and then returns the remote text, writes the
 * local text through saveGame, or reports a conflict. Every snapshot operation needs the last
 * signed-in account and fails with UnAuthorizeException when there is none.
 */
package vc.siriventures.gms

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.drive.Drive
import com.google.android.gms.games.Games
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import kotlin.text.Charsets
import vc.siriventures.global.exception.SaveConflictException
import vc.siriventures.global.exception.UnAuthorizeException
import vc.siriventures.global.model.SaveGameImpl

class PlayGameService {

    /**
     * Request codes matched in onActivityResult, so that sign-in results can be told apart from
     * other results the activity receives.
     */
    private val RC_GOOGLE_SIGN_IN = 9001
    private val RETRY_GOOGLE_SIGN_IN = 9002
    private val RC_SAVED_GAMES = 9005

    private var googleSignInClient: GoogleSignInClient? = null
    private var googleAccount: GoogleSignInAccount? = null
    /**
     * Both loadSaveGame and saveGame open this name, so they read and write the same snapshot.
     */
    private var currentSaveName = "SNAPSHOT_NAME_LATEST"
    /**
     * Each call to signIn or interactiveSignIn replaces these callbacks, so only the latest caller
     * hears the outcome of a pending sign-in screen.
     */
    private var onSignInSuccess: (() -> Unit)? = null
    private var onSignInError: ((Throwable) -> Unit)? = null

    /**
     * Only isSignedIn uses these options, so it checks the default games scopes and not the extra
     * app folder scope requested in getGoogleSignInClient.
     */
    private val signInOptions =
        GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN

    fun isPlayGameAvailable(context: Context): Boolean {
        // Any status other than SUCCESS, such as a missing or outdated service, gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    fun getGoogleSignInClient(activity: Activity): GoogleSignInClient {
        // A new client is built on every call, asking for the Drive app folder scope on top of the
        // games defaults.
        return GoogleSignIn.getClient(
            activity,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestScopes(Drive.SCOPE_APPFOLDER)
                .build()
        )
    }

    fun signIn(activity: Activity, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        this.onSignInSuccess = onSuccess
        this.onSignInError = onError
        if (!isSignedIn(activity)) {
            Log.d("!===!", "googleSignInClient")
            googleSignInClient = getGoogleSignInClient(activity)
            // The complete listener runs on both success and failure, so it alone decides between
            // finishing here and opening the sign-in screen.
            googleSignInClient?.silentSignIn()
                ?.addOnCompleteListener { task ->
                    Log.d("!===!", "silentSignIn ${task.isSuccessful}")
                    if (task.isSuccessful) {
                        googleAccount = task.result
                        googleAccount?.let {
                            setUpPlayPopups(activity, it)
                        }
                        onSuccess()
                    } else {
                        // The outcome now arrives later through onActivityResult, using the
                        // callbacks that interactiveSignIn stores again.
                        interactiveSignIn(activity, onSuccess, onError)
                    }
                }?.addOnFailureListener {
                    // The complete listener falls back to the interactive sign-in, which reports
                    // the outcome, so the silent failure is only logged.
                    Log.d("!===!", "silentSignIn error${it?.message}")
                }
            return
        }
        // When already signed in, the popups are set up for that account and success is reported.
        googleAccount = getAccount(activity)
        googleAccount?.let {
            setUpPlayPopups(activity, it)
        }
        onSuccess()
    }

    /**
     * Both callbacks default to null, so calling this without them clears any stored earlier and
     * leaves the later result unreported.
     */
    fun interactiveSignIn(activity: Activity, onSuccess: (() -> Unit)? = null, onError: ((Throwable) -> Unit)? = null) {
        this.onSignInSuccess = onSuccess
        this.onSignInError = onError
        // RC_GOOGLE_SIGN_IN tags the result so that onActivityResult routes it to the sign-in
        // branch.
        activity.startActivityForResult(getGoogleSignInClient(activity).signInIntent, RC_GOOGLE_SIGN_IN)
    }

    fun showSignInPopUp(activity: Activity) {
        getAccount(activity)?.let {
            setUpPlayPopups(activity, it)
        }
    }

    private fun getAccount(activity: Activity): GoogleSignInAccount? {
        return GoogleSignIn.getLastSignedInAccount(activity)
    }

    fun isSignedIn(activity: Activity): Boolean {
        return GoogleSignIn.hasPermissions(
            getAccount(activity),
            *signInOptions.scopeArray
        )
    }

    private fun setUpPlayPopups(activity: Activity, signedInAccount: GoogleSignInAccount) {
        val gamesClient = Games.getGamesClient(activity, signedInAccount)
        // Play Games popups are drawn over the activity's content view, so they need the activity
        // that is in front.
        gamesClient.setViewForPopups(activity.window.decorView.findViewById(android.R.id.content))
    }

    /**
     * The remote save arrives only after loadSaveGame finishes. Any load failure goes straight to
     * onError, and nothing is compared.
     */
    fun syncSaveGame(activity: Activity, localSave: String?, onSuccess: (String?) -> Unit, onError: (Throwable) -> Unit) {
        loadSaveGame(activity, { remoteSave ->
            if (localSave != null && remoteSave == null) {
                saveGame(activity, localSave, onSuccess, onError)
            } else if (localSave == null && remoteSave != null) {
                onSuccess(remoteSave)
            } else if (localSave != null && remoteSave != null) {
                try {
                    val gson = Gson()
                    val localSaveModel = gson.fromJson(localSave, SaveGameImpl::class.java)
                    val remoteSaveModel = gson.fromJson(remoteSave, SaveGameImpl::class.java)
                    // A conflict is raised only when both saves share a version code but their
                    // hashes differ; e.g. both at versionCode 5 with different hashes gives
                    // SaveConflictException. Otherwise the newer save wins: a remote 6 against a
                    // local 5 is taken, while a local 6 against a remote 5 overwrites the remote one.
                    if (localSaveModel?.versionCode == remoteSaveModel?.versionCode && localSaveModel?.hash() != remoteSaveModel?.hash()) {
                        onError(SaveConflictException(localSave, remoteSave))
                    } else if ((remoteSaveModel?.versionCode ?: 0) > (localSaveModel?.versionCode ?: 0)) {
                        onSuccess(remoteSave)
                    } else {
                        // Equal version codes with equal hashes also end here, so the local text
                        // is written again and returned.
                        saveGame(activity, localSave, onSuccess, onError)
                    }
                } catch (e: JsonSyntaxException) {
                    onError(e)
                }
            }
        }, onError)
    }

    private fun loadSaveGame(activity: Activity, onSuccess: (String?) -> Unit, onError: (Throwable) -> Unit) {
        getAccount(activity)?.let { account ->
            val snapshotsClient = Games.getSnapshotsClient(activity, account)
            // The true flag creates the snapshot when it does not exist, so a first sync still
            // opens one.
            snapshotsClient.open(currentSaveName, true, 3)
                .addOnFailureListener {
                    onError(it)
                }
                .continueWith {
                    // A failed open was reported by the failure listener above. The bytes become
                    // null when the snapshot is missing; a read that throws an IOException fails
                    // this task. The snapshot is closed once read.
                    if (!it.isSuccessful) return@continueWith null
                    val snapshot = it.result?.data
                    if (snapshot != null) {
                        try {
                            return@continueWith snapshot.snapshotContents?.readFully()
                        } catch (e: IOException) {
                            Log.e(ContentValues.TAG, "Error while reading Snapshot.", e)
                            throw e
                        } finally {
                            snapshotsClient.discardAndClose(snapshot)
                        }
                    }
                    null
                }
                .addOnCompleteListener {
                    try {
                        // A failed read rethrows from result here, so it reaches onError through
                        // this catch.
                        it.result?.let { bytes ->
                            onSuccess(bytes.toString(Charsets.UTF_8))
                        }
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
        } ?: run {
            onError(UnAuthorizeException())
        }
    }

    /**
     * The whole snapshot is replaced by the UTF-8 bytes of saveGame, committed with a fixed
     * description, and the same string is passed to onSuccess.
     */
    fun saveGame(activity: Activity, saveGame: String, onSuccess: (String?) -> Unit, onError: (Throwable) -> Unit) {
        getAccount(activity)?.let { account ->
            val snapshotsClient = Games.getSnapshotsClient(activity, account)
            snapshotsClient.open(currentSaveName, true)
                .addOnCompleteListener {
                    try {
                        // A failed open throws from result, and the catch below turns that into
                        // onError.
                        it?.result?.data?.let { snapshot ->
                            snapshot.snapshotContents.writeBytes(saveGame.toByteArray(Charsets.UTF_8))
                            val metadataChange = SnapshotMetadataChange.Builder()
                                .setDescription("Chayen save")
                                .build()
                            snapshotsClient.commitAndClose(snapshot, metadataChange)
                                .addOnCompleteListener {
                                    // Only success is reported here. A failed commit reaches
                                    // onError through the failure listener that follows.
                                    if (it.isSuccessful) {
                                        onSuccess(saveGame)
                                    }
                                }
                                .addOnFailureListener {
                                    onError(it)
                                }
                        }
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
                .addOnFailureListener {
                    onError(it)
                }
        } ?: run {
            onError(UnAuthorizeException())
        }
    }

    /**
     * The host activity must pass its results here, or the interactive sign-in never calls its
     * callbacks.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Since a lot of different things can resume our activity, just have an if/else if tree
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_GOOGLE_SIGN_IN) {
                // Signing in
                val signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(intent)
                try {
                    if (signInAccountTask.isSuccessful) {
                        // Asking for the result with ApiException makes a failed task throw that
                        // type, which the catch passes to onSignInError.
                        signInAccountTask.getResult(ApiException::class.java)
                        onSignInSuccess?.invoke()
                    } else {
                        // When the task carries no exception, UnAuthorizeException is reported in
                        // its place.
                        onSignInError?.invoke(signInAccountTask.exception ?: UnAuthorizeException())
                    }
                } catch (e: ApiException) {
                    onSignInError?.invoke(e)
                }
            } else if (requestCode == RETRY_GOOGLE_SIGN_IN) {
                // The retry code reports success without reading the intent.
                onSignInSuccess?.invoke()
            }
        } else if (requestCode == RC_GOOGLE_SIGN_IN) {
            // The sign-in screen was cancelled.
            onSignInError?.invoke(UnAuthorizeException())
        }
    }

}
