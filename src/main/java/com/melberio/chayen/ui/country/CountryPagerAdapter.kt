/*
 * Data-bound adapter for the country carousel. It draws each Country card, highlights the card at
 * currentItem and forwards card taps to an optional callback. Rows are matched by id and count as
 * changed only when coverImage differs.
 */
package com.melberio.chayen.ui.country

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.databinding.ItemCountryBinding
import com.melberio.chayen.model.api.Country
import com.melberio.chayen.ui.common.DataBoundListAdapter

class CountryPagerAdapter(
    appExecutors: AppExecutors,
    private val clickCallback: ((Country) -> Unit)?
) : DataBoundListAdapter<Country, ItemCountryBinding>(
    appExecutors,
    object : DiffUtil.ItemCallback<Country>() {
        override fun areItemsTheSame(
            oldItem: Country,
            newItem: Country
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Country,
            newItem: Country
        ): Boolean {
            // Only coverImage is compared, so a country whose other fields change but keeps its
            // cover image is not rebound on submitList.
            return oldItem.coverImage == newItem.coverImage
        }

    }
) {

    override fun createBinding(parent: ViewGroup): ItemCountryBinding {
        return ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(
        binding: ItemCountryBinding,
        item: Country,
        position: Int
    ) {
        binding.country = item
        // The highlight is decided at bind time, so it only moves when rows are rebound.
        binding.shouldHighlight = currentItem == position
        binding.root.setOnClickListener {
            // With a null callback, taps do nothing.
            clickCallback?.invoke(item)
        }
    }

    // Starts at 0, so the first card is highlighted before any page is selected.
    var currentItem = 0

    fun setCurrentPage(position: Int) {
        currentItem = position
        // Invalidates every row so the old card loses its highlight and the newly selected one
        // gains it.
        notifyDataSetChanged()
    }

}
