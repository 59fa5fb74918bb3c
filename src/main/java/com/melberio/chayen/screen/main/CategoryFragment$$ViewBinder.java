/*
 * Butter Knife binder for CategoryFragment: bind finds the category grid and the progress bar by
 * id in the inflated layout and stores them in the fragment's package-visible fields, and unbind
 * clears both.
 */
package com.melberio.chayen.screen.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.melberio.chayen.R;

// Generated code from Butter Knife. Do not modify!
public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id missing from the layout makes binding fail instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.recycler_category, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_category, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.progressBar = null;
  }
}
