package com.melberio.chayen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.melberio.chayen.R;
import com.melberio.chayen.ui.score.ScoreViewModel;

public abstract class ActivityScoreBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonMainMenu;

  @NonNull
  public final MaterialButton buttonPlayAgain;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final LinearLayout linearButtonBar;

  @NonNull
  public final LinearLayout linearShare;

  @NonNull
  public final RecyclerView listScore;

  @NonNull
  public final ProgressBar progressSaving;

  @NonNull
  public final TextView textDeckName;

  @NonNull
  public final TextView textScore;

  @Bindable
  protected ScoreViewModel mViewModel;

  protected ActivityScoreBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton buttonMainMenu, MaterialButton buttonPlayAgain, MaterialButton buttonShare, LinearLayout linearButtonBar, LinearLayout linearShare, RecyclerView listScore, ProgressBar progressSaving, TextView textDeckName, TextView textScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMainMenu = buttonMainMenu;
    this.buttonPlayAgain = buttonPlayAgain;
    this.buttonShare = buttonShare;
    this.linearButtonBar = linearButtonBar;
    this.linearShare = linearShare;
    this.listScore = listScore;
    this.progressSaving = progressSaving;
    this.textDeckName = textDeckName;
    this.textScore = textScore;
  }

  public abstract void setViewModel(@Nullable ScoreViewModel viewModel);

  @Nullable
  public ScoreViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScoreBinding>inflateInternal(inflater, R.layout.activity_score, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScoreBinding>inflateInternal(inflater, R.layout.activity_score, null, false, component);
  }

  public static ActivityScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScoreBinding)bind(component, view, R.layout.activity_score);
  }
}
