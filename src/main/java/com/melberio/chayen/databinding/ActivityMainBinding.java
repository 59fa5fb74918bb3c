package com.melberio.chayen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.melberio.chayen.R;
import com.melberio.chayen.ui.main.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnViewPendingTransaction;

  @NonNull
  public final TextView buttonCategory;

  @NonNull
  public final TextView buttonNew;

  @NonNull
  public final TextView buttonPopular;

  @NonNull
  public final ImageButton buttonSearch;

  @NonNull
  public final ImageButton imageButtonSettings;

  @NonNull
  public final LinearLayout layoutCoin;

  @NonNull
  public final ConstraintLayout layoutPendingTransactionAlert;

  @NonNull
  public final FrameLayout layoutSignIn;

  @NonNull
  public final LinearLayout menuBar;

  @NonNull
  public final TextView textCoin;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected MainViewModel mViewModel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnViewPendingTransaction, TextView buttonCategory, TextView buttonNew, TextView buttonPopular, ImageButton buttonSearch, ImageButton imageButtonSettings, LinearLayout layoutCoin, ConstraintLayout layoutPendingTransactionAlert, FrameLayout layoutSignIn, LinearLayout menuBar, TextView textCoin, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewPendingTransaction = btnViewPendingTransaction;
    this.buttonCategory = buttonCategory;
    this.buttonNew = buttonNew;
    this.buttonPopular = buttonPopular;
    this.buttonSearch = buttonSearch;
    this.imageButtonSettings = imageButtonSettings;
    this.layoutCoin = layoutCoin;
    this.layoutPendingTransactionAlert = layoutPendingTransactionAlert;
    this.layoutSignIn = layoutSignIn;
    this.menuBar = menuBar;
    this.textCoin = textCoin;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
