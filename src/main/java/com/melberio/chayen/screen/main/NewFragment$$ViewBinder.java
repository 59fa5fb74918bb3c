/*
 * Butter Knife binder for NewFragment: bind finds the deck grid, the progress bar and the detail
 * container by id in the inflated layout and stores them in the fragment's package-visible fields,
 * and unbind clears all three.
 */
package com.melberio.chayen.screen.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.melberio.chayen.R;

// Generated code from Butter Knife. Do not modify!
public class NewFragment$$ViewBinder<T extends NewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an id absent from the inflated layout makes binding fail instead
    // of leaving a field null; ButterKnife.bind and ButterKnife.unbind in the fragment run these
    // two methods.
    view = finder.findRequiredView(source, R.id.recycler_deck, "field 'recyclerDeck'");
    target.recyclerDeck = finder.castView(view, R.id.recycler_deck, "field 'recyclerDeck'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.container, "field 'deckDetailContainer'");
    target.deckDetailContainer = finder.castView(view, R.id.container, "field 'deckDetailContainer'");
  }

  @Override public void unbind(T target) {
    target.recyclerDeck = null;
    target.progressBar = null;
    target.deckDetailContainer = null;
  }
}
