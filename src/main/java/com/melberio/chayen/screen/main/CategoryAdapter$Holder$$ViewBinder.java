/*
 * Finds the required image view by id in an item view and stores it in the holder's image field;
 * unbind sets that field back to null.
 */
package com.melberio.chayen.screen.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melberio.chayen.R;

public class CategoryAdapter$Holder$$ViewBinder<T extends CategoryAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
