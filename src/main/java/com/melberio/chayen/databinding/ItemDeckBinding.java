/*
 * Declares the deck item's image and name text and one bindable variable, the deck. It has an
 * abstract setter for a subclass to implement and a getter that returns the stored deck, or null
 * before any is set. The static methods build the binding from the item_deck layout, by inflating
 * it or by binding a view already inflated, and use DataBindingUtil's default component when none
 * is given.
 */
package com.melberio.chayen.databinding;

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

import com.melberio.chayen.R;
import com.melberio.chayen.model.api.Deck;

public abstract class ItemDeckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textName;

  @Bindable
  protected Deck mDeck;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields a subclass will
   * watch.
   */
  protected ItemDeckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.textName = textName;
  }

  /**
   * Abstract so the subclass can record the change and schedule a rebind. Assigning mDeck directly
   * would do neither.
   */
  public abstract void setDeck(@Nullable Deck deck);

  @Nullable
  public Deck getDeck() {
    return mDeck;
  }

  @NonNull
  public static ItemDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root and this binding is still
    // returned.
    return ViewDataBinding.<ItemDeckBinding>inflateInternal(inflater, R.layout.item_deck, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item gets no container layout parameters and is not attached.
    return ViewDataBinding.<ItemDeckBinding>inflateInternal(inflater, R.layout.item_deck, null, false, component);
  }

  public static ItemDeckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_deck.
    return (ItemDeckBinding)bind(component, view, R.layout.item_deck);
  }
}
