/*
 * Writes a Deck's cover image, a ranking-prefixed name and two play counts into a list row.
 * setRanking sets bit 0x1 and setDeck sets bit 0x2 in mDirtyFlags, then each requests a rebind;
 * invalidateAll sets 0x4. executeBindings snapshots and clears the bits, recomputes only the
 * values whose inputs changed and writes them. The name depends on both ranking and deck, while
 * the image and counts depend on the deck alone.
 */
package com.melberio.chayen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melberio.chayen.R;
import com.melberio.chayen.model.api.Deck;
import com.melberio.chayen.ui.binding.BindingAdapters;

public class ItemListDeckBindingImpl extends ItemListDeckBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The spacers and card have ids but no binding expression. They are registered at slots 5 to 7
    // so mapBindings puts them in the array, where the constructor casts them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_space, 5);
    sViewsWithIds.put(R.id.card_thumbnail, 6);
    sViewsWithIds.put(R.id.space, 7);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemListDeckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Eight slots: 0 to 4 hold the root and the bound views, and 5 to 7 come from sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemListDeckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (CardView) bindings[6]
          , (ImageView) bindings[1]
          , (Space) bindings[7]
          , (TextView) bindings[4]
          , (TextView) bindings[2]
          , (TextView) bindings[3]
          , (Space) bindings[5]
          );
    this.image.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textCurrentView.setTag(null);
    this.textName.setTag(null);
    this.textTotalView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies inside both masks, 0x7 and 0x6, so a full invalidation rewrites every view.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // Id 10 goes to setRanking and id 6 to setDeck. Any other id returns false.
        if (10 == variableId) {
            setRanking((String) variable);
        }
        else if (6 == variableId) {
            setDeck((Deck) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }

  @Override
  public void setRanking(@Nullable String Ranking) {
    this.mRanking = Ranking;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setDeck(@Nullable Deck Deck) {
    this.mDeck = Deck;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String ranking = this.mRanking;
    Deck deck = this.mDeck;
    String rankingDeckName = null;
    int deckPlayAllTime = 0;
    int deckPlayLastSevenDays = 0;
    String deckCoverImage = null;
    String textTotalViewResourcesIntegerDeckPlayAllTime = null;
    String textCurrentViewResourcesIntegerDeckPlayLastSevenDays = null;

    if ((dirtyFlags & 0x7L) != 0) {
      // Plain string concatenation. For example, a ranking "1. " and a deck named "Space" give "1.
      // Space".
      rankingDeckName = ranking + (deck != null ? deck.getName() : null);
      // Counts and image are recomputed only for the deck bit (0x2) or the invalidate bit (0x4). A
      // ranking-only change (0x1) skips them.
      if((dirtyFlags & 0x6L) != 0) {
        // A null deck leaves both counts at 0 and the image null, so the row shows zero plays and
        // no cover.
        if (deck != null) {
          deckPlayAllTime = deck.getPlayAllTime();
          deckCoverImage = deck.getCoverImage();
          deckPlayLastSevenDays = deck.getPlayLastSevenDays();
        }
        // Each count is passed as a format argument to its string resource, formatted with the
        // resources of the view that will show it.
        textTotalViewResourcesIntegerDeckPlayAllTime = textTotalView.getResources().getString(R.string.all_time, deckPlayAllTime);
        textCurrentViewResourcesIntegerDeckPlayLastSevenDays = textCurrentView.getResources().getString(R.string.this_week, deckPlayLastSevenDays);
      }
    }

    // This uses the same mask as the inner guard, so these strings are always freshly computed
    // whenever they are written.
    if ((dirtyFlags & 0x6L) != 0) {
        BindingAdapters.bindImage(this.image, deckCoverImage, null);
        TextViewBindingAdapter.setText(this.textCurrentView, textCurrentViewResourcesIntegerDeckPlayLastSevenDays);
        TextViewBindingAdapter.setText(this.textTotalView, textTotalViewResourcesIntegerDeckPlayAllTime);
    }
    // The name is written on any of the three bits because it depends on both the ranking and the
    // deck.
    if ((dirtyFlags & 0x7L) != 0) {
        TextViewBindingAdapter.setText(this.textName, rankingDeckName);
    }
  }
}
