/*
 * Copies the three views that PopularFragment's layout needs into the fragment's fields, and
 * clears them again later. bind looks up each id with findRequiredView and then casts it with
 * castView to the field's type; the quoted text names the field for the error message. unbind
 * nulls the same three fields.
 */
package com.melberio.chayen.screen.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.melberio.chayen.R;

public class PopularFragment$$ViewBinder<T extends PopularFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_deck, "field 'recyclerDeck'");
    target.recyclerDeck = finder.castView(view, R.id.recycler_deck, "field 'recyclerDeck'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.container, "field 'deckDetailContainer'");
    target.deckDetailContainer = finder.castView(view, R.id.container, "field 'deckDetailContainer'");
  }

  /**
   * Runs through ButterKnife.unbind, which PopularFragment.onDestroyView calls. After it, the
   * fragment holds no references to views.
   */
  @Override public void unbind(T target) {
    target.recyclerDeck = null;
    target.progressBar = null;
    target.deckDetailContainer = null;
  }
}
