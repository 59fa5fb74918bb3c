/*
 * Wires CategoryActivity's layout to the activity. bind finds each required view by id in the
 * source, stores the coin text, the three menu buttons and the pager in the target's fields, and
 * attaches click handlers that call back into the target. The three menu buttons all route to
 * onMenuClick with the clicked view, so the target tells them apart by id; the coin row, settings
 * and search buttons call handlers that take no argument. unbind clears only the stored fields and
 * leaves the listeners on the views.
 */
package com.melberio.chayen.screen.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melberio.chayen.R;

public class CategoryActivity$$ViewBinder<T extends com.melberio.chayen.screen.main.CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field or method in that error, so every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.text_coin, "field 'textCoin'");
    target.textCoin = finder.castView(view, R.id.text_coin, "field 'textCoin'");
    view = finder.findRequiredView(source, R.id.button_popular, "field 'buttonPopular' and method 'onMenuClick'");
    target.buttonPopular = finder.castView(view, R.id.button_popular, "field 'buttonPopular'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap reaches onMenuClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_category, "field 'buttonCategory' and method 'onMenuClick'");
    target.buttonCategory = finder.castView(view, R.id.button_category, "field 'buttonCategory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_new, "field 'buttonNew' and method 'onMenuClick'");
    target.buttonNew = finder.castView(view, R.id.button_new, "field 'buttonNew'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.linear_more_coin, "method 'onMoreCoinClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMoreCoinClick();
        }
      });
    view = finder.findRequiredView(source, R.id.imageButton_settings, "method 'onSettingsClick' and method 'onSettingsLongClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSettingsClick();
        }
      });
    // Long clicks are not debounced; the target's boolean is returned as is, and false leaves the
    // press unhandled, so releasing it still counts as a normal click.
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          View p0
        ) {
          return target.onSettingsLongClick();
        }
      });
    view = finder.findRequiredView(source, R.id.imageButton_search, "method 'onSearchClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSearchClick();
        }
      });
  }

  /**
   * Only fields are cleared here; the click listeners stay on the views until the views themselves
   * are released.
   */
  @Override public void unbind(T target) {
    target.textCoin = null;
    target.buttonPopular = null;
    target.buttonCategory = null;
    target.buttonNew = null;
    target.viewPager = null;
  }
}
