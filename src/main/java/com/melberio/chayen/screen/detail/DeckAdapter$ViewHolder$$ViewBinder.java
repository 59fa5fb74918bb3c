/*
 * Fills a deck row's holder with its views. bind looks up the image and name views by id in the
 * source view, casts each one and stores it in the holder's field. unbind clears both fields
 * again.
 */
package com.melberio.chayen.screen.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melberio.chayen.R;

public class DeckAdapter$ViewHolder$$ViewBinder<T extends DeckAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    }

    @Override public void unbind(T target) {
        target.image = null;
        target.textName = null;
    }
}
