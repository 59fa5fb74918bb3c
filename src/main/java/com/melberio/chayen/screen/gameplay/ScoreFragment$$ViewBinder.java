/*
 * Connects a ScoreFragment to its inflated layout. bind looks up six views by resource id, casts
 * each into the fragment field of the same name, and hangs click listeners on three buttons that
 * forward to the fragment's click methods. Every lookup goes through findRequiredView, so a layout
 * missing any of these ids stops bind with an error instead of leaving a null field. unbind later
 * clears only the six view fields. bind has to run after the layout is inflated and before the
 * fragment reads any of these fields.
 */
package com.melberio.chayen.screen.gameplay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melberio.chayen.R;

public class ScoreFragment$$ViewBinder<T extends com.melberio.chayen.screen.gameplay.ScoreFragment> implements
    ButterKnife.ViewBinder<T> {
  /**
   * source is the view handed to ButterKnife.bind, and the finder resolves every id inside it. The
   * field and method names in quotes only label the error when an id is absent.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    // view field assignments
    target.recycler = finder.castView(
        finder.findRequiredView(source, R.id.recycler_score, "field 'recycler'"), R.id.recycler_score, "field 'recycler'");
    target.textScore = finder.castView(
        finder.findRequiredView(source, R.id.text_score, "field 'textScore'"), R.id.text_score, "field 'textScore'");
    target.root = finder.castView(
        finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.linearButtonBar = finder.castView(
        finder.findRequiredView(source, R.id.linear_button_bar, "field 'linearButtonBar'"), R.id.linear_button_bar, "field 'linearButtonBar'");
    target.textDeckName = finder.castView(
        finder.findRequiredView(source, R.id.text_deck_name, "field 'textDeckName'"), R.id.text_deck_name, "field 'textDeckName'");
    target.linearShare = finder.castView(
        finder.findRequiredView(source, R.id.linear_share, "field 'linearShare'"), R.id.linear_share, "field 'linearShare'");

    // method bindings
    ((View) finder.findRequiredView(source, R.id.button_play_again, "method 'onPlayAgainClick'")).setOnClickListener(new DebouncingOnClickListener() {

      // DebouncingOnClickListener passes a click on to doClick but drops clicks that arrive in
      // quick succession, so a double tap does not call onPlayAgainClick twice.
      @Override
      public void doClick(View view) {
        target.onPlayAgainClick();
      }
    });
    ((View) finder.findRequiredView(source, R.id.button_main_menu, "method 'onMainMenuClick'")).setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {
        target.onMainMenuClick();
      }
    });
    ((View) finder.findRequiredView(source, R.id.button_share, "method 'onShareClick'")).setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {
        target.onShareClick();
      }
    });
  }

  /**
   * Drops the fragment's references to the destroyed views. The click listeners set in bind stay
   * on their views, which keeps nothing alive beyond those views themselves.
   */
  @Override
  public void unbind(final T target) {
    // view field nullifications
    target.recycler = null;
    target.textScore = null;
    target.root = null;
    target.linearButtonBar = null;
    target.textDeckName = null;
    target.linearShare = null;
  }
}
