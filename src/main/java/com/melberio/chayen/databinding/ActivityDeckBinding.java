/*
 * Holds direct references to the views of the activity_deck layout and to the DeckViewModel bound
 * to it, and offers static inflate and bind factories. Each factory without a component argument
 * forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). Those twins hand the
 * activity_deck layout id to ViewDataBinding, which builds the concrete binding whose setViewModel
 * stores the model and schedules a rebind.
 */
package com.melberio.chayen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.melberio.chayen.R;
import com.melberio.chayen.ui.deck.DeckViewModel;

import me.grantland.widget.AutofitTextView;

public abstract class ActivityDeckBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonSearch;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextInputLayout searchView;

  @NonNull
  public final AutofitTextView textTitle;

  /**
   * Null until setViewModel stores a model; getViewModel only reads it back.
   */
  @Bindable
  protected DeckViewModel mViewModel;

  /**
   * Receives the views already found in the inflated hierarchy; _localFieldCount is how many
   * observable slots the subclass watches.
   */
  protected ActivityDeckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack, ImageButton buttonSearch, FrameLayout container, RecyclerView list,
      ProgressBar progressBar, FrameLayout root, TextInputLayout searchView,
      AutofitTextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonSearch = buttonSearch;
    this.container = container;
    this.list = list;
    this.progressBar = progressBar;
    this.root = root;
    this.searchView = searchView;
    this.textTitle = textTitle;
  }

  public abstract void setViewModel(@Nullable DeckViewModel viewModel);

  @Nullable
  public DeckViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new hierarchy is added to root, as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityDeckBinding>inflateInternal(inflater, R.layout.activity_deck, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the hierarchy comes back unattached.
    return ViewDataBinding.<ActivityDeckBinding>inflateInternal(inflater, R.layout.activity_deck, null, false, component);
  }

  @NonNull
  public static ActivityDeckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_deck layout.
    return (ActivityDeckBinding)bind(component, view, R.layout.activity_deck);
  }
}
