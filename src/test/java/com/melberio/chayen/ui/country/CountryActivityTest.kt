/*
 * Runs the country picker with the app's real wiring. countryScreen launches the app and builds
 * the activity that the launcher screen started. names reads the country names from the pager
 * adapter. One test confirms the second country and checks the stored user, the cleared decks, the
 * next screen and its locale; the other points the server URL at a closed port and checks that
 * loading ends with an empty list.
 */
package com.melberio.chayen.ui.country

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.melberio.chayen.AppTest
import com.melberio.chayen.R
import com.melberio.chayen.await
import com.melberio.chayen.db.AppDatabase
import com.melberio.chayen.launchApp
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.ui.main.MainActivity
import com.melberio.chayen.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class CountryActivityTest : AppTest() {
    /**
     * Read on each use, so every access goes to the Koin context of the running test.
     */
    private val koin get() = GlobalContext.get()

    private fun countryScreen(): CountryActivity {
        // Relies on the launcher screen starting the country screen first.
        val intent = shadowOf(launchApp()).nextStartedActivity
        return Robolectric.buildActivity(CountryActivity::class.java, intent).setup().get()
    }

    private fun names(activity: CountryActivity) =
        (activity.findViewById<ViewPager2>(R.id.viewPager).adapter as CountryPagerAdapter).currentList.map { it.countryName }

    @Test
    fun confirmingACountryStoresItEmptiesTheDecksAndOpensTheMainScreenInItsLanguage() {
        val activity = countryScreen()
        // The countries arrive asynchronously, so the test waits for all three before comparing
        // their order.
        waitUntil { names(activity).size == 3 }
        assertEquals(listOf("Aurelia", "Thalunia", "Norvik"), names(activity))
        // A deck row is planted so the test can see confirming remove it.
        runBlocking { koin.get<AppDatabase>().deckDao().insertDecks(listOf(Deck(id = "stale"))) }

        // Page 1 is Thalunia; confirming it should store countryId 2 and open the main screen in
        // language "th".
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        activity.findViewById<View>(R.id.buttonConfirm).performClick()

        val user = koin.get<UserRepository>().getUser().await { it?.countryId == 2 }!!
        assertEquals(2, user.countryId)
        koin.get<AppDatabase>().deckDao().getDecks().await { decks -> decks?.none { it.id == "stale" } == true }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The country screen finishes itself after starting the main screen.
        assertTrue(activity.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(next)).setup().get()
        assertEquals("th", main.resources.configuration.locales[0].language)
    }

    @Test
    fun aFailedLoadEndsTheLoadingStateAndLeavesTheListAsItWas() {
        // Nothing listens on port 9 of the loopback address, so the request fails; the property is
        // set before the activity is built.
        koin.setProperty("SERVER_URL", "http://127.0.0.1:9/")
        val activity = Robolectric.buildActivity(CountryActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CountryActivity::class.java)).setup().get()
        val progress = activity.findViewById<ProgressBar>(R.id.progressBar)
        // isLoading turning false after the failure is what hides the progress bar.
        waitUntil { activity.viewModel.isLoading.value == false }
        assertEquals(View.GONE, progress.visibility)
        assertEquals(emptyList<String>(), names(activity))
    }
}
