/*
 * Gives typed access to the views of the activity_settings layout and holds the SettingsViewModel
 * that the layout is bound to. Each static inflate and bind factory ends up in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_settings. When a factory gets no
 * binding component, it passes the default one, so a concrete subclass such as
 * ActivitySettingsBindingImpl builds the object. That subclass supplies setViewModel, which stores
 * the model into mViewModel and schedules a rebind, and getViewModel only reads that field back.
 */
package com.melberio.chayen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.melberio.chayen.R;
import com.melberio.chayen.ui.setting.SettingsViewModel;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonCountry;

  @NonNull
  public final MaterialButton buttonHowTo;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radioTime120;

  @NonNull
  public final RadioButton radioTime60;

  @NonNull
  public final RadioButton radioTime90;

  @NonNull
  public final SwitchCompat switchController;

  /**
   * The currently bound view model, null until setViewModel is called. It is protected so that the
   * subclass setter can write it and the subclass binding pass can read it.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * Receives views that the subclass has already found in the inflated tree. _localFieldCount is
   * the number of observable fields the subclass watches: two here, the settings LiveData and the
   * loading flag.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buttonCountry, MaterialButton buttonHowTo, ImageButton imageButtonBack, ProgressBar progressBar, RadioButton radioTime120, RadioButton radioTime60, RadioButton radioTime90, SwitchCompat switchController) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCountry = buttonCountry;
    this.buttonHowTo = buttonHowTo;
    this.imageButtonBack = imageButtonBack;
    this.progressBar = progressBar;
    this.radioTime120 = radioTime120;
    this.radioTime60 = radioTime60;
    this.radioTime90 = radioTime90;
    this.switchController = switchController;
  }

  /**
   * Implementations must store the model, mark it dirty and request a rebind, so the views change
   * on the next frame and not during this call.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates activity_settings with root as the parent. When attachToRoot is false, root only
   * supplies layout parameters and the returned root view is not added to it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view gets no layout parameters
   * from a container until the caller attaches it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  /**
   * Wraps a view that was already inflated elsewhere. The cast assumes the view came from
   * activity_settings, because bind is keyed on that layout id.
   */
  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
