package com.github.jalberio.recyclerviewlistadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder base for implementation.
 *
 * @param <T> list item model
 * @param <VH> {@link RecyclerView.ViewHolder} type
 */
public abstract class ItemViewHolder<T, VH extends ItemViewHolder> extends RecyclerView.ViewHolder {

    private OnItemClickListener<T, VH> onItemClickListener;
    public T item;

    /**
     * Constructor
     *
     * @param itemView of the row
     */
    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Invoke the item click listener for the row {@link #itemView}, if one is set
     *
     * @param v {@link #itemView}
     */
    protected void callOnClickListener(@NonNull View v) {
        // With no listener set, clicks are ignored; subclasses can call this from child views to
        // report a row click.
        if (onItemClickListener != null) {
            // The position may be RecyclerView.NO_POSITION (-1) if the row is being removed or
            // rebound.
            onItemClickListener.onClick(v, getAdapterPosition(), (VH) this, item);
        }
    }

    /**
     * Set the onClick listener for the row {@link #itemView}
     *
     * @param onItemClickListener OnItemClickListener<T, VH>
     */
    void setOnItemClickListener(OnItemClickListener<T, VH> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

        // This replaces any click listener already set on itemView.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callOnClickListener(v);
            }
        });
    }

    OnItemClickListener<T, VH> getOnItemClickListener() {
        return onItemClickListener;
    }

}
