package com.melberio.chayen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.melberio.chayen.R;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class ActivityTutorialBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonStart;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the views that the subclass located by id. _localFieldCount is 0 for this layout
   * because nothing is observed.
   */
  protected ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonStart, CirclePageIndicator indicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStart = buttonStart;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  /**
   * Inflates activity_tutorial with root as the parent. With attachToRoot false, root only
   * provides layout parameters.
   */
  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The cast relies on the view having come from
   * activity_tutorial.
   */
  public static ActivityTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTutorialBinding)bind(component, view, R.layout.activity_tutorial);
  }
}
