/*
 * Declares handles for a button, an image and two text views in item_product, plus six bindable
 * values that a subclass writes into them. The values are coin text, price text, button label,
 * icon drawable, a visibility flag and a click listener. The static inflate and bind overloads
 * without a component use DataBindingUtil's default component and end in inflateInternal or bind
 * with R.layout.item_product. Each getter returns the last value stored by the matching setter,
 * without a rebind.
 */
package com.melberio.chayen.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.melberio.chayen.R;

public abstract class ItemProductBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonBuy3000Coin;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textCoinAdPack;

  @NonNull
  public final TextView textPrice3000;

  /**
   * The three text values are nullable, and each is shown by its own text view or the button.
   */
  @Bindable
  protected String mCoin;

  @Bindable
  protected String mPrice;

  @Bindable
  protected String mButtonText;

  @Bindable
  protected Drawable mIcon;

  /**
   * A primitive boolean, so it reads false until setVisible is called.
   */
  @Bindable
  protected boolean mVisible;

  /**
   * Stored here and attached to the buy button by the subclass when it rebinds.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Views are passed in already cast and are stored once; every field is final.
   */
  protected ItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonBuy3000Coin, ImageView imageView3, TextView textCoinAdPack,
      TextView textPrice3000) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBuy3000Coin = buttonBuy3000Coin;
    this.imageView3 = imageView3;
    this.textCoinAdPack = textCoinAdPack;
    this.textPrice3000 = textPrice3000;
  }

  public abstract void setCoin(@Nullable String coin);

  @Nullable
  public String getCoin() {
    return mCoin;
  }

  public abstract void setPrice(@Nullable String price);

  @Nullable
  public String getPrice() {
    return mPrice;
  }

  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  /**
   * Takes a primitive, so callers cannot clear the flag with null the way the other setters allow.
   */
  public abstract void setVisible(boolean visible);

  public boolean getVisible() {
    return mVisible;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a detached view that the caller must add to a parent.
    return ViewDataBinding.<ItemProductBinding>inflateInternal(inflater, R.layout.item_product, null, false, component);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_product.
    return (ItemProductBinding)bind(component, view, R.layout.item_product);
  }
}
