/*
 * Shows a grid of popular decks for the selected country. onCreateView binds the views, creates
 * the empty deck list that DeckAdapter shares, and registers a local broadcast receiver that
 * unlocks an achievement. loadContent starts loadPopular, which fetches popular entries from
 * chayenService, sorts them, and appends each entry whose deck id matches a locally stored deck
 * for that country. onDestroy unregisters the receiver and cancels the pending request.
 */
package com.melberio.chayen.screen.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jalberio.recyclerviewlistadapter.OnItemClickListener;
import com.melberio.chayen.R;
import com.melberio.chayen.googleplayservices.PlayGameAchievements;
import com.melberio.chayen.model.Category;
import com.melberio.chayen.model.Country;
import com.melberio.chayen.model.CountryData;
import com.melberio.chayen.model.Deck;
import com.melberio.chayen.model.GameSettings;
import com.melberio.chayen.model.PopularData;
import com.melberio.chayen.screen.BaseActivity;
import com.melberio.chayen.screen.detail.DeckAdapter;
import com.melberio.chayen.screen.detail.DeckDetailActivity;
import com.melberio.chayen.util.Local;
import com.melberio.chayen.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PopularFragment extends MenuFragment {

    @Bind(R.id.recycler_deck)
    RecyclerView recyclerDeck;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.container)
    FrameLayout deckDetailContainer;

    CountryData deckCat;
    Category category;

    /**
     * This is the same list instance handed to DeckAdapter. loadPopular appends to it and then
     * notifies the adapter, so it must be changed in place, never replaced.
     */
    List<Deck> decks;
    DeckAdapter deckAdapter;
    /**
     * Holds the latest popular-data request so that onDestroy can cancel it. It stays null until
     * loadContent has run.
     */
    private Call<PopularData> call;

    public static PopularFragment newInstance() {
        PopularFragment f = new PopularFragment();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chart, container, false);
        ButterKnife.bind(this, rootView);

        // Util.getColumn gives the number of grid columns for the host activity.
        recyclerDeck.setLayoutManager(new GridLayoutManager(getActivity(), Util.getColumn(getActivity())));
        decks = new ArrayList<Deck>();
        // A tap makes the detail container visible and starts DeckDetailActivity for the tapped
        // deck, passing null as its third argument.
        deckAdapter = new DeckAdapter(decks, new OnItemClickListener<Deck, DeckAdapter.ViewHolder>() {
            @Override
            public void onClick(View view, int position, DeckAdapter.ViewHolder viewHolder, Deck deck) {
                deckDetailContainer.setVisibility(View.VISIBLE);
                DeckDetailActivity.start(getActivity(), deck, null);
            }
        });
        recyclerDeck.setAdapter(deckAdapter);
        deckAdapter.setShowDefaultPlaceHolder(true);

        // Registered on every view creation but removed only in onDestroy. Each
        // ACTION_ACHIEVEMENT_MAKE_PURCHASE broadcast unlocks the achievement below.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(makePurchaseReceiver, new IntentFilter("ACTION_ACHIEVEMENT_MAKE_PURCHASE"));
        return rootView;
    }

    private BroadcastReceiver makePurchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The host must be a CategoryActivity, because its Google API client is needed for the
            // unlock.
            CategoryActivity activity = (CategoryActivity) getActivity();
            PlayGameAchievements.unlock(activity, activity.getGoogleApiClient(), R.string.achievement_chaching);
        }
    };

    private void loadPopular() {
        showLoading();
        Country country = GameSettings.getInstance().getCountry();
        // Falls back to id 1 when no country is selected, as NewFragment does.
        if (country == null) {
            country = new Country();
            country.setId(1);
        }
        // This may be null. The request still runs, but then no deck can be matched and the grid
        // stays empty.
        final CountryData countryData = Local.getCountryData(country.getId());
        call = BaseActivity.chayenService.getPopularData(country);
        call.enqueue(new Callback<PopularData>() {
            @Override
            public void onResponse(Response<PopularData> response, Retrofit retrofit) {
                hideLoading();
                final PopularData popularData = response.body();
                // A null body, for example from an error response, leaves the list unchanged. The
                // loading bar is already hidden above.
                if (popularData == null) {
                    return;
                }
                // PopularData is both the list being sorted and its own comparator, so a fresh
                // instance supplies the ordering.
                Collections.sort(popularData, new PopularData());
                // Entries with no matching local deck are skipped, so the grid can show fewer
                // decks than the response holds. Results are appended, so a second load adds to
                // the earlier decks.
                for (PopularData.Popular popular : popularData) {
                    if (countryData != null) {
                        Deck deck = findDeck(countryData.getDecks(), popular.getDeckId());
                        if (deck != null) {
                            decks.add(deck);
                        }
                    }
                }
                deckAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoading();
            }
        });

    }

    /**
     * A linear search that returns the first deck whose id equals the given id, or null if none
     * matches.
     */
    private Deck findDeck(ArrayList<Deck> decks, String id) {
        for (Deck deck : decks) {
            if (deck.getId().equals(id)) {
                return deck;
            }
        }
        return null;

    }

    /**
     * The null check matters because the network callback can arrive after unbind has set
     * progressBar to null.
     */
    private void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like showLoading, this is a no-op once the views are unbound.
     */
    private void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        deckAdapter.cancelCoverLookups();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, before any load is triggered from loadContent.
        BaseActivity.chayenService.forceSelectedLocale(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(makePurchaseReceiver);
        // call is null if no load ever started.
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Each call sends a new request, and its results are appended to the existing list.
     */
    @Override
    protected void loadContent() {
        loadPopular();
    }
}
