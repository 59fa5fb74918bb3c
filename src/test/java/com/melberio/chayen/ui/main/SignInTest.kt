/*
 * Covers syncing the local user with a Google Play Games saved-games slot while the main screen
 * signs in. inTheSlot writes a User as JSON into the slot's file under filesDir to stand for the
 * cloud side. The app's writes are checked by searching cloudSave() for JSON fields. The tests
 * cover an empty slot, a slot save received after signing in, a newer slot save winning, a
 * conflict dialog resolved either way, and the interactive sign-in started with the games-only
 * options. They also cover how its banner reacts to success, failure and cancel.
 */
package com.melberio.chayen.ui.main

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.drive.Drive
import com.google.gson.Gson
import com.melberio.chayen.AppTest
import com.melberio.chayen.R
import com.melberio.chayen.await
import com.melberio.chayen.cloudSave
import com.melberio.chayen.launchAppAs
import com.melberio.chayen.signedInBefore
import com.melberio.chayen.model.game.Settings
import com.melberio.chayen.model.game.User
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class SignInTest : AppTest() {
    private val users get() = GlobalContext.get().get<UserRepository>()

    /** An earlier run left this user in the saved-games slot. */
    private fun inTheSlot(user: User) {
        // mkdirs comes first because writeText does not create missing parent folders.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        File(app.filesDir, "saved_games/local-player").mkdirs()
        File(app.filesDir, "saved_games/local-player/SNAPSHOT_NAME_LATEST").writeText(Gson().toJson(user))
    }

    /**
     * The banner is the first child of layoutSignIn; its visibility follows the sign-in in
     * progress.
     */
    private fun banner(main: MainActivity) = (main.findViewById<View>(R.id.layoutSignIn) as android.view.ViewGroup).getChildAt(0)

    @Test
    fun signedInWithAnEmptySlotTheLocalSaveIsWrittenThere() {
        signedInBefore()
        launchAppAs(countryId = 1, coins = 30)
        // The local user's 30 coins reach the slot.
        waitUntil { cloudSave()?.contains("\"coins\":30") == true }
    }

    @Test
    fun aSlotSaveReceivedAfterSigningInBecomesTheUserKeepingIdCountryAndPlayTime() {
        // The slot user differs from the local one in id, country and play time. The assertion at
        // 370 shows that only coins, decks and version are taken over, while id 0, country 1 and
        // the 60-second time stay.
        inTheSlot(User(id = 9, name = "cloud", countryId = 3, coins = 500, ownedDecks = listOf("no-sports"), version = 4, settings = Settings(time = 120)))
        launchAppAs(countryId = 1)

        val user = users.getUser().await { it?.coins == 500 }!!
        assertEquals(listOf("no-sports") to 4, user.ownedDecks to user.versionCode)
        assertEquals(Triple(0, 1, 60), Triple(user.id, user.countryId, user.settings!!.time))
    }

    @Test
    fun aNewerSlotSaveIsTakenOverTheOlderLocalSave() {
        signedInBefore()
        // The slot save carries version 5 and 500 coins against a local save with 30 coins.
        inTheSlot(User(name = "cloud", countryId = 1, coins = 500, version = 5))
        launchAppAs(countryId = 1, coins = 30)
        users.getUser().await { it?.coins == 500 }
        // The winning save is also written back, so the slot keeps 500.
        assertEquals(true, cloudSave()?.contains("\"coins\":500"))
    }

    private fun conflict(): MainActivity {
        signedInBefore()
        // A slot save at version 1 whose coins differ from the local 30 brings up the choice
        // dialog, which is ready once its positive button exists.
        inTheSlot(User(name = "cloud", countryId = 1, coins = 999, version = 1))
        val main = launchAppAs(countryId = 1, coins = 30) as MainActivity
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_positive) != null }
        return main
    }

    private fun choose(buttonId: Int) = ShadowDialog.getLatestDialog().findViewById<Button>(buttonId).performClick()

    @Test
    fun onAConflictTakingTheLocalSaveKeepsTheUserAndWritesItToTheSlot() {
        conflict()
        // The negative button keeps the local save, and the slot is overwritten with it.
        choose(R.id.button_negative)
        waitUntil { cloudSave()?.contains("\"coins\":30") == true }
        assertEquals(30, users.getUser().await()!!.coins)
    }

    @Test
    fun onAConflictTakingTheCloudSaveReplacesTheUser() {
        conflict()
        // The positive button takes the cloud save, so the user's coins become 999.
        choose(R.id.button_positive)
        users.getUser().await { it?.coins == 999 }
    }

    @Test
    fun signInRequiredStartsTheInteractiveSignInWhoseBannerHidesAfterSuccess() {
        // Signing in with DEFAULT_GAMES_SIGN_IN makes the app start Google's interactive sign-in,
        // shown by the GOOGLE_SIGN_IN action.
        signedInBefore(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
        val main = launchAppAs(countryId = 1) as MainActivity
        waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.action)
        waitUntil { banner(main).visibility == View.VISIBLE }

        // Handing the sign-in intent back as the result data with RESULT_OK stands for a
        // successful sign-in. Afterwards the account holds the Drive app-folder scope.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent)
        waitUntil { banner(main).visibility == View.GONE }
        assertEquals(true, GoogleSignIn.getLastSignedInAccount(main)!!.grantedScopes.contains(Drive.SCOPE_APPFOLDER))
    }

    /** The interactive sign-in that a missing scope starts answers with resultCode and no data. */
    private fun signInAnswered(resultCode: Int): MainActivity {
        signedInBefore(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
        val main = launchAppAs(countryId = 1) as MainActivity
        waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null && banner(main).visibility == View.VISIBLE }

        // A null data intent means the sign-in has no account to return, whatever the result code.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, resultCode, null)
        waitUntil { banner(main).visibility == View.GONE }
        return main
    }

    @Test
    fun theSignInBannerHidesAfterAFailedSignIn() {
        val main = signInAnswered(Activity.RESULT_OK)
        // Even with RESULT_OK, no data counts as a failure; signingIn ends false and the banner
        // hides.
        assertEquals(false, ViewModelProvider(main)[MainViewModel::class.java].signingIn.value)
    }

    @Test
    fun theSignInBannerHidesWhenTheSignInScreenIsCancelled() {
        signInAnswered(Activity.RESULT_CANCELED)
    }
}
