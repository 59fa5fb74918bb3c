/*
 * Tests the screen shown after a round: the word list with correct and pass icons, the total, the
 * ten-coin reward paid once, the interstitial ad, play again, main menu and share. scoreOfARound
 * signs a player in, waits for the first save with 0 coins and loads deck "au-pets". It then plays
 * two words straight through GamePlayRepository before starting ScoreActivity with the reward
 * flag. Ads are counted from the log lines tagged "AdMob", and coins are read from the stored
 * user. Native graphics mode lets views draw into real bitmaps, so the shared picture has content.
 */
package com.melberio.chayen.ui.score

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.melberio.chayen.AppTest
import com.melberio.chayen.R
import com.melberio.chayen.await
import com.melberio.chayen.cloudSave
import com.melberio.chayen.launchAppAs
import com.melberio.chayen.signedInBefore
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.repository.app.DeckRepository
import com.melberio.chayen.repository.app.GamePlayRepository
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.repository.plugin.InterstitialAdRepository
import com.melberio.chayen.textAt
import com.melberio.chayen.ui.gameplay.GamePlayActivity
import com.melberio.chayen.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScoreActivityTest : AppTest() {
    private val koin get() = GlobalContext.get()

    /**
     * A round of the server's deck "au-pets", the first word correct, the second passed, by a
     * signed-in player whose save the main screen has written.
     */
    private lateinit var screen: ActivityController<ScoreActivity>

    /**
     * Waiting for the 0-coin save first means a later "coins":10 in the slot can only come from
     * the reward. nextWord, correct, nextWord, pass leaves the score list as [(first, true),
     * (second, false)].
     */
    private fun scoreOfARound(reward: Boolean): ScoreActivity {
        signedInBefore()
        launchAppAs(countryId = 1)
        waitUntil { cloudSave()?.contains("\"coins\":0") == true }
        // Waits until the repository delivers "au-pets" before the score screen asks for that deck
        // id.
        koin.get<DeckRepository>().getDeck("au-pets").await()
        koin.get<GamePlayRepository>().apply {
            registerDeck(Deck(id = "au-pets", words = listOf("Cat", "Dog")))
            nextWord(); correct(); nextWord(); pass()
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ScoreActivity::class.java)
            .putExtra(ScoreActivity.DECK_ID, "au-pets").putExtra(ScoreActivity.SHOULD_REWARD, reward)
        // setup() takes the activity through create, start and resume; the controller is kept for
        // recreate().
        screen = Robolectric.buildActivity(ScoreActivity::class.java, intent).setup()
        return screen.get()
    }

    private fun coins() = koin.get<UserRepository>().getUser().await()!!.coins

    /**
     * Counts every log line that reports a shown interstitial, so a second showing raises the
     * count.
     */
    private fun adsShown() = ShadowLog.getLogsForTag("AdMob").count { it.msg.startsWith("Interstitial ad shown") }

    @Test
    fun aRewardedRoundListsTheWordsPaysTenCoinsSavesAndShowsTheAd() {
        val activity = scoreOfARound(reward = true)
        val words = koin.get<GamePlayRepository>().scoreList
        val list = activity.findViewById<RecyclerView>(R.id.listScore)
        // Rows follow the score list's order.
        assertEquals(words.map { it.first }, listOf(list.textAt(0, R.id.text), list.textAt(1, R.id.text)))
        // createdFromResId tells which drawable resource each row's ImageView was given.
        val icons = (0..1).map { shadowOf(list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.image).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.ic_correct, R.drawable.ic_pass), icons)
        // The score counts only the correct words: one of two here.
        assertEquals("1", activity.findViewById<TextView>(R.id.textScore).text.toString())

        waitUntil { coins() == 10 }
        // The reward dialog shows the gain as "+10", while the stored coins rise from 0 to 10 and
        // are saved to the slot.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textCoin)?.text?.toString() == "+10" }
        waitUntil { cloudSave()?.contains("\"coins\":10") == true }
        waitUntil { adsShown() > 0 }

        // Turning the device recreates the screen with the same intent; the reward is not paid again.
        val shown = adsShown()
        // recreate() reuses the intent with SHOULD_REWARD true. The ad shows again, and the 300 ms
        // sleep gives a repeated payment time to appear before coins are checked.
        screen.recreate()
        waitUntil { adsShown() > shown }
        Thread.sleep(300)
        assertEquals(10, coins())
    }

    @Test
    fun withoutTheRewardNoCoinsArePaidAndPlayAgainReplaysTheDeck() {
        val activity = scoreOfARound(reward = false)
        waitUntil { adsShown() > 0 }
        assertEquals(0, coins())
        var adFinished = false
        // Showing the ad with a callback checks that the repository calls back once the ad is
        // done.
        koin.get<InterstitialAdRepository>().show { adFinished = true }
        waitUntil { adFinished }

        activity.findViewById<View>(R.id.buttonPlayAgain).performClick()
        // Play again starts GamePlayActivity for the same deck and closes the score screen.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GamePlayActivity::class.java.name to "au-pets", next.component!!.className to next.getStringExtra(GamePlayActivity.DECK_ID))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun mainMenuClosesTheScore() {
        val activity = scoreOfARound(reward = false)
        activity.findViewById<View>(R.id.buttonMainMenu).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shareSendsAPictureOfTheScoreThroughTheAppsFileProvider() {
        val activity = scoreOfARound(reward = false)
        activity.findViewById<View>(R.id.buttonShare).performClick()

        // Sharing completes asynchronously, so the chooser is awaited.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(Intent.ACTION_SEND to "com.melberio.chayen.file_provider", send.action to uri.authority)
        // The picture is written to cacheImage.png in the cache folder, and it must not be empty.
        assertTrue(File(activity.cacheDir, "cacheImage.png").length() > 0)
        // The button bar is visible once sharing has been handed off.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.linearButtonBar).visibility)
    }
}
