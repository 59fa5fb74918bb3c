/*
 * Hosts one DeckFragment for a deck passed in the launching intent. start packs the deck and
 * category as parcelable extras, and onCreate reads them back and adds the fragment. The
 * fragment's click callback finishes the activity.
 */
package com.melberio.chayen.screen.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.melberio.chayen.R;
import com.melberio.chayen.model.Category;
import com.melberio.chayen.model.Deck;
import com.melberio.chayen.screen.GooglePlayGameActivity;

public class DeckDetailActivity extends GooglePlayGameActivity implements DeckFragment.OnClickListener {

    public static final String DECK = "DECK";
    public static final String CATEGORY = "CATEGORY";

    /**
     * The category may be null; the fragment then gets no category and falls back to the deck's
     * own category ids for the cover.
     */
    public static void start(Context context, Deck deck, Category category) {
        Intent starter = new Intent(context, DeckDetailActivity.class);
        starter.putExtra(DECK, deck);
        starter.putExtra(CATEGORY, category);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deck_detail);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Deck deck = getIntent().getParcelableExtra(DECK);
            Category category = getIntent().getParcelableExtra(CATEGORY);
            // Without a deck no fragment is added. After a configuration change the restored
            // fragment is kept and only gets its listener again.
            if (deck != null) {
                DeckFragment fragment = (DeckFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment == null) {
                    fragment = DeckFragment.newInstance(deck, category);
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
                }
                // The listener is set on both new and restored fragments, because a fragment
                // restored by the manager has lost it.
                fragment.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick() {
        // Called when the fragment's root or close button is tapped, so either tap closes the
        // whole screen.
        finish();
    }
}
