/*
 * Binds SettingsActivity's layout to its fields and click handlers. bind looks up each required
 * view in the source by id, assigns the four field views to the target, and attaches debounced
 * click listeners that call the target's handler methods. unbind clears the same four fields, so
 * it pairs with an earlier bind on the same target.
 */
package com.melberio.chayen.screen.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melberio.chayen.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id looked
    // up here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.radio_group_time, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group_time, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.button_sign_in, "field 'buttonSignIn' and method 'onSignInClick'");
    target.buttonSignIn = finder.castView(view, R.id.button_sign_in, "field 'buttonSignIn'");
    // This button is both a field and a click source, so the same view object serves castView and
    // setOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignInClick();
      }
    });
    view = finder.findRequiredView(source, R.id.button_sign_out, "field 'buttonSignOut' and method 'onSignOutClick'");
    target.buttonSignOut = finder.castView(view, R.id.button_sign_out, "field 'buttonSignOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignOutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.switch_controller, "field 'switchController'");
    target.switchController = finder.castView(view, R.id.switch_controller, "field 'switchController'");
    // Views bound only for clicks get no field, which is why unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.imageButton_back, "method 'onImageButtonBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImageButtonBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_country, "method 'onCountryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCountryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_how_to, "method 'onHowToClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHowToClick();
      }
    });
    view = finder.findRequiredView(source, R.id.image_time, "method 'onTimeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeClick();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.buttonSignIn = null;
    target.buttonSignOut = null;
    target.switchController = null;
  }
}
