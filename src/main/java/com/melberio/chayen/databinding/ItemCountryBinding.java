/*
 * Declares the country item's views (a card frame, a country image and an auto-fitting name text)
 * and its two bindable variables: the country and whether the item is highlighted. The setters are
 * abstract so the subclass can mark its own dirty bits. The getters return the last stored value,
 * which is null until set. The static methods inflate item_country or bind an existing view, using
 * DataBindingUtil's default component when none is given.
 */
package com.melberio.chayen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.melberio.chayen.R;
import com.melberio.chayen.model.api.Country;

import me.grantland.widget.AutofitTextView;

public abstract class ItemCountryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView frame;

  @NonNull
  public final ImageView imageCountry;

  @NonNull
  public final AutofitTextView textName;

  @Bindable
  protected Country mCountry;

  /**
   * A boxed Boolean, so it may be null, which ItemCountryBindingImpl treats as false.
   */
  @Bindable
  protected Boolean mShouldHighlight;

  protected ItemCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView frame, ImageView imageCountry, AutofitTextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.imageCountry = imageCountry;
    this.textName = textName;
  }

  /**
   * Values must come in through this setter so the subclass records the change. Writing mCountry
   * directly sets no dirty bit and schedules no rebind.
   */
  public abstract void setCountry(@Nullable Country country);

  @Nullable
  public Country getCountry() {
    return mCountry;
  }

  public abstract void setShouldHighlight(@Nullable Boolean shouldHighlight);

  @Nullable
  public Boolean getShouldHighlight() {
    return mShouldHighlight;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<ItemCountryBinding>inflateInternal(inflater, R.layout.item_country, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The item is inflated with no parent, so it gets no container layout parameters.
    return ViewDataBinding.<ItemCountryBinding>inflateInternal(inflater, R.layout.item_country, null, false, component);
  }

  public static ItemCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_country.
    return (ItemCountryBinding)bind(component, view, R.layout.item_country);
  }
}
