/*
 * Copies the three views a GameActivity needs from its layout into the activity's fields. The time
 * label and the controller stub are cast to their widget types, and unbind clears all three fields
 * again. findRequiredView fails with the quoted field name when an id is absent.
 */
package com.melberio.chayen.screen.gameplay;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melberio.chayen.R;

public class GameActivity$$ViewBinder<T extends GameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.<TextView>castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.controller, "field 'controller'");
    target.controller = finder.<ViewStub>castView(view, R.id.controller, "field 'controller'");
  }

  /**
   * Nulling the fields stops the activity holding on to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.textTime = null;
    target.controller = null;
  }
}
