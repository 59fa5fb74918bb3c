/*
 * Opens Settings from a signed-in main screen and checks play time, the controller switch, the
 * country button, saving on leaving, and the tutorial pager. settings() builds the main screen
 * only once per test instance. It waits for the default save with a 60-second play time and for
 * countryCheck to be set, then clicks the settings button and builds the activity from the
 * recorded intent. One test can therefore open Settings twice over the same main screen. Changed
 * settings are checked in the stored user, in the slot JSON and in a real round's timing.
 */
package com.melberio.chayen.ui.setting

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.melberio.chayen.AppTest
import com.melberio.chayen.R
import com.melberio.chayen.await
import com.melberio.chayen.cloudSave
import com.melberio.chayen.launchAppAs
import com.melberio.chayen.signedInBefore
import com.melberio.chayen.repository.app.DeckRepository
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.ui.country.CountryActivity
import com.melberio.chayen.ui.gameplay.GamePlayActivity
import com.melberio.chayen.ui.main.MainActivity
import com.melberio.chayen.ui.tutorial.TutorialActivity
import com.melberio.chayen.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SettingsActivityTest : AppTest() {
    private val users get() = GlobalContext.get().get<UserRepository>()

    private lateinit var main: MainActivity

    /** Opens Settings from the main screen of a signed-in player, once that has written its save. */
    private fun settings(): SettingsActivity {
        // JUnit makes a new instance per test, so this runs once per test; later calls in the same
        // test reuse main.
        if (!::main.isInitialized) {
            signedInBefore()
            main = launchAppAs(countryId = 1) as MainActivity
            // A 60-second play time in the slot shows that the main screen has written its first
            // save.
            waitUntil { cloudSave()?.contains("\"time\":60") == true }
            users.getUser().await { it?.countryCheck != null }
        }
        main.findViewById<View>(R.id.imageButtonSettings).performClick()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The 60 radio being checked shows that the stored settings have been loaded into the
        // screen.
        waitUntil { activity.findViewById<android.widget.RadioButton>(R.id.radioTime60).isChecked }
        return activity
    }

    @Test
    fun thePlayTimeAndTheControllerChosenShapeTheNextRound() {
        val activity = settings()
        val settings = ViewModelProvider(activity)[SettingsViewModel::class.java].settings
        activity.findViewById<View>(R.id.radioTime90).performClick()
        waitUntil { settings.value?.time == 90 }
        activity.findViewById<View>(R.id.switchController).performClick()
        // The controller switch is confirmed in the stored user, not only on screen.
        users.getUser().await { it?.settings?.isEnableController == true }

        GlobalContext.get().get<DeckRepository>().getDeck("au-pets").await()
        val intent = Intent(ApplicationProvider.getApplicationContext(), GamePlayActivity::class.java).putExtra(GamePlayActivity.DECK_ID, "au-pets")
        val round = Robolectric.buildActivity(GamePlayActivity::class.java, intent).setup().get()
        // btn_next exists only with the controller layout, so finding it shows the switch took
        // effect.
        waitUntil { round.viewModel.deck.value != null && round.findViewById<View>(R.id.btn_next) != null }
        ((round.findViewById<View>(R.id.btn_next).parent as View).parent as View).performClick()
        val looper = shadowOf(android.os.Looper.getMainLooper())
        // 3300 ms takes the countdown to START. At 85 s the 90-second round is still running; 6 s
        // more makes 91 s and reaches END, which a 60-second round would have reached much sooner.
        looper.idleFor(Duration.ofMillis(3300))
        looper.idleFor(Duration.ofSeconds(85))
        assertEquals("START", round.viewModel.status.value)
        looper.idleFor(Duration.ofSeconds(6))
        assertEquals("END", round.viewModel.status.value)
    }

    @Test
    fun theCountryButtonOpensTheCountriesAndClosesSettings() {
        val activity = settings()
        activity.findViewById<View>(R.id.buttonCountry).performClick()
        // The country button starts CountryActivity and finishes Settings at once.
        assertEquals(CountryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingAfterAChangeSavesFirstAndWithoutOneClosesAtOnce() {
        val unchanged = settings()
        @Suppress("DEPRECATION")
        unchanged.onBackPressed()
        assertTrue(unchanged.isFinishing)

        val changed = settings()
        changed.findViewById<View>(R.id.radioTime120).performClick()
        val settings = ViewModelProvider(changed)[SettingsViewModel::class.java].settings
        waitUntil { settings.value?.time == 120 }
        @Suppress("DEPRECATION")
        changed.onBackPressed()
        // After a change, back does not finish at once; the screen closes only after the save. The
        // 120-second time then reaches the slot.
        assertFalse(changed.isFinishing)
        waitUntil { changed.isFinishing }
        waitUntil { cloudSave()?.contains("\"time\":120") == true }
    }

    @Test
    fun theTutorialShowsFivePagesAndClosesFromTheLast() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val button = activity.findViewById<Button>(R.id.buttonStart)
        // Page titles come from the adapter and must match the strings tutorial_1 to tutorial_5 in
        // order.
        val titles = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }
        assertEquals((1..5).map { activity.getString(activity.resources.getIdentifier("tutorial_$it", "string", activity.packageName)) }, titles)

        // Four clicks move from page 0 to page 4; the button reads "next" before each click.
        repeat(4) {
            assertEquals(activity.getString(R.string.next), button.text.toString())
            button.performClick()
        }
        assertEquals(4 to activity.getString(R.string.play), pager.currentItem to button.text.toString())
        // The last page's view is awaited, as the pager lays out pages after the current item
        // changes.
        waitUntil { (0 until pager.childCount).any { pager.getChildAt(it).findViewById<TextView>(R.id.text_title).text.toString() == titles[4] } }
        // On the last page the button reads "play" and closes the tutorial.
        button.performClick()
        assertTrue(activity.isFinishing)
    }
}
