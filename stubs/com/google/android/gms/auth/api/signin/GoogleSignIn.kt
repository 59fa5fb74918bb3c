// Stand-in for Google sign-in (com.google.android.gms:play-services-auth), a sign-in service that
// can't be reached here: one local account, kept in the app's preferences, signs in at once,
// silently or through the sign-in intent's result, and signs out. The local account is granted
// the scopes that the client asks for.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInAccount internal constructor(val id: String, val grantedScopes: Set<Scope>)

class GoogleSignInOptions private constructor(private val scopes: Set<Scope>) {
    val scopeArray: Array<Scope> get() = scopes.toTypedArray()

    class Builder(options: GoogleSignInOptions) {
        private val scopes = LinkedHashSet(options.scopes)

        fun requestScopes(scope: Scope, vararg more: Scope) = apply {
            scopes.add(scope)
            scopes.addAll(more)
        }

        fun build() = GoogleSignInOptions(scopes)
    }

    companion object {
        @JvmField
        val DEFAULT_GAMES_SIGN_IN = GoogleSignInOptions(setOf(Scope("https://www.googleapis.com/auth/games_lite")))
    }
}

class GoogleSignInClient internal constructor(private val context: Context, private val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent(ACTION_SIGN_IN).setPackage(context.packageName)
            .putExtra(EXTRA_SCOPES, options.scopeArray.map { it.scopeUri }.toTypedArray())

    /**
     * Always succeeds and saves the account with the options' scopes, while the real client fails
     * with SIGN_IN_REQUIRED when no earlier sign-in covers them.
     */
    fun silentSignIn(): Task<GoogleSignInAccount> = Tasks.forResult(GoogleSignIn.store(context, options.scopeArray.toSet()))

    fun signOut(): Task<Void?> {
        GoogleSignIn.preferences(context).edit().clear().apply()
        return Tasks.forResult(null)
    }

    internal companion object {
        const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
        const val EXTRA_SCOPES = "scopes"
    }
}

object GoogleSignIn {
    private const val PREFERENCES = "google_sign_in"
    private const val KEY_SCOPES = "scopes"
    private lateinit var lastContext: Context

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient {
        lastContext = activity.applicationContext
        return GoogleSignInClient(activity.applicationContext, options)
    }

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? =
        preferences(context).getStringSet(KEY_SCOPES, null)?.let { account(it.map(::Scope).toSet()) }

    @JvmStatic
    fun hasPermissions(account: GoogleSignInAccount?, vararg scopes: Scope): Boolean =
        account != null && account.grantedScopes.containsAll(scopes.toList())

    /**
     * The sign-in screen's answer: the local account, signed in with the scopes it asked for; with
     * no answer at all, an internal error.
     */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        if (data == null) return Tasks.forException(ApiException(Status(CommonStatusCodes.INTERNAL_ERROR)))
        val scopes = data.getStringArrayExtra(GoogleSignInClient.EXTRA_SCOPES)?.map(::Scope)?.toSet()
            ?: GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.scopeArray.toSet()
        return Tasks.forResult(store(lastContext, scopes))
    }

    internal fun store(context: Context, scopes: Set<Scope>): GoogleSignInAccount {
        preferences(context).edit().putStringSet(KEY_SCOPES, scopes.map { it.scopeUri }.toSet()).apply()
        return account(scopes)
    }

    internal fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Every account gets the id "local-player", while a real account carries the signed-in user's
     * own Google id.
     */
    private fun account(scopes: Set<Scope>) = GoogleSignInAccount("local-player", scopes)
}
