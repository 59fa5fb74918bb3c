/*
 * Drives one product row: its icon, coin and price texts, button label, click listener and
 * whole-row visibility. Each of the six setters stores its value, ORs its own bit (0x1 through
 * 0x20) into mDirtyFlags, notifies its property id and requests a rebind; invalidateAll sets 0x40.
 * executeBindings writes each view only when its own bit or 0x40 is set. For example, calling
 * setPrice alone leaves 0x20, which matches only the 0x60 mask, so only the price text is touched.
 */
package com.melberio.chayen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.melberio.chayen.ui.binding.BindingAdapters;

public class ItemProductBindingImpl extends ItemProductBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With neither includes nor id-only views, every mapped slot is a view with a binding
    // expression.
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ItemProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Five slots: 0 is the root LinearLayout, 1 the icon, 2 the coin text, 3 the price text and
      // 4 the button.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
          , (MaterialButton) bindings[4]
          , (ImageView) bindings[1]
          , (TextView) bindings[2]
          , (TextView) bindings[3]
          );
    this.buttonBuy3000Coin.setTag(null);
    this.imageView3.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textCoinAdPack.setTag(null);
    this.textPrice3000.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is outside all six setter bits but inside every write mask, so one call refreshes
        // every view.
        mDirtyFlags = 0x40L;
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
        // Each id goes to one setter, and each setter notifies with the same id. Id 13 unboxes a
        // Boolean, so a null value there throws a NullPointerException. Unknown ids return false.
        if (7 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (13 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (8 == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else if (1 == variableId) {
            setButtonText((String) variable);
        }
        else if (4 == variableId) {
            setCoin((String) variable);
        }
        else if (9 == variableId) {
            setPrice((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }

  @Override
  public void setIcon(@Nullable Drawable Icon) {
    this.mIcon = Icon;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setVisible(boolean Visible) {
    this.mVisible = Visible;
    synchronized(this) {
        // Bit 0x2 pairs with the 0x42 mask that guards the visibility write.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setOnClick(@Nullable View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setButtonText(@Nullable String ButtonText) {
    this.mButtonText = ButtonText;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setCoin(@Nullable String Coin) {
    this.mCoin = Coin;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setPrice(@Nullable String Price) {
    this.mPrice = Price;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(9);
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
      // The flags are cleared under the lock before any view is written, so a setter called
      // mid-pass sets new bits and triggers a further pass.
      mDirtyFlags = 0;
    }
    // Values are read after the snapshot, so a pass writes at least as new a value as the bits it
    // cleared describe.
    Drawable icon = this.mIcon;
    boolean visible = this.mVisible;
    View.OnClickListener onClick = this.mOnClick;
    String buttonText = this.mButtonText;
    String coin = this.mCoin;
    String price = this.mPrice;

    // The mask 0x44 combines the invalidate bit 0x40 with the onClick bit 0x4. A null listener is
    // passed through as well.
    if ((dirtyFlags & 0x44L) != 0) {
            this.buttonBuy3000Coin.setOnClickListener(onClick);
    }
    // The mask 0x48 combines 0x40 with the buttonText bit 0x8. The label is set through the text
    // adapter because MaterialButton is a TextView.
    if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.buttonBuy3000Coin, buttonText);
    }
    // The mask 0x41 combines 0x40 with the icon bit 0x1.
    if ((dirtyFlags & 0x41L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView3, icon);
    }
    if ((dirtyFlags & 0x42L) != 0) {
            // The mask 0x42 combines 0x40 with the visible bit. The flag is applied to the root
            // LinearLayout, so it governs the whole row.
            BindingAdapters.visible(this.mboundView0, visible);
    }
    // The mask 0x50 combines 0x40 with the coin bit 0x10.
    if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.textCoinAdPack, coin);
    }
    // The mask 0x60 combines 0x40 with the price bit 0x20.
    if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.textPrice3000, price);
    }
  }
}
