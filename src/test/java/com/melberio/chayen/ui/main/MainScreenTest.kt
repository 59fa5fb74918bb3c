/*
 * Exercises the main screen's pages against the decks and categories available for country 1 when
 * started with launchAppAs. These cover popular decks ranked by weekly plays, the latest decks,
 * categories, the menu bar and search. items() reads a RecyclerView's ListAdapter.currentList, so
 * assertions see the submitted data even before rows are bound. textAt reads the text a rendered
 * row shows. Screens opened from the main screen are rebuilt from the intent Robolectric recorded,
 * since Robolectric only records started activities and does not launch them.
 */
package com.melberio.chayen.ui.main

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import com.melberio.chayen.AppTest
import com.melberio.chayen.R
import com.melberio.chayen.db.AppDatabase
import com.melberio.chayen.launchAppAs
import com.melberio.chayen.model.api.Category
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.textAt
import com.melberio.chayen.ui.category.CategoryFragment
import com.melberio.chayen.ui.deck.DeckActivity
import com.melberio.chayen.ui.latest.LatestFragment
import com.melberio.chayen.ui.popular.PopularFragment
import com.melberio.chayen.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainScreenTest : AppTest() {
    /**
     * The unchecked cast trusts that the adapter is a ListAdapter of T; a wrong T only fails when
     * an element is used.
     */
    private fun <T> RecyclerView.items(): List<T> {
        @Suppress("UNCHECKED_CAST")
        return (adapter as ListAdapter<T, *>).currentList
    }

    /**
     * single() throws unless exactly one attached fragment has the requested type.
     */
    private inline fun <reified T> MainActivity.page() = supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Both category and search open DeckActivity, so the recorded intent is copied and used to
     * build and set up that class.
     */
    private fun openedActivity(activity: MainActivity): DeckActivity {
        val intent = shadowOf(activity).nextStartedActivity
        return Robolectric.buildActivity(DeckActivity::class.java, Intent(intent)).setup().get()
    }

    @Test
    fun thePagesListTheCountrysDecksByPlaysAndByDateAndTheCoinsShow() {
        val activity = launchAppAs(countryId = 1, coins = 120) as MainActivity

        val popular = activity.page<PopularFragment>().binding.list
        waitUntil { popular.items<Deck>().size == 6 }
        // Ids are ordered by weekly plays, highest first, and each name carries its one-based
        // rank, as in "1. Wild Animals".
        assertEquals(listOf("au-wild", "au-dishes", "au-pets", "au-sea", "au-fruit", "au-jobs"), popular.items<Deck>().map { it.id })
        assertEquals("1. Wild Animals", popular.textAt(0, R.id.textName))
        assertEquals("2. Famous Dishes", popular.textAt(1, R.id.textName))
        // 75 is the top deck's playLastSevenDays shown in words.
        assertEquals("75 plays this week", popular.textAt(0, R.id.textCurrentView))
        // A deck that rises to the top moves every row it passes one rank down.
        val jobs = popular.items<Deck>().last().copy(playLastSevenDays = 100)
        runBlocking { GlobalContext.get().get<AppDatabase>().deckDao().insertDecks(listOf(jobs)) }
        waitUntil { popular.items<Deck>().first().id == "au-jobs" }
        // The ranks are renumbered from the new order, so Wild Animals drops from 1 to 2.
        assertEquals(listOf("1. Jobs", "2. Wild Animals"), listOf(popular.textAt(0, R.id.textName), popular.textAt(1, R.id.textName)))

        val latest = activity.page<LatestFragment>().binding.list
        waitUntil { latest.items<Deck>().size == 6 }
        // The same six decks in a different order than by plays.
        assertEquals(listOf("au-sea", "au-dishes", "au-wild", "au-jobs", "au-pets", "au-fruit"), latest.items<Deck>().map { it.id })

        // The 120 coins given to launchAppAs show up in the header.
        waitUntil { activity.findViewById<TextView>(R.id.textCoin).text.toString() == "120" }
    }

    @Test
    fun theMenuBarSelectsAPageAndDimsTheOthers() {
        val activity = launchAppAs(countryId = 1) as MainActivity
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val menu = activity.findViewById<LinearLayout>(R.id.menuBar)
        // Page indexes match the Menu enum's ordinals, and CATEGORY is the page shown first.
        assertEquals(Menu.CATEGORY.ordinal, pager.currentItem)

        activity.findViewById<View>(R.id.buttonNew).performClick()
        assertEquals(Menu.NEW.ordinal, pager.currentItem)
        // NEW is the third child of the menu bar; the selected button keeps full alpha and the
        // other two drop to 0.5.
        assertEquals(listOf(.5f, .5f, 1f), (0 until menu.childCount).map { menu.getChildAt(it).alpha })
    }

    @Test
    fun aCategoryOpensItsDecksByWeightUnderItsName() {
        val activity = launchAppAs(countryId = 1) as MainActivity
        val categories = activity.page<CategoryFragment>().binding.list
        waitUntil { categories.items<Category>().size == 3 }
        assertEquals(listOf("Animals", "Food", "Jobs"), categories.items<Category>().map { it.name })

        // Rows are laid out after the data arrives, so the view holder is awaited before it is
        // clicked.
        waitUntil { categories.findViewHolderForAdapterPosition(0) != null }
        categories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val decks = openedActivity(activity)
        val list = decks.findViewById<RecyclerView>(R.id.list)
        waitUntil { list.items<Deck>().size == 3 && decks.findViewById<TextView>(R.id.textTitle).text.toString() == "Animals" }
        // The category's decks come in weight order, which here is neither by id nor by name.
        assertEquals(listOf("au-pets", "au-wild", "au-sea"), list.items<Deck>().map { it.id })
    }

    @Test
    fun searchListsTheDecksWhoseNameHoldsTheTypedText() {
        val activity = launchAppAs(countryId = 1) as MainActivity
        waitUntil { activity.page<PopularFragment>().binding.list.items<Deck>().size == 6 }

        activity.findViewById<View>(R.id.buttonSearch).performClick()
        val search = openedActivity(activity)
        val list = search.findViewById<RecyclerView>(R.id.list)
        // "an" is typed into the field's EditText; of the decks, only "Wild Animals" has it in its
        // name.
        search.findViewById<TextInputLayout>(R.id.searchView).editText!!.setText("an")
        waitUntil { list.items<Deck>().map { it.name } == listOf("Wild Animals") }
    }
}
