/*
 * Connects DeckActivity's view fields and click handlers to its layout. Each ID is looked up in
 * the source, and a missing one fails binding with a message naming the field or method. Two
 * debounced listeners route the search and back buttons to the activity. unbind clears the fields
 * afterwards.
 */
package com.melberio.chayen.screen.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melberio.chayen.R;

public class DeckActivity$$ViewBinder<T extends DeckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, using the description string, when the ID is absent. castView
   * converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_deck, "field 'recyclerDeck'");
    target.recyclerDeck = finder.castView(view, R.id.recycler_deck, "field 'recyclerDeck'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.text_category, "field 'textCategory'");
    target.textCategory = finder.castView(view, R.id.text_category, "field 'textCategory'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.imageButton_search, "field 'imageButtonSearch' and method 'onSearchImageButtonClick'");
    target.imageButtonSearch = finder.castView(view, R.id.imageButton_search, "field 'imageButtonSearch'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // opens the search only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onSearchImageButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    // The back button has no field, so only its click listener is attached.
    view = finder.findRequiredView(source, R.id.imageButton_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.recyclerDeck = null;
    target.root = null;
    target.progressBar = null;
    target.textCategory = null;
    target.container = null;
    target.imageButtonSearch = null;
    target.searchView = null;
  }
}
