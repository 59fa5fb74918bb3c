/*
 * Exposes the views of the activity_game_play layout, including the controller ViewStub wrapped in
 * a ViewStubProxy, and the GamePlayViewModel bound to them. Factories without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated overloads. Those overloads give
 * ViewDataBinding the activity_game_play layout id so it can build the concrete binding.
 */
package com.melberio.chayen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.melberio.chayen.R;
import com.melberio.chayen.ui.gameplay.GamePlayViewModel;

public abstract class ActivityGamePlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewStubProxy controller;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView textTime;

  /**
   * Null until setViewModel stores a model.
   */
  @Bindable
  protected GamePlayViewModel mViewModel;

  protected ActivityGamePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ViewStubProxy controller, FrameLayout root, TextView textTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.controller = controller;
    this.root = root;
    this.textTime = textTime;
  }

  public abstract void setViewModel(@Nullable GamePlayViewModel viewModel);

  @Nullable
  public GamePlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new hierarchy is added to root, as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityGamePlayBinding>inflateInternal(inflater, R.layout.activity_game_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the hierarchy comes back unattached.
    return ViewDataBinding.<ActivityGamePlayBinding>inflateInternal(inflater, R.layout.activity_game_play, null, false, component);
  }

  @NonNull
  public static ActivityGamePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGamePlayBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_game_play layout for the cast to hold.
    return (ActivityGamePlayBinding)bind(component, view, R.layout.activity_game_play);
  }
}
