/*
 * Gives typed access to the views of the fragment_deck layout: the close and play buttons, the
 * card with its rounded image, the name, coin and description texts, their containers and a
 * progress bar. It also holds a DeckDetailViewModel as the layout's bindable variable. The inflate
 * and bind factories all go through ViewDataBinding with R.layout.fragment_deck and the default
 * binding component when none is given. A subclass implements setViewModel, and getViewModel
 * returns whatever was last stored in mViewModel.
 */
package com.melberio.chayen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melberio.chayen.R;
import com.melberio.chayen.ui.detail.DeckDetailViewModel;

public abstract class FragmentDeckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton buttonPlay;

  @NonNull
  public final CardView card;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ScrollView layoutDescription;

  @NonNull
  public final FrameLayout layoutPlayButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView textCoin;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  /**
   * The deck detail model last passed to setViewModel, or null before any call. It is protected so
   * the subclass can read it during binding.
   */
  @Bindable
  protected DeckDetailViewModel mViewModel;

  /**
   * Receives the eleven views that the subclass found in the inflated tree, in the order the
   * subclass extracts them. _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected FragmentDeckBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView buttonClose, MaterialButton buttonPlay, CardView card, RoundedImageView image, ScrollView layoutDescription, FrameLayout layoutPlayButton, ProgressBar progressBar, RelativeLayout relativeContainer, TextView textCoin, TextView textDescription, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonPlay = buttonPlay;
    this.card = card;
    this.image = image;
    this.layoutDescription = layoutDescription;
    this.layoutPlayButton = layoutPlayButton;
    this.progressBar = progressBar;
    this.relativeContainer = relativeContainer;
    this.textCoin = textCoin;
    this.textDescription = textDescription;
    this.textName = textName;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views change on a
   * later pass and not during this call.
   */
  public abstract void setViewModel(@Nullable DeckDetailViewModel viewModel);

  @Nullable
  public DeckDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_deck with root as the parent. With attachToRoot false, root only provides
   * layout parameters.
   */
  @NonNull
  public static FragmentDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeckBinding>inflateInternal(inflater, R.layout.fragment_deck, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static FragmentDeckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeckBinding>inflateInternal(inflater, R.layout.fragment_deck, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The cast assumes the view came from fragment_deck, the
   * layout bind is keyed on.
   */
  public static FragmentDeckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeckBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeckBinding)bind(component, view, R.layout.fragment_deck);
  }
}
