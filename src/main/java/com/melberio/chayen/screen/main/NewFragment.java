/*
 * Shows the newest decks for the selected country in a grid, built from locally stored country
 * data rather than a network call. loadContent, which MenuPagerAdapter.reloadContent calls, runs
 * loadNew, which loads only while the deck list is empty. The sort and trim run off the main
 * thread on a copy, and the result is appended to the adapter's list on the main thread.
 * onCreateView builds the list and adapter and registers a broadcast receiver; onDestroyView
 * unregisters it and drops a load still running.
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
import com.melberio.chayen.model.CountryData;
import com.melberio.chayen.model.Deck;
import com.melberio.chayen.model.GameSettings;
import com.melberio.chayen.screen.BaseActivity;
import com.melberio.chayen.screen.detail.DeckAdapter;
import com.melberio.chayen.screen.detail.DeckDetailActivity;
import com.melberio.chayen.service.RemoteConfigHelper;
import com.melberio.chayen.util.Local;
import com.melberio.chayen.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFragment extends MenuFragment {
	@Bind(R.id.recycler_deck) RecyclerView recyclerDeck;
	@Bind(R.id.progressBar) ProgressBar progressBar;
	@Bind(R.id.container) FrameLayout deckDetailContainer;
	CountryData deckCat;
	/**
	 * The adapter's list, only ever appended to, so loadNew treats an empty list as not yet
	 * loaded.
	 */
	List<Deck> decks;
	DeckAdapter deckAdapter;
	/**
	 * Kept so a newer load or onDestroyView can drop the running sort.
	 */
	private Subscription subTakai;
	/**
	 * Read once when the fragment is constructed, so a later remote value applies only to
	 * fragments created afterwards.
	 */
	private final int NEW_DECK_LENGTH = RemoteConfigHelper.getInstance().getNewDeckLength();

	private BroadcastReceiver makePurchaseReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
		}
	};

	public static NewFragment newInstance() {
		return new NewFragment();
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chart, container, false);
		ButterKnife.bind(this, view);
		recyclerDeck.setLayoutManager(new GridLayoutManager(getActivity(), Util.getColumn(getActivity())));
		// A new empty list on each view creation, so the next loadContent call loads again.
		decks = new ArrayList<>();
		deckAdapter = new DeckAdapter(decks, new OnItemClickListener<Deck, DeckAdapter.ViewHolder>() {
			@Override
			public void onClick(View view, int position, DeckAdapter.ViewHolder holder, Deck model) {
				deckDetailContainer.setVisibility(View.VISIBLE);
				DeckDetailActivity.start(getActivity(), model, null);
			}
		});
		recyclerDeck.setAdapter(deckAdapter);
		deckAdapter.setShowDefaultPlaceHolder(true);
		// Paired with the unregistration in onDestroyView, so the receiver lives only as long as
		// the view.
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(makePurchaseReceiver, new IntentFilter("ACTION_ACHIEVEMENT_MAKE_PURCHASE"));
		return view;
	}

	private void loadNew() {
		// Without a view, decks is null and nothing loads.
		if (decks!=null && decks.isEmpty()) {
			int countryId = 1;
			if (GameSettings.getInstance().getCountry()!=null) {
				countryId = GameSettings.getInstance().getCountry().getId();
			}
			deckCat = Local.getCountryData(countryId);
			// With no local data for that country, nothing loads and no loading is shown.
			if (deckCat!=null) {
				showLoading();
				// The sort and trim run on a new thread, on a copy. The adapter's list is filled
				// and the adapter notified on the main thread once the work finishes; a load still
				// running is dropped for the new one.
				final List<Deck> newest = new ArrayList<>(deckCat.getDecks());
				if (subTakai!=null) {
					subTakai.unsubscribe();
				}
				subTakai = Observable.fromCallable(new Callable<Void>() {
					@Override
					public Void call() throws Exception {
						// Newest decks first, trimmed to the configured length
						Collections.sort(newest, new DateComparator());
						// With 30 decks and a length of 20, positions 20 to 29 are cleared,
						// keeping the 20 newest; with 15 decks nothing is removed.
						if (newest.size()>NEW_DECK_LENGTH) {
							newest.subList(NEW_DECK_LENGTH, newest.size()).clear();
						}
						return null;
					}
				}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Void>() {
					// Completion and error both hide loading and refresh the grid; a failure adds
					// nothing.
					@Override
					public void onCompleted() {
						hideLoading();
						deckAdapter.notifyDataSetChanged();
					}

					@Override
					public void onError(final Throwable e) {
						hideLoading();
						deckAdapter.notifyDataSetChanged();
					}

					@Override
					public void onNext(final Void aVoid) {
						// fromCallable emits its one result, here null, before completing, so the
						// decks are added once and onCompleted then refreshes the grid.
						decks.addAll(newest);
					}
				});
			}
		}
	}

	private void showLoading() {
		if (progressBar!=null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	private void hideLoading() {
		if (progressBar!=null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void loadContent() {
		loadNew();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// Stops a running load, so it neither appends to the old list nor touches views that
		// unbind has just cleared.
		if (subTakai!=null) {
			subTakai.unsubscribe();
		}
		deckAdapter.cancelCoverLookups();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(makePurchaseReceiver);
	}

	@Override
	public void onStart() {
		super.onStart();
		BaseActivity.chayenService.forceSelectedLocale(getContext());
	}

	public class DateComparator implements Comparator<Deck> {
		@Override
		public int compare(final Deck lhs, final Deck rhs) {
			// Newer decks sort first: when lhs was created before rhs, returning 1 places lhs
			// after rhs, so an older and a newer deck end up ordered newer, older.
			if (lhs.getDateCreated().before(rhs.getDateCreated())) {
				return 1;
			}
			if (lhs.getDateCreated().after(rhs.getDateCreated())) {
				return -1;
			}
			return 0;
		}
	}
}
