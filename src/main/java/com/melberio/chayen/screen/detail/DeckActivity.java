/*
 * Shows a grid of the current country's decks. With a category passed as a JSON extra, the grid is
 * filtered to that category. Without one, the screen starts in search mode and filters by name as
 * the user types. Every list change goes through replaceDecks, which sorts a copy by weight on a
 * new thread and then swaps the adapter's contents on the main thread. Tapping a deck stacks a
 * DeckFragment in the container. A local receiver unlocks a purchase achievement from onCreate
 * until onDestroy, and screen views and search hit/miss events are sent for analytics.
 */
package com.melberio.chayen.screen.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jalberio.recyclerviewlistadapter.OnItemClickListener;
import com.google.gson.Gson;
import com.melberio.chayen.R;
import com.melberio.chayen.googleplayservices.PlayGameAchievements;
import com.melberio.chayen.model.Category;
import com.melberio.chayen.model.CountryData;
import com.melberio.chayen.model.Deck;
import com.melberio.chayen.model.GameSettings;
import com.melberio.chayen.screen.GooglePlayGameActivity;
import com.melberio.chayen.util.Local;
import com.melberio.chayen.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeckActivity extends GooglePlayGameActivity implements SearchView.OnQueryTextListener {
    /**
     * Hides the inherited TAG field, so logs in this class use this constant.
     */
    private static final String TAG = "DeckActivity";
    private static final String EXTRA_CATEGORY = "EXTRA_CATEGORY";

    @Bind(R.id.recycler_deck)
    RecyclerView recyclerDeck;

    @Bind(R.id.root)
    View root;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Bind(R.id.text_category)
    TextView textCategory;

    @Bind(R.id.container)
    View container;

    @Bind(R.id.imageButton_search)
    ImageButton imageButtonSearch;

    @Bind(R.id.searchView)
    SearchView searchView;

    Category category;
    DeckAdapter deckAdapter;
    List<Deck> decks;
    CountryData deckCat;
    boolean searching;
    Subscription replaceSubscription;

    public static void start(Context context, Category category) {
        Intent starter = new Intent(context, DeckActivity.class);
        // Gson writes a null category as "null", which fromJson turns back into null, so passing
        // null opens the screen in search mode.
        starter.putExtra(EXTRA_CATEGORY, new Gson().toJson(category));
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deck);
        ButterKnife.bind(this);

        String categoryJson = getIntent().getStringExtra(EXTRA_CATEGORY);
        category = new Gson().fromJson(categoryJson, Category.class);
        // Set from how the screen was launched, and again when the search button opens the search.
        searching = category == null;

        recyclerDeck.setLayoutManager(new GridLayoutManager(this, Util.getColumn(this)));

        decks = new ArrayList<>();
        // The adapter keeps this very list. replaceDecks only ever changes its contents in place.
        deckAdapter = new DeckAdapter(decks, new OnItemClickListener<Deck, DeckAdapter.ViewHolder>() {
            @Override
            public void onClick(View view, int index, DeckAdapter.ViewHolder viewHolder, Deck deck) {
                Util.hideKeyboard(DeckActivity.this, root.getWindowToken());
                container.setVisibility(View.VISIBLE);
                // commitAllowingStateLoss doesn't throw if a tap lands after the state has been
                // saved, but the fragment may then be lost on recreation.
                getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack("deckFragment")
                        .add(R.id.container, DeckFragment.newInstance(deck, category))
                        .commitAllowingStateLoss();

                // Hit events are sent only in search mode and are labelled with the query that led
                // to the tap.
                if (isSearching()) {
                    // send hit for search input
                    sendEvent("Search", "Hit", searchView.getQuery().toString(), null);
                }
            }
        });

        recyclerDeck.setAdapter(deckAdapter);

        // decks was created just above, so this branch runs on every onCreate.
        if (decks.isEmpty()) {
            // Country id 1 is used when the settings hold no country.
            int countryId = 1;
            if (GameSettings.getInstance().getCountry() != null) {
                countryId = GameSettings.getInstance().getCountry().getId();
            }

            deckCat = Local.getCountryData(countryId);
            if (deckCat != null) {
                // filterDeck returns the full list unchanged when the category is null.
                replaceDecks(filterDeck(category, deckCat.getDecks()));
            }
        }

        // With a null category, onSearchImageButtonClick refills the grid with all decks. So
        // replaceDecks runs twice, and the second call cancels the first.
        if (category != null) {
            deckAdapter.setPlaceHolderImage(category.getCoverImage());

            textCategory.setText(category.getName());

        } else {
            // simulate search button click
            onSearchImageButtonClick();
        }

        // unlock achievement on purchase
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(makePurchaseReceiver,
                        new IntentFilter("ACTION_ACHIEVEMENT_MAKE_PURCHASE"));

        sendScreenView("Deck View");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the selected locale is applied again after returning from other
        // screens.
        chayenService.forceSelectedLocale(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // clean up for leaks
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(makePurchaseReceiver);
        // Stops the adapter's pending cover lookups so none finish after the activity is gone.
        deckAdapter.cancelCoverLookups();
    }

    @OnClick(R.id.imageButton_back)
    void onBackClick() {
        onBackPressed();
    }

    private BroadcastReceiver makePurchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The unlock is passed whatever client state exists at that moment, connected or not.
            PlayGameAchievements.unlock(DeckActivity.this, getGoogleApiClient(), R.string.achievement_chaching);
        }
    };

    @OnClick(R.id.imageButton_search)
    void onSearchImageButtonClick() {
        textCategory.setText(R.string.search);
        imageButtonSearch.setVisibility(View.GONE);

        searchView.setVisibility(View.VISIBLE);
        searchView.onActionViewExpanded();
        searchView.setOnQueryTextListener(this);

        deckAdapter.setShowDefaultPlaceHolder(true);

        // After this, decks opened from search get a null category in DeckFragment.
        category = null;
        searching = true;

        // Shows every deck of the country until the user types.
        if (deckCat != null) {
            replaceDecks(deckCat.getDecks());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to SearchView's default handling. Filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Without country data there is nothing to search, so the change is reported as unhandled.
        if (deckCat == null) {
            return false;

        } else {
            replaceDecks(search(newText));
        }

        return true;
    }

    /**
     * Sorts a copy of the new decks on a new thread, then replaces the adapter's list and notifies
     * the adapter on the main thread. A newer refill cancels one still running. The error path
     * also hides the spinner so it never stays up, and keeps the list as it was.
     */
    private void replaceDecks(final List<Deck> replace) {
        // Sorting a copy keeps the background thread away from the list the adapter reads on the
        // main thread.
        final List<Deck> sorted = new ArrayList<>(replace);

        showLoading();

        // Typing "a" then "ab" quickly unsubscribes the "a" run, so its late result can't
        // overwrite the "ab" result.
        if (replaceSubscription != null) {
            replaceSubscription.unsubscribe();
        }
        replaceSubscription = Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Collections.sort(sorted, Deck.ASCENDING_COMPARATOR_WEIGHT);
                return null;
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "replaceDecks: ", e);
                        hideLoading();

                        deckAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        hideLoading();

                        // Fills the same list the adapter holds, on the main thread. Assigning a
                        // new list to decks would leave the adapter showing the old one.
                        decks.clear();
                        decks.addAll(sorted);
                        deckAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * With a null category the same list instance is returned, not a copy. Decks with null
     * category ids never match.
     */
    private List<Deck> filterDeck(@Nullable Category category, List<Deck> decks) {
        // filter by category
        if (category != null) {
            List<Deck> filtered = new ArrayList<>();

            int catId = category.getId();
            Log.d(TAG, "filterDeck: catId: " + catId);
            for (int index = 0; index < decks.size(); index++) {
                Deck deck = decks.get(index);
                // match
                if (deck.getCategoryIds() != null &&
                        deck.getCategoryIds().contains(catId)) {
                    filtered.add(deck);
                }
            }

            return filtered;
        }

        return decks;
    }

    /**
     * Case-insensitive substring match on the deck name with the default locale. An empty query
     * matches every deck, because every string contains "".
     */
    private List<Deck> search(String query) {
        List<Deck> filtered = new ArrayList<>();
        for (int index = 0; index < deckCat.getDecks().size(); index++) {
            Deck deck = deckCat.getDecks().get(index);
            if (deck.getName().toLowerCase().contains(query.toLowerCase())) {
                filtered.add(deck);
            }
        }

        // A miss event is sent for each query that leaves no results, including every keystroke
        // that still matches nothing.
        if (filtered.isEmpty()) {
            sendEvent("Search", "Miss", query, null);
        }

        return filtered;
    }

    /**
     * Set from the launch extra in onCreate and set true by the search button. Nothing in this
     * class sets it back to false.
     */
    private boolean isSearching() {
        return searching;
    }
}
