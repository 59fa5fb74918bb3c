package com.melberio.chayen

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until condition holds, while background threads (Room, OkHttp) work. */
fun waitUntil(timeoutMillis: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // A frame's worth of time, so that layout passes and posted animations run too.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("condition not met in ${timeoutMillis}ms")
        Thread.sleep(10)
    }
}

/** Observes the LiveData until a value matches, and returns that value. */
fun <T> LiveData<T>.await(matches: (T?) -> Boolean = { it != null }): T? {
    var last: T? = null
    var seen = false
    val observer = Observer<T> { last = it; seen = true }
    observeForever(observer)
    try {
        waitUntil { seen && matches(last) }
    } finally {
        removeObserver(observer)
    }
    return last
}

/** Starts the app's launcher activity the way the launcher does, with the game server's stand-in up. */
fun launchApp(): android.app.Activity {
    gameserver.GameServer.start()
    val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    return startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

/** Creates, starts and resumes the activity that intent names. */
fun startActivity(intent: android.content.Intent): android.app.Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<android.app.Activity>
    return org.robolectric.Robolectric.buildActivity(type, intent).setup().get()
}

/** Starts the app for a user who chose country countryId and has coins. */
fun launchAppAs(countryId: Int, coins: Int = 0): android.app.Activity {
    val users = org.koin.core.context.GlobalContext.get().get<com.melberio.chayen.repository.app.UserRepository>()
    kotlinx.coroutines.runBlocking {
        users.initUser("guest", countryId)
        users.addCoins(coins)
    }
    return launchApp()
}

/** The text of the view viewId in the item at position of a RecyclerView, once it is laid out. */
fun androidx.recyclerview.widget.RecyclerView.textAt(position: Int, viewId: Int): String {
    waitUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.widget.TextView>(viewId).text.toString()
}

/** Whether the app's sound effects played the raw sound soundId. */
fun soundPlayed(soundId: Int): Boolean {
    val effects = org.koin.core.context.GlobalContext.get().get<com.melberio.chayen.util.SoundEffect>()
    val pool = com.melberio.chayen.util.SoundEffect::class.java.getDeclaredField("soundPool")
        .apply { isAccessible = true }.get(effects) as android.media.SoundPool
    return shadowOf(pool).wasResourcePlayed(soundId)
}

/** What the saved-games slot of the signed-in local player holds. */
fun cloudSave(): String? {
    val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    return java.io.File(app.filesDir, "saved_games/local-player/SNAPSHOT_NAME_LATEST").takeIf { it.exists() }?.readText()
}

/** The player signed in on an earlier run of the app, granting the scopes of options. */
fun signedInBefore(
    options: com.google.android.gms.auth.api.signin.GoogleSignInOptions =
        com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
            .requestScopes(com.google.android.gms.drive.Drive.SCOPE_APPFOLDER).build()
) {
    val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).get()
    com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, options).silentSignIn()
}
