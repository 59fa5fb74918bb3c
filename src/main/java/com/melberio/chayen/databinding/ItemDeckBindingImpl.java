/*
 * Fills a deck row with a Deck's name and cover image. The constructor maps the row's views into
 * three slots, hands the image and name views to the superclass and marks everything dirty.
 * setDeck stores the deck, sets a change bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings then takes and clears those bits and writes the deck's values into the
 * views. Bit 0x1 tracks the deck and bit 0x2 is set only by invalidateAll, so either bit forces
 * both views to refresh.
 */
package com.melberio.chayen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melberio.chayen.model.api.Deck;
import com.melberio.chayen.ui.binding.BindingAdapters;

public class ItemDeckBindingImpl extends ItemDeckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    /* flag mapping
        flag 0 (0x1L): deck
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ItemDeckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of three views: slot 0 is the root LinearLayout, slot 1 the
        // image and slot 2 the name text. These match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemDeckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Tags are cleared once each view has been mapped into a field.
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass writes every view, even if setDeck is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The value 0x2 alone falls inside the 0x3 mask in
            // executeBindings, so the next pass rewrites both views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass is still owed. The lock matches the one the setters use
            // to change the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted, and setDeck notifies with that same id. Any other id returns
        // false so the caller knows the value was not taken, and a non-Deck value fails at the
        // cast.
        if (6 == variableId) {
            setDeck((Deck) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeck(@Nullable Deck Deck) {
        this.mDeck = Deck;
        synchronized (this) {
            // OR keeps any bits already pending from earlier calls.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter that runs during the pass
            // sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String deckName = null;
        Deck mDeck = this.mDeck;
        String deckCoverImage = null;

        // The mask 0x3 covers both the deck bit (0x1) and the invalidate bit (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null deck, both locals stay null. The image adapter then gets null and the
            // name text is set to null, which replaces whatever a reused row showed before.
            if (mDeck != null) {
                // read Deck.name
                deckName = mDeck.getName();
                // read Deck.coverImage
                deckCoverImage = mDeck.getCoverImage();
            }

            BindingAdapters.bindImage(this.image, deckCoverImage, null);
            TextViewBindingAdapter.setText(this.textName, deckName);
        }
    }
}
