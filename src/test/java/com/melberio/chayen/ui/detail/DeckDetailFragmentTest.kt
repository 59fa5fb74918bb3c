/*
 * Exercises the deck detail dialog opened from the popular list on the main screen, for a
 * signed-in player whose country and coins are set up through launchAppAs. openDeck waits for the
 * main screen's save to reach the saved-games slot, taps a popular row and waits for the dialog's
 * view. The tests cover showing a deck and loading its words, buying it, opening the store when
 * coins are short, syncing a save whose version was raised, and starting a round.
 */
package com.melberio.chayen.ui.detail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melberio.chayen.AppTest
import com.melberio.chayen.R
import com.melberio.chayen.await
import com.melberio.chayen.cloudSave
import com.melberio.chayen.db.AppDatabase
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.launchAppAs
import com.melberio.chayen.signedInBefore
import com.melberio.chayen.repository.app.DeckRepository
import com.melberio.chayen.repository.app.UserRepository
import com.melberio.chayen.soundPlayed
import com.melberio.chayen.ui.gameplay.GamePlayActivity
import com.melberio.chayen.ui.main.MainActivity
import com.melberio.chayen.ui.popular.PopularFragment
import com.melberio.chayen.ui.store.StoreActivity
import com.melberio.chayen.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

class DeckDetailFragmentTest : AppTest() {
    private val users get() = GlobalContext.get().get<UserRepository>()
    private lateinit var main: MainActivity

    /**
     * Opens the dialog of the deck at position in the popular list (by plays this week), for a
     * signed-in player whose save the main screen has written.
     */
    private fun openDeck(position: Int, coins: Int): DeckDetailFragment {
        // Signing in before launch means the app finds a player already signed in at start.
        signedInBefore()
        main = launchAppAs(countryId = 1, coins = coins) as MainActivity
        // Waiting for the save that holds this coin count keeps later steps from racing the first
        // save write.
        waitUntil { cloudSave()?.contains("\"coins\":$coins") == true }
        val popular = main.supportFragmentManager.fragments.filterIsInstance<PopularFragment>().single()
        val list = popular.binding.list
        // A row has a view holder only after layout, so it can be clicked only then.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The dialog is added to PopularFragment's child fragment manager under this tag; its view
        // must exist before its binding is read.
        waitUntil { popular.childFragmentManager.findFragmentByTag("DeckDetailFragment")?.view != null }
        return popular.childFragmentManager.findFragmentByTag("DeckDetailFragment") as DeckDetailFragment
    }

    private fun DeckDetailFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun theDialogShowsTheDeckLoadsItsWordsAndUnlockingBuysIt() {
        val dialog = openDeck(0, coins = 100)
        waitUntil { dialog.text(R.id.textName) == "Wild Animals" }
        // Row 0 is Wild Animals, priced at 30 coins.
        assertEquals("Out in the wild" to "30", dialog.text(R.id.textDescription) to dialog.text(R.id.textCoin))

        // The stored deck gets its check value and its 9 words once they are fetched.
        val stored = GlobalContext.get().get<DeckRepository>().getDeck("au-wild").await { it?.words != null }!!
        assertEquals("w-au-wild" to 9, stored.check to stored.words!!.size)
        waitUntil { dialog.binding.layoutPlayButton.visibility == View.VISIBLE }
        // Before the purchase the play button stays invisible while its layout is visible.
        assertEquals(View.INVISIBLE, dialog.binding.buttonPlay.visibility)

        dialog.requireView().findViewById<TextView>(R.id.buttonPlay).let { play ->
            (play.parent as android.view.ViewGroup).getChildAt(1).performClick()
        }
        // 100 coins minus the price of 30 leaves 70, and the deck joins ownedDecks.
        val user = users.getUser().await { it?.coins == 70 }!!
        assertEquals(listOf("au-wild"), user.ownedDecks)
        assertTrue(soundPlayed(R.raw.cash))
        waitUntil { dialog.binding.buttonPlay.visibility == View.VISIBLE }
    }

    @Test
    fun theShownDeckStaysWhileItsWordsLoad() {
        // Starts the server directly and builds the view model from Koin, with no activity
        // involved.
        gameserver.GameServer.start()
        val koin = GlobalContext.get()
        runBlocking { koin.get<AppDatabase>().deckDao().insertDecks(listOf(Deck(id = "au-wild", name = "Wild Animals"))) }
        val viewModel = DeckDetailViewModel(koin.get(), koin.get(), koin.get(), koin.get())
        val shown = mutableListOf<Deck?>()
        viewModel.deck.observeForever { shown += it }
        viewModel.deckId.value = "au-wild"
        waitUntil { shown.lastOrNull()?.words != null }
        // Every emission is recorded; a null deck would add a null name, so a single distinct name
        // shows no null and no other deck was shown.
        assertEquals(listOf("Wild Animals"), shown.map { it?.name }.distinct())
    }

    @Test
    fun unlockingWithTooFewCoinsOpensTheStoreAndChangesNothing() {
        // 10 coins is less than the price of 30, so unlocking should open the store.
        val dialog = openDeck(0, coins = 10)
        waitUntil { dialog.binding.layoutPlayButton.visibility == View.VISIBLE }
        (dialog.binding.buttonPlay.parent as android.view.ViewGroup).getChildAt(1).performClick()

        // peek leaves the intent in the queue for the next assertion.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(StoreActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val user = users.getUser().await()!!
        assertEquals(10 to emptyList<String>(), user.coins to user.ownedDecks)
    }

    @Test
    fun aRaisedSaveVersionSyncsTheSave() {
        val dialog = openDeck(0, coins = 100)
        val user = users.getUser().await()!!
        // Raising the stored version by one should lead to a new save that holds that versionCode.
        runBlocking { users.updateUser(user.copy(version = user.version + 1)) }

        waitUntil { cloudSave()?.contains("\"versionCode\":${user.version + 1}") == true }
        // saving turning false shows the dialog's save has finished.
        waitUntil { dialog.viewModel.saving.value == false }
    }

    @Test
    fun playStartsARoundWithTheDeckAndClosesTheDialog() {
        // Row 2 is Pets (au-pets); with 0 coins its play button still becomes visible.
        val dialog = openDeck(2, coins = 0)
        waitUntil { dialog.text(R.id.textName) == "Pets" && dialog.binding.buttonPlay.visibility == View.VISIBLE }
        waitUntil { dialog.binding.layoutPlayButton.visibility == View.VISIBLE }

        dialog.binding.buttonPlay.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GamePlayActivity::class.java.name to "au-pets", started.component!!.className to started.getStringExtra(GamePlayActivity.DECK_ID))
        // The dialog is either being removed or already detached once play has started the round.
        waitUntil { dialog.isRemoving || !dialog.isAdded }
    }
}
