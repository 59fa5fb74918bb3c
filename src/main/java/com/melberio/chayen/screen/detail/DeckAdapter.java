/*
 * Shows a list of decks in a RecyclerView, one row per deck with its name and a cover picture.
 * Binding a row sets the name and then picks a cover. It uses the deck's own URL if there is one.
 * Otherwise, depending on showDefaultPlaceHolder and the deck's category ids, it uses a configured
 * placeholder URL, a category cover fetched in the background, or a bundled drawable. Background
 * lookups are kept per image view in a shared map, so rebinding a row or calling
 * cancelCoverLookups can unsubscribe them.
 */
package com.melberio.chayen.screen.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.jalberio.recyclerviewlistadapter.ItemViewHolder;
import com.github.jalberio.recyclerviewlistadapter.OnItemClickListener;
import com.github.jalberio.recyclerviewlistadapter.RecycleViewListAdapter;
import com.melberio.chayen.R;
import com.melberio.chayen.model.Deck;
import com.melberio.chayen.service.network.ChayenService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeckAdapter extends RecycleViewListAdapter<Deck, DeckAdapter.ViewHolder> {
    /**
     * Image URL loaded for decks without a cover while showDefaultPlaceHolder is false. It must be
     * set before rows bind for that path to use it.
     */
    private String placeHolderImage;
    /**
     * When true, a deck without a cover gets its first category's cover or the bundled drawable
     * instead of placeHolderImage.
     */
    private boolean showDefaultPlaceHolder;
    /**
     * The cover lookup still running for each image view, so that a recycled row drops the lookup
     * of the deck it showed before.
     */
    private final Map<ImageView, Subscription> coverLookups = new HashMap<>();

    public DeckAdapter(List<Deck> itemList, OnItemClickListener<Deck, ViewHolder> onItemClickListener) {
        super(itemList, onItemClickListener);
    }

    public void setPlaceHolderImage(String placeHolderImage) {
        this.placeHolderImage = placeHolderImage;
    }

    public void setShowDefaultPlaceHolder(boolean showDefaultPlaceHolder) {
        this.showDefaultPlaceHolder = showDefaultPlaceHolder;
    }

    /**
     * Drops every cover lookup still running; the host calls it when it is destroyed.
     */
    public void cancelCoverLookups() {
        for (Subscription lookup : coverLookups.values()) {
            lookup.unsubscribe();
        }
        // Clearing after unsubscribing leaves the map empty, so later binds start with no stale
        // entries.
        coverLookups.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_deck, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, Deck deck) {
        // A null deck returns before touching the views, so a recycled row keeps the name and
        // image it showed before.
        if (deck == null) {
            return;
        }
        holder.textName.setText(deck.getName());
        displayImage(holder.itemView.getContext(), deck, holder.image);
    }

    private void displayImage(final Context context, final Deck deck, final ImageView imageView) {
        // Removing first means a recycled view never keeps the lookup of its earlier deck,
        // whatever branch follows. Only the category-lookup branch puts a new entry back for this
        // view.
        Subscription pending = coverLookups.remove(imageView);
        if (pending != null) {
            pending.unsubscribe();
        }
        String url = deck.getCoverImage();
        // TextUtils.isEmpty treats null and "" alike, so both take the fallback path. For example,
        // with showDefaultPlaceHolder true and category ids [5, 9], only the cover of category 5
        // is looked up. A null or empty id list shows cat_no_internet at once.
        if (TextUtils.isEmpty(url)) {
            if (!showDefaultPlaceHolder) {
                url = placeHolderImage;
                Glide.with(context).load(url).into(imageView);
            } else if (deck.getCategoryIds() != null && !deck.getCategoryIds().isEmpty()) {
                // getCategoryCoverImage runs on a new thread and the result is delivered on the
                // main thread, where Glide loads into the view. A failed lookup shows the bundled
                // cat_no_internet drawable.
                coverLookups.put(imageView, Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return ChayenService.getInstance(context).getCategoryCoverImage(deck.getCategoryIds().get(0));
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Glide.with(context).load(R.drawable.cat_no_internet).into(imageView);
                            }

                            @Override
                            public void onNext(String coverImageUrl) {
                                Glide.with(context).load(coverImageUrl).crossFade().into(imageView);
                            }
                        }));

            } else {
                Glide.with(context).load(R.drawable.cat_no_internet).into(imageView);
            }
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * Holds the row's image and name views; ButterKnife fills them in the constructor from the
     * inflated item_deck layout.
     */
    public static class ViewHolder extends ItemViewHolder<Deck, ViewHolder> {
        @Bind(R.id.image)
        ImageView image;

        @Bind(R.id.text_name)
        TextView textName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
