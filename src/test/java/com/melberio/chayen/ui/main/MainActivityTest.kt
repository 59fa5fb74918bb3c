/*
 * Checks what the launch screen does on first run. A fresh start creates a guest user with no
 * country and forwards to the country picker. An older SaveGame kept in Hawk is moved into the
 * user record and then deleted. Both tests start through launchApp() and read the user back from
 * the Koin UserRepository, waiting on await for the writes made in the background.
 */
package com.melberio.chayen.ui.main

import com.melberio.chayen.AppTest
import com.melberio.chayen.await
import com.melberio.chayen.launchApp
import com.melberio.chayen.model.SaveGame
import com.melberio.chayen.model.api.Country
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.ui.country.CountryActivity
import com.melberio.chayen.waitUntil
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {
    /**
     * A getter, so the repository comes from the Koin context of the running test.
     */
    private val users get() = GlobalContext.get().get<UserRepository>()

    @Test
    fun aNewUserIsCreatedAsGuestAndSentToChooseACountry() {
        val activity = launchApp()
        assertTrue(activity is MainActivity)

        val user = users.getUser().await()!!
        // Comparing pairs checks the name and the empty country in a single assertion.
        assertEquals("guest" to null, user.username to user.countryId)
        // Waits for the forward, since it is started after the user is read and not during launch.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(CountryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anOldSaveBecomesTheUsersCoinsAndDecksAndIsRemoved() {
        SaveGame.getInstance().apply {
            gameSettings.country = Country(id = 1)
            coins = 150
            ownedDecks = arrayListOf("au-wild", "au-dishes")
            versionCode = 3
        }
        // Confirms Hawk holds the old save under KEY_SAVE_GAME before the app starts, so the
        // migration has something to read.
        assertTrue(Hawk.contains(SaveGame.KEY_SAVE_GAME))

        launchApp()

        // The predicate waits for the migrated coins rather than accepting the first user that is
        // emitted.
        val user = users.getUser().await { it?.coins == 150 }!!
        // The old versionCode 3 becomes the user's versionCode, and the country id comes from
        // gameSettings.country.
        assertEquals(listOf("au-wild", "au-dishes") to 3, user.ownedDecks to user.versionCode)
        assertEquals(1, user.countryId)
        // Once migrated, the key is gone, so a later launch has nothing to move again.
        assertFalse(Hawk.contains(SaveGame.KEY_SAVE_GAME))
    }
}
