/*
 * Grid-item adapter for categories. It gives DataBoundListAdapter an id-based diff, inflates each
 * item binding, and binds a category together with a click handler that reports that category.
 */
package com.melberio.chayen.ui.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.melberio.chayen.common.AppExecutors
import com.melberio.chayen.databinding.ItemCategoryBinding
import com.melberio.chayen.model.api.Category
import com.melberio.chayen.ui.common.DataBoundListAdapter

class CategoryAdapter(
        appExecutors: AppExecutors,
        private val clickCallback: ((Category) -> Unit)?
) : DataBoundListAdapter<Category, ItemCategoryBinding>(
        appExecutors = appExecutors,
        diffCallback = object : DiffUtil.ItemCallback<Category>() {
            /**
             * Identity is the id alone, so a changed category with the same id is updated in place
             * rather than removed and reinserted.
             */
            override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * All fields are compared, so a category whose name or image changes under the same id
             * is rebound.
             */
            override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
                return oldItem == newItem
            }
        }
) {
    override fun createBinding(parent: ViewGroup): ItemCategoryBinding {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bind(binding: ItemCategoryBinding, item: Category, position: Int) {
        binding.category = item
        // The listener is set on every bind, so a recycled row reports its current item.
        binding.root.setOnClickListener {
            clickCallback?.invoke(item)
        }
    }
}
