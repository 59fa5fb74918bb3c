/*
 * Shows ranked deck rows through DataBoundListAdapter, diffing decks by id and check. Each row
 * shows a 1-based rank taken from its list position and reports clicks to the optional callback.
 */
package com.melberio.chayen.ui.popular

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.databinding.ItemListDeckBinding
import com.melberio.chayen.model.api.Deck
import com.melberio.chayen.ui.common.DataBoundListAdapter

class PopularAdapter(
    appExecutors: AppExecutors,
    private val clickCallback: ((Deck) -> Unit)?
) : DataBoundListAdapter<Deck, ItemListDeckBinding>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<Deck>() {
        override fun areItemsTheSame(oldItem: Deck, newItem: Deck): Boolean =
            oldItem.id == newItem.id

        /**
         * Only check is compared, so changes in other Deck fields don't trigger a rebind of that
         * row.
         */
        override fun areContentsTheSame(oldItem: Deck, newItem: Deck) =
            oldItem.check == newItem.check
    }
) {

  override fun createBinding(parent: ViewGroup): ItemListDeckBinding {
    val binding = ItemListDeckBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return binding
  }

  override fun bind(binding: ItemListDeckBinding, item: Deck, position: Int) {
    binding.deck = item
    // Position 0 shows as "1. ", position 29 as "30. ".
    binding.ranking = "${position + 1}. "
    binding.root.setOnClickListener {
      clickCallback?.invoke(item)
    }
  }

  /** Rankings come from positions, so every row is rebound when the order of decks changes. */
  override fun onCurrentListChanged(previousList: List<Deck>, currentList: List<Deck>) {
    // Comparing the id sequences catches reorders, insertions and removals; content-only changes
    // keep the same ids and are left to DiffUtil.
    if (previousList.map { it.id } != currentList.map { it.id }) notifyItemRangeChanged(0, currentList.size)
  }
}
