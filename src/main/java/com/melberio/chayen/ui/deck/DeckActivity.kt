/*
 * Shows decks in a grid: either the decks of one category passed in the launching intent, all
 * decks, or search results for the keyword bound to the view model. onCreate binds the layout,
 * initView builds the adapter, and then attachObserver subscribes the list. Tapping a deck opens
 * its detail dialog. Pressing search swaps the title for the search view and subscribes again with
 * no category.
 */
package com.melberio.chayen.ui.deck

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.melberio.chayen.R
import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.databinding.ActivityDeckBinding
import com.melberio.chayen.ui.common.BaseActivity
import com.melberio.chayen.ui.common.DeckAdapter
import com.melberio.chayen.ui.detail.DeckDetailFragment
import com.melberio.chayen.util.Util
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeckActivity : BaseActivity() {

    private lateinit var binding: ActivityDeckBinding
    private lateinit var deckAdapter: DeckAdapter

    val appExecutors: AppExecutors by inject()
    private val viewModel: DeckViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deck)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // A missing or negative extra becomes null, meaning all decks; for example, the default of
        // -1 yields null.
        val categoryId = intent.getIntExtra(CATEGORY_ID, -1).let {
            if (it < 0) null else it
        }

        // initView must run before attachObserver, because the observers call deckAdapter, which
        // initView creates.
        initView()
        attachObserver(categoryId)
    }

    override fun onResume() {
        super.onResume()

        sendScreenView("Deck View")
    }

    fun initView() {
        deckAdapter =
            DeckAdapter(appExecutors) {
                DeckDetailFragment.newInstance(it.id)
                    .show(supportFragmentManager, "DeckDetailFragment")
            }

        val columnSize = Util.getColumn(this)
        binding.apply {
            list.run {
                layoutManager = GridLayoutManager(context, columnSize)
                adapter = deckAdapter
            }
        }

        binding.apply {
            buttonBack.setOnClickListener { onBackPressed() }
            buttonSearch.setOnClickListener {
                showSearch()

                // Registers an unfiltered deck observer on top of the ones added in onCreate.
                attachObserver(null)
            }
        }

        viewModel.searchKeyword.observe(this) {
            // Only keywords of three or more characters are reported as search events.
            if (it.length >= 3) {
                sendEvent("Search", "Hit", it, null)
            }
        }

        // When launched through startSearch, the screen opens straight into search mode; otherwise
        // the search view stays hidden behind the button.
        if (intent.getBooleanExtra(SEARCH, false)) {
            showSearch()
        } else {
            binding.buttonSearch.visibility = View.VISIBLE
            binding.searchView.visibility = View.GONE
        }
    }

    private fun attachObserver(categoryId: Int?) {
        viewModel.getDecks(categoryId).observe(this) {
            deckAdapter.submitList(it)
        }
        categoryId?.let {
            viewModel.getCategory(it).observe(this) {
                binding.textTitle.text = it?.name
            }
        }
        // Search results and deck lists feed the same adapter, so whichever source emits last is
        // shown.
        viewModel.searchedDecks.observe(this) {
            deckAdapter.submitList(it)
        }
    }

    private fun showSearch() {
        binding.textTitle.text = getString(R.string.search)
        binding.buttonSearch.visibility = View.GONE
        binding.searchView.visibility = View.VISIBLE
    }

    companion object {
        const val CATEGORY_ID = "CATEGORY_ID"

        const val SEARCH = "SEARCH"

        fun start(activity: Activity, categoryId: Int) {
            val intent = Intent(activity, DeckActivity::class.java)
            intent.putExtra(CATEGORY_ID, categoryId)

            activity.startActivity(intent)
        }

        fun startSearch(activity: Activity) {
            val intent = Intent(activity, DeckActivity::class.java)
            intent.putExtra(SEARCH, true)

            activity.startActivity(intent)
        }
    }
}
