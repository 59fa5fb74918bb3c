/*
 * Binds the views of the activity_store layout to typed fields and to a StoreViewModel for the
 * store screen. The static inflate and bind factories hand off to ViewDataBinding with
 * R.layout.activity_store, and the binding they return fills the fields through the protected
 * constructor. The view model is kept in mViewModel, which only a subclass writes, through
 * setViewModel.
 */
package com.melberio.chayen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.melberio.chayen.R;
import com.melberio.chayen.ui.store.StoreViewModel;

/**
 * Abstract because setViewModel has no body here, so every instance is a concrete subclass.
 */
public abstract class ActivityStoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDismissPendingTransaction;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressPendingTransaction;

  @NonNull
  public final LinearLayout progressSaving;

  @NonNull
  public final MaterialButton sigInButton;

  @NonNull
  public final TextView textCoin;

  @NonNull
  public final TextView textCoinEndGame;

  @NonNull
  public final TextView textGetCoin;

  @NonNull
  public final LinearLayout unAuthLayout;

  /**
   * Starts as null, and getViewModel returns null until a subclass's setViewModel stores a model
   * here.
   */
  @Bindable
  protected StoreViewModel mViewModel;

  /**
   * Every view argument goes straight into its final field, and _localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  protected ActivityStoreBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView btnDismissPendingTransaction,
      @NonNull ImageButton buttonClose, @NonNull LinearLayout container,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressPendingTransaction,
      @NonNull LinearLayout progressSaving, @NonNull MaterialButton sigInButton,
      @NonNull TextView textCoin, @NonNull TextView textCoinEndGame, @NonNull TextView textGetCoin,
      @NonNull LinearLayout unAuthLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDismissPendingTransaction = btnDismissPendingTransaction;
    this.buttonClose = buttonClose;
    this.container = container;
    this.progressBar = progressBar;
    this.progressPendingTransaction = progressPendingTransaction;
    this.progressSaving = progressSaving;
    this.sigInButton = sigInButton;
    this.textCoin = textCoin;
    this.textCoinEndGame = textCoinEndGame;
    this.textGetCoin = textGetCoin;
    this.unAuthLayout = unAuthLayout;
  }

  /**
   * Subclasses must implement this to store the model and refresh the bound views; null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable StoreViewModel viewModel);

  @Nullable
  public StoreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true the inflated layout is added
   * to root.
   */
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or at the one-argument-less variant below, always with
    // R.layout.activity_store.
    return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated unattached, as in the overload below that passes null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_store instead of inflating a new one.
   */
  public static ActivityStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks the binding up by this layout id, and the result is cast to this
    // class.
    return (ActivityStoreBinding)bind(component, view, R.layout.activity_store);
  }
}
