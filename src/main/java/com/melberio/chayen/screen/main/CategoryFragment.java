/*
 * Shows deck categories in a grid and fetches them for the selected country from the remote
 * service. onStart first sends the user to region selection or the tutorial if either is not done,
 * and otherwise asks the hosting CategoryActivity to load. loadContent, which
 * MenuPagerAdapter.loadCategory calls, only fetches while categoryList is empty. A fetched list
 * refills categoryList in place, so the adapter built in onCreateView sees it, and every response
 * ends with launchDialog. The list survives recreation through the saved state bundle, and
 * onDestroy cancels a fetch still in flight.
 */
package com.melberio.chayen.screen.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jalberio.recyclerviewlistadapter.OnItemClickListener;
import com.melberio.chayen.R;
import com.melberio.chayen.model.Category;
import com.melberio.chayen.model.CountryData;
import com.melberio.chayen.model.GameSettings;
import com.melberio.chayen.model.SaveGame;
import com.melberio.chayen.screen.BaseActivity;
import com.melberio.chayen.screen.detail.DeckActivity;
import com.melberio.chayen.screen.setting.RegionActivity;
import com.melberio.chayen.screen.setting.SettingsActivity;
import com.melberio.chayen.screen.tutorial.TutorialActivity;
import com.melberio.chayen.util.DialogManager;
import com.melberio.chayen.util.Util;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CategoryFragment extends MenuFragment {

	private final static String CATEGORY_FRAGMENT = "CATEGORY_FRAGMENT";

	@Bind(R.id.recycler_category) RecyclerView recyclerView;
	@Bind(R.id.progressBar) ProgressBar progressBar;
	private CategoryAdapter categoryAdapter;
	/**
	 * The adapter holds this same instance, so once a view exists the list is cleared and
	 * refilled, never reassigned.
	 */
	private ArrayList<Category> categoryList;
	private Call<CountryData> call;

	public static CategoryFragment newInstance() {
		return new CategoryFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState!=null) {
			categoryList = savedInstanceState.getParcelableArrayList(CATEGORY_FRAGMENT);
		}
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_category, container, false);
		ButterKnife.bind(this, rootView);
		// Null when nothing was restored; a restored list is reused, so the grid shows it at once
		// and loadContent skips the fetch.
		if (categoryList==null) {
			categoryList = new ArrayList<>();
		}
		categoryAdapter = new CategoryAdapter(categoryList, new OnItemClickListener<Category, CategoryAdapter.Holder>() {
			@Override
			public void onClick(View view, int position, CategoryAdapter.Holder holder, Category model) {
				// Taps are ignored while the progress bar is visible, that is while a fetch runs;
				// otherwise the tap is reported through the activity and the deck screen opens for
				// that category.
				if (progressBar.getVisibility()!=View.VISIBLE) {
					((CategoryActivity) getActivity()).sendEvent("Category", "View", model.getName(), null);
					DeckActivity.start(getContext(), model);
				}
			}
		});
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), Util.getColumn(getActivity())));
		recyclerView.setAdapter(categoryAdapter);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Setup runs in order: no country opens the region picker, then a missing tutorial flag
		// opens the tutorial, and loading is requested only when both are done. The checks repeat
		// on every start, so returning from either screen runs them again.
		if (GameSettings.getInstance().getCountry()==null) {
			RegionActivity.start(getActivity());
		} else if (!GameSettings.getInstance().isTutored()) {
			TutorialActivity.start(getActivity());
		} else {
			((CategoryActivity) getActivity()).loadCategory();
		}
	}

	/**
	 * The null checks here and in hideLoading cover a fetch ending after onDestroyView, when
	 * ButterKnife.unbind has cleared progressBar.
	 */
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

	private void loadCategories() {
		showLoading();
		call = BaseActivity.chayenService.getDeckCat(GameSettings.getInstance().getCountry());
		call.enqueue(new Callback<CountryData>() {
			@Override
			public void onResponse(final Response<CountryData> response, final Retrofit retrofit) {
				CountryData deckCat = response.body();
				// A response without a body leaves the current list as it is; otherwise the list
				// is cleared and refilled rather than replaced, because the adapter holds this
				// instance.
				if (deckCat != null) {
					categoryList.clear();
					categoryList.addAll(deckCat.getCategories());
					categoryAdapter.notifyDataSetChanged();
					((CategoryActivity) getActivity()).reloadContent();
				}
				// Loading is hidden and the dialog check runs for every response, with or without
				// a body.
				hideLoading();
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						launchDialog();
					}
				});
			}

			@Override
			public void onFailure(final Throwable t) {
				hideLoading();

				// A call that onDestroy cancels fails after the fragment has left its activity.
				if (getActivity() != null) {
					((CategoryActivity) getActivity()).showNoInternet();
				}

			}
		});
	}

	/**
	 * Shows at most one prompt per call, tried in order: update news, the like prompt, the rate
	 * prompt. The news and rate flags are saved before their dialog appears, so each of those
	 * shows once even if dismissed; the like branch changes no flag here. With news seen, the like
	 * rewarded and rating not yet asked, only the rate dialog opens and isRateApp becomes true.
	 */
	public void launchDialog() {
		if (!GameSettings.getInstance().isUpdateNews()) {
			GameSettings.getInstance().setUpdateNews(true);
			GameSettings.saveInstance();
			DialogManager.launchNewsDialog(getActivity(), getString(R.string.news_update), getString(R.string.news_body), R.drawable.new_update, getString(R.string.go_to_settings), new DialogManager.OnPosBtnClickListener() {
				@Override
				public void onClick(final Dialog dialog) {
					SettingsActivity.start(getActivity());
					dialog.dismiss();
				}
			});
		} else if (!SaveGame.getInstance().isLikeRewarded()) {
			DialogManager.launchNewsDialog(getActivity(), getString(R.string.facebook_like_title), getString(R.string.facebook_like_content), R.drawable.fb_like, getString(R.string.like_it), new DialogManager.OnPosBtnClickListener() {
				@Override
				public void onClick(final Dialog dialog) {
					// Without an activity that can open the link, the exception is caught and a
					// toast is shown instead; the dialog closes either way.
					try {
						Intent facebook = new Intent(Intent.ACTION_VIEW);
						facebook.setData(Uri.parse("https://www.facebook.com/examplegamepage"));
						getActivity().startActivityForResult(facebook, 2134);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getContext(), "Browser not found", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
			});
		} else if (!GameSettings.getInstance().isRateApp()) {
			GameSettings.getInstance().setRateApps(true);
			GameSettings.saveInstance();
			DialogManager.launchNewsDialog(getActivity(),
				getString(R.string.rate_app_title),
				getString(R.string.rate_app_content),
				R.drawable.rating_app,
				getString(R.string.like_it),
				new DialogManager.OnPosBtnClickListener() {
				@Override
				public void onClick(final Dialog dialog) {
					Intent send = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.melberio.chayen"));
					startActivity(send);
					dialog.dismiss();
				}
			});
		}

	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList(CATEGORY_FRAGMENT, categoryList);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only the bound views are released; categoryList is kept, and the next onCreateView
		// builds a new adapter around it.
		ButterKnife.unbind(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (call!=null) {
			call.cancel();
		}
	}

	@Override
	protected void loadContent() {
		// A null list means onCreateView has not run and nothing was restored, so nothing loads; a
		// filled list, fetched or restored, is kept.
		if (categoryList!=null && categoryList.size()==0) {
			loadCategories();
		}
	}

}
