/*
 * Lets the user choose a country from a horizontally paged list and saves that choice. onStart
 * loads the countries from chayenService when the list is empty, fills the list shared with
 * CountryPagerAdapter, and scrolls to the saved country; a failure shows a retry dialog. Every
 * page selection updates the country field, and confirming saves it to GameSettings, sends
 * ACTION_COUNTRY_CHANGE locally and finishes the activity.
 */
package com.melberio.chayen.screen.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melberio.chayen.R;
import com.melberio.chayen.model.Country;
import com.melberio.chayen.model.GameSettings;
import com.melberio.chayen.screen.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class RegionActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.viewPager)
    ViewPager viewPager;


    /**
     * This list is shared with CountryPagerAdapter. It is filled once by loadCountries, and the
     * adapter is then notified.
     */
    ArrayList<Country> countryList;
    PagerAdapter pagerAdapter;

    private final static String TAG = "RegionActivity";
    private Call<List<Country>> call;
    /**
     * The current choice. scrollToDefault sets it, each onPageSelected replaces it, and
     * onConfirmClick reads it.
     */
    private Country country;
    /**
     * Non-null while a no-internet dialog exists; its dismiss listener resets it to null.
     */
    private AlertDialog noInternetDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        ButterKnife.bind(this);
        countryList = new ArrayList<Country>();

        // Tapping a country card pages to that country, and onPageSelected then updates the
        // selection.
        pagerAdapter = new CountryPagerAdapter(countryList, this) {
            @Override
            public void onCountryClick(Country c) {
                scrollTo(c);
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so they are not recreated
        // while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.country_page_offset));
        viewPager.addOnPageChangeListener(this);
        // Only the page at exactly offset 0, the centred one, gets the orange frame. Every other
        // offset, including pages mid-swipe, has its background cleared.
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                View frame = page.findViewById(R.id.frame);
                if (position == 0.0f) {
                    Drawable drawable = getResources().getDrawable(R.drawable.orange_round_rect);
                    frame.setBackgroundDrawable(drawable);
                } else {
                    frame.setBackgroundResource(0);
                }
            }
        });

        sendScreenView("Region View");

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Loading only when the list is empty keeps a restart from requesting the countries again.
        if (countryList.isEmpty()) {
            loadCountries();
        }
    }

    private void loadCountries() {
        call = chayenService.getCountries();
        showLoading();
        call.enqueue(new retrofit.Callback<List<Country>>() {
            @Override
            public void onResponse(Response<List<Country>> response, Retrofit retrofit) {
                List<Country> data = response.body();
                // A non-null body that arrives when the list is already filled does nothing at
                // all, not even hide the loading bar.
                if (data != null && countryList.isEmpty()) {
                    countryList.addAll(data);
                    pagerAdapter.notifyDataSetChanged();
                    scrollToDefault();
                    hideLoading();
                } else if (data == null) {
                    // An error answer has no body; the dialog offers a retry.
                    hideLoading();
                    showNoInternet();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // Network failures take the same path as an empty body: hide the loading bar, then
                // offer a retry.
                hideLoading();
                showNoInternet();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }

    }

    @OnClick(R.id.imageButton_confirm)
    void onConfirmClick() {
        // A tap before any country is set is ignored.
        if (country != null) {
            sendEvent("Region", "Select", country.getCountryName(), null);
            GameSettings.getInstance().setCountry(country);
            GameSettings.saveInstance();
            // The broadcast goes out after saveInstance, so the new country is already stored when
            // receivers run.
            sendCountryChangeBroadcast();
            finish();
        }

    }

    private void showNoInternet() {
        // At most one dialog at a time: a new one is built only when none exists or the old one is
        // no longer showing.
        if ((noInternetDialog == null) || !noInternetDialog.isShowing()) {
            noInternetDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                    .setTitle(R.string.no_internet_connection)
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadCountries();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry reloads the list, while Cancel or backing out of the dialog
                            // closes the whole screen.
                            if (!isFinishing()) {
                                finish();
                            }
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Every dismissal, whether by a button or by cancelling, clears the
                            // reference so that a later failure can build a new dialog.
                            noInternetDialog = null;

                        }
                    })
                    .create();
            noInternetDialog.show();
        }
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    private void scrollToDefault() {
        // With no saved country, this falls back to id 1 and makes it the selection, so confirm
        // works even before any swipe.
        Country country = GameSettings.getInstance().getCountry();
        if (country == null) {
            country = new Country();
            country.setId(1);
        }
        this.country = country;
        int scrollPos = 0;

        // Matching uses Country.equals, and the last match wins. With no match, scrollPos stays 0.
        for (int i = 0; i < countryList.size(); i++) {
            Country c = countryList.get(i);
            if (c.equals(country)) {
                scrollPos = i;
            }
        }
        // For the first page, jump to the last one so the pager scrolls back visibly
        if (scrollPos == 0) {
            // For example, with 10 countries and a target at 0, the pager first jumps to index 9
            // without animation and then animates back to 0. Each setCurrentItem fires
            // onPageSelected, which replaces country with the list element at that index.
            viewPager.setCurrentItem(countryList.size() - 1, false);
        }
        viewPager.setCurrentItem(scrollPos, true);
    }

    private void scrollTo(Country c) {
        // indexOf relies on Country.equals. The pager moves only when the tapped card is not
        // already the current page.
        int i = countryList.indexOf(c);
        if (i != (viewPager.getCurrentItem())) {
            viewPager.setCurrentItem(i, true);
        }
    }

    private void sendCountryChangeBroadcast() {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.sendBroadcast(new Intent("ACTION_COUNTRY_CHANGE"));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the selection in step with the centred page, including pages changed by code
        // through setCurrentItem.
        country = countryList.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
