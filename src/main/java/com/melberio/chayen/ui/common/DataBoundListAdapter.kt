/*
 * Generic adapter for data-binding rows. Subclasses supply createBinding to inflate a row and bind
 * to fill it, while ListAdapter diffs each submitted list against the previous one on the disk I/O
 * executor.
 */
package com.melberio.chayen.ui.common

import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.melberio.chayen.common.AppExecutors

abstract class DataBoundListAdapter<T, V : ViewDataBinding>(
    appExecutors: AppExecutors,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, DataBoundViewHolder<V>>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(appExecutors.diskIO())
        .build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<V> {
        val binding = createBinding(parent)
        return DataBoundViewHolder(binding)
    }

    /**
     * A subclass that overrides this must call super, or bind is never run for the row.
     */
    @CallSuper
    override fun onBindViewHolder(
        holder: DataBoundViewHolder<V>,
        position: Int
    ) {
        bind(holder.binding, getItem(position), position)
        // Applies the values set in bind right away, so the row is laid out with its new data in
        // this pass rather than on the next frame.
        holder.binding.executePendingBindings()
    }

    protected abstract fun bind(binding: V, item: T, position: Int)

    protected abstract fun createBinding(parent: ViewGroup): V

}
