/*
 * Copies the progress bar and view pager of RegionActivity's layout into its fields and wires the
 * confirm button to onConfirmClick. Each view is found with findRequiredView and cast to its field
 * type. unbind nulls the two fields.
 */
package com.melberio.chayen.screen.setting;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melberio.chayen.R;

public class RegionActivity$$ViewBinder<T extends RegionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.imageButton_confirm, "method 'onConfirmClick'");
    // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
    // double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  /**
   * Only the two fields are cleared here; the confirm button's listener is left in place.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.viewPager = null;
  }
}
