/*
 * Connects DeckFragment to its layout. bind finds each required view by id, casts it to its
 * field's type and stores it, then sets click listeners that call the fragment's handlers. unbind
 * nulls the fields. The play button calls onPlayClick and the card calls onCardClick. The root and
 * the close button both call onRootClick.
 */
package com.melberio.chayen.screen.detail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melberio.chayen.R;

public class DeckFragment$$ViewBinder<T extends DeckFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.text_description, "field 'textDescription'");
        target.textDescription = finder.castView(view, R.id.text_description, "field 'textDescription'");
        view = finder.findRequiredView(source, R.id.text_coin, "field 'textCoin'");
        target.textCoin = finder.castView(view, R.id.text_coin, "field 'textCoin'");
        // The description names both the field and the method, so a layout without this id reports
        // both uses in its error.
        view = finder.findRequiredView(source, R.id.button_play, "field 'buttonPlay' and method 'onPlayClick'");
        target.buttonPlay = finder.castView(view, R.id.button_play, "field 'buttonPlay'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // pending one. A fast double tap therefore starts the game or buys the deck only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPlayClick();
            }
        });
        view = finder.findRequiredView(source, R.id.relative_container, "field 'relativeContainer'");
        target.relativeContainer = finder.castView(view, R.id.relative_container, "field 'relativeContainer'");
        view = finder.findRequiredView(source, R.id.root, "field 'root' and method 'onRootClick'");
        // root and card are declared as plain View, so no cast is needed.
        target.root = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRootClick();
            }
        });
        view = finder.findRequiredView(source, R.id.card, "field 'card' and method 'onCardClick'");
        target.card = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCardClick();
            }
        });
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.advertise_view, "field 'adView'");
        target.adView = finder.castView(view, R.id.advertise_view, "field 'adView'");
        // The close button has no field; only its listener is set, so unbind has nothing of it to
        // clear.
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onRootClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRootClick();
            }
        });
    }

    /**
     * The click listeners stay attached to the views; only the fragment's references are cleared.
     */
    @Override public void unbind(T target) {
        target.image = null;
        target.textName = null;
        target.textDescription = null;
        target.textCoin = null;
        target.buttonPlay = null;
        target.relativeContainer = null;
        target.root = null;
        target.card = null;
        target.progressBar = null;
        target.adView = null;
    }
}
