/*
 * Supplies DataBoundListAdapter with the diff rules, the row inflation and the row binding for
 * decks; a tap on a row passes that row's deck to clickCallback when one is given.
 */
package com.melberio.chayen.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.databinding.ItemDeckBinding
import com.melberio.chayen.model.api.Deck

/** A grid of decks; a tap hands the deck to clickCallback. */
class DeckAdapter(
    appExecutors: AppExecutors,
    private val clickCallback: ((Deck) -> Unit)?
) : DataBoundListAdapter<Deck, ItemDeckBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<Deck>() {
        /**
         * Rows are matched by deck id, so a deck whose name or cover changes counts as the same
         * row updated, not as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: Deck, newItem: Deck): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Deck, newItem: Deck): Boolean = oldItem == newItem
    }
) {
    override fun createBinding(parent: ViewGroup): ItemDeckBinding =
        ItemDeckBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bind(binding: ItemDeckBinding, item: Deck, position: Int) {
        binding.deck = item
        // The listener captures this bind's item, so a recycled row that is bound again gets its
        // new deck; with a null callback a tap does nothing.
        binding.root.setOnClickListener { clickCallback?.invoke(item) }
    }
}
