/*
 * Binds TutorialActivity's pager, page indicator, start button and popup container by id, casting
 * each to its field type, and routes debounced clicks on the start button to onStartClick; unbind
 * clears the same four fields.
 */
package com.melberio.chayen.screen.tutorial;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CirclePageIndicator;
import com.melberio.chayen.R;

public class TutorialActivity$$ViewBinder<T extends TutorialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.<CirclePageIndicator>castView(view, R.id.indicator, "field 'indicator'");
    // findRequiredView fails with the quoted description if the id is missing, so all four ids
    // must be in the layout.
    view = finder.findRequiredView(source, R.id.button_start, "field 'buttonStart' and method 'onStartClick'");
    target.buttonStart = finder.<Button>castView(view, R.id.button_start, "field 'buttonStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartClick();
      }
    });
    view = finder.findRequiredView(source, R.id.popups_container, "field 'popupsContainer'");
    target.popupsContainer = finder.<FrameLayout>castView(view, R.id.popups_container, "field 'popupsContainer'");
  }

  /**
   * The start button's click listener is not removed here; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indicator = null;
    target.buttonStart = null;
    target.popupsContainer = null;
  }
}
