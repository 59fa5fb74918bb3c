/*
 * Connects a WordFragment to its inflated layout. bind casts the container and word views into the
 * fragment's fields and makes the back image button call onBackClick through a debouncing
 * listener. unbind clears the two view fields but leaves the listener on the button. All three ids
 * are looked up as required, so a layout missing any of them fails inside bind.
 */
package com.melberio.chayen.screen.gameplay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melberio.chayen.R;

public class WordFragment$$ViewBinder<T extends com.melberio.chayen.screen.gameplay.WordFragment> implements
    ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    // view field assignments
    target.container = finder.castView(
        finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    target.textWord = finder.castView(
        finder.findRequiredView(source, R.id.text_word, "field 'textWord'"), R.id.text_word, "field 'textWord'");

    // method bindings
    ((View) finder.findRequiredView(source, R.id.imageButton_back, "method 'onBackClick'")).setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind(final T target) {
    // view field nullifications
    target.container = null;
    target.textWord = null;
  }
}
