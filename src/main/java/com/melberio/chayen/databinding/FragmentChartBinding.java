/*
 * Exposes the single RecyclerView of the fragment_chart layout, with no data variables. Each
 * inflate overload reaches ViewDataBinding.inflateInternal with R.layout.fragment_chart, and the
 * shorter forms pass the default binding component. The bind overloads wrap a view that was
 * already inflated from the same layout.
 */
package com.melberio.chayen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.melberio.chayen.R;

public abstract class FragmentChartBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * Stores the list view that the subclass found by id. _localFieldCount is 0 because nothing is
   * observed.
   */
  protected FragmentChartBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Inflates fragment_chart with root as the parent. With attachToRoot false, root only provides
   * layout parameters.
   */
  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChartBinding>inflateInternal(inflater, R.layout.fragment_chart, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller attaches the returned root view.
   */
  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChartBinding>inflateInternal(inflater, R.layout.fragment_chart, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_chart, as the cast requires.
   */
  public static FragmentChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChartBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChartBinding)bind(component, view, R.layout.fragment_chart);
  }
}
