/*
 * Shows a list of Category items in a RecyclerView, one inflated item_category row per item, with
 * each row's ImageView filled by Glide. Holder binds its image view when it is built, and
 * onBindViewHolder then loads the category's cover image, or a placeholder when the cover is null.
 * Item clicks are handled by the base adapter through the optional listener.
 */
package com.melberio.chayen.screen.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.jalberio.recyclerviewlistadapter.ItemViewHolder;
import com.github.jalberio.recyclerviewlistadapter.OnItemClickListener;
import com.github.jalberio.recyclerviewlistadapter.RecycleViewListAdapter;
import com.melberio.chayen.R;
import com.melberio.chayen.model.Category;

import java.util.List;

/**
 * Adapter that shows the cover image of each category
 */
public class CategoryAdapter extends RecycleViewListAdapter<Category, CategoryAdapter.Holder> {

    public CategoryAdapter(@NonNull List<Category> items,
                           @Nullable OnItemClickListener<Category, Holder> onItemClickListener) {
        super(items, onItemClickListener);
    }

    @Override
    protected Holder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new Holder(inflater.inflate(R.layout.item_category, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, int position, Category item) {
        Context context = holder.image.getContext();
        // Rows are reused, so the null case loads the placeholder explicitly rather than leaving
        // the previous category's image in the view.
        if (item.getCoverImage() != null) {
            Glide.with(context).load(item.getCoverImage()).into(holder.image);
        } else {
            Glide.with(context).load(R.drawable.thumb_placeholder).into(holder.image);
        }
    }

    public static class Holder extends ItemViewHolder<Category, Holder> {

        @Bind(R.id.image)
        ImageView image;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Binds the image field at construction, so it is set before onBindViewHolder reads
            // it.
            ButterKnife.bind(this, itemView);
        }
    }
}
