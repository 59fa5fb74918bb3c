/*
 * Declares view handles and two bindable values, a Deck and a ranking string, for the
 * item_list_deck layout, plus static factories that inflate or bind that layout. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those call inflateInternal or bind with R.layout.item_list_deck. A subclass supplies
 * the setters and the code that writes the values into the views.
 */
package com.melberio.chayen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melberio.chayen.R;
import com.melberio.chayen.model.api.Deck;

public abstract class ItemListDeckBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardThumbnail;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textCurrentView;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTotalView;

  @NonNull
  public final Space topSpace;

  /**
   * mDeck and mRanking are written only by the subclass setters. The getters just return them and
   * trigger no rebind.
   */
  @Bindable
  protected Deck mDeck;

  @Bindable
  protected String mRanking;

  /**
   * The views arrive already cast by the subclass. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ItemListDeckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardThumbnail, ImageView image, Space space, TextView textCurrentView,
      TextView textName, TextView textTotalView, Space topSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardThumbnail = cardThumbnail;
    this.image = image;
    this.space = space;
    this.textCurrentView = textCurrentView;
    this.textName = textName;
    this.textTotalView = textTotalView;
    this.topSpace = topSpace;
  }

  public abstract void setDeck(@Nullable Deck deck);

  @Nullable
  public Deck getDeck() {
    return mDeck;
  }

  public abstract void setRanking(@Nullable String ranking);

  @Nullable
  public String getRanking() {
    return mRanking;
  }

  @NonNull
  public static ItemListDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the inflated view to root. Otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<ItemListDeckBinding>inflateInternal(inflater, R.layout.item_list_deck, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListDeckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated row is returned detached and the caller must
    // add it to a parent.
    return ViewDataBinding.<ItemListDeckBinding>inflateInternal(inflater, R.layout.item_list_deck, null, false, component);
  }

  @NonNull
  public static ItemListDeckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListDeckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_list_deck.
    return (ItemListDeckBinding)bind(component, view, R.layout.item_list_deck);
  }
}
