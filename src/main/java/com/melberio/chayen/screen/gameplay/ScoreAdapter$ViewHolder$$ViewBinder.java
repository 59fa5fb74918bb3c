/*
 * Looks up the text and image views of a score row and stores them in the ViewHolder's fields,
 * cast to their widget types. unbind nulls both fields, and a missing id fails with the quoted
 * field name.
 */
package com.melberio.chayen.screen.gameplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melberio.chayen.R;

public class ScoreAdapter$ViewHolder$$ViewBinder<T extends ScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.<TextView>castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.<ImageView>castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.image = null;
  }
}
