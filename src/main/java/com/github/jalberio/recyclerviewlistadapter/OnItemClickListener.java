package com.github.jalberio.recyclerviewlistadapter;

import android.view.View;

/**
 * recyclerview item click listener
 *
 * @param <T> list item model
 * @param <VH> {@link ItemViewHolder}
 */
public interface OnItemClickListener<T, VH> {
    /**
     * position is the adapter position at click time and may be RecyclerView.NO_POSITION.
     */
    void onClick(View view, int position, VH holder, T item);
}
