/*
 * Hosts the main menu screen: three text buttons and a ViewPager show the popular, category and
 * new pages, and selectMenu and onPageSelected keep the highlighted button and the visible page in
 * step whichever one the player uses. The coin balance from LeprechaunService is shown in textCoin
 * and refreshed when a local coin-change broadcast arrives; a country-change broadcast restarts
 * the screen, and a real-money purchase pushes the save to the cloud or connects first. On the
 * first Google API connection the cloud save is pulled, compared with the local one, then pulled,
 * pushed or offered to the player as a conflict. It also grants one-off coin rewards and starts
 * the ad SDKs after creation.
 */
package com.melberio.chayen.screen.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jirbo.adcolony.AdColony;
import com.melberio.chayen.R;
import com.melberio.chayen.googleplayservices.PlayGameAchievements;
import com.melberio.chayen.model.GameSettings;
import com.melberio.chayen.model.SaveGame;
import com.melberio.chayen.screen.GooglePlayGameActivity;
import com.melberio.chayen.screen.detail.DeckActivity;
import com.melberio.chayen.screen.setting.CoinActivity;
import com.melberio.chayen.screen.setting.SettingsActivity;
import com.melberio.chayen.service.LeprechaunService;
import com.melberio.chayen.util.Callback;
import com.melberio.chayen.util.GiddylizerHelper;
import com.melberio.chayen.util.SoundEffect;
import com.melberio.chayen.util.Util;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;

public class CategoryActivity extends GooglePlayGameActivity implements ViewPager.OnPageChangeListener {

    public static final String FACEBOOK_PAGE_ID = "examplegamepage";
    public static final String FACEBOOK_URL = "https://www.facebook.com/" + FACEBOOK_PAGE_ID;

    /**
     * Request code that onActivityResult matches to grant the like reward.
     */
    public static final int FACEBOOK_CODE = 2134;

    private static final String TAG = "CategoryActivity";

    @Bind(R.id.text_coin)
    TextView textCoin;

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.button_popular)
    TextView buttonPopular;
    @Bind(R.id.button_category)
    TextView buttonCategory;
    @Bind(R.id.button_new)
    TextView buttonNew;

    /**
     * Menu buttons in page order, filled in onCreate; drawMenuButton uses a page position as the
     * index into this list.
     */
    private ArrayList<TextView> menuBar = new ArrayList<>();

    private Dialog dialog;
    /**
     * Kept so onStart can tell whether the reward dialog is already on screen.
     */
    private AlertDialog alertDialog;
    /**
     * Kept so showNoInternet can keep a second no-internet dialog from stacking on the first.
     */
    private AlertDialog noInternetDialog;

    private SoundEffect soundEffect;

    private LeprechaunService leprechaunService;

    /**
     * Restarts the screen so its content is built again for the new country.
     */
    private BroadcastReceiver countryChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            relaunchActivity();
        }
    };

    private BroadcastReceiver coinChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateCoin();
        }
    };

    /**
     * A purchase has to reach the cloud save: it is pushed at once when connected, otherwise the
     * sync flag is raised and a connection started, so onConnected runs the pull-and-compare
     * first.
     */
    private BroadcastReceiver realMoneyPurchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getGoogleApiClient().isConnected()) {
                pushSave();
            } else {
                shouldSyncOnConnect = true;
                getGoogleApiClient().connect();
            }
        }
    };

    /**
     * True while a cloud sync is owed for the next connection. Set in onCreate and by purchases;
     * onConnected clears it before pulling so later reconnections do not sync again.
     */
    boolean shouldSyncOnConnect;

    private MenuPagerAdapter menuPagerAdapter;

    /**
     * Last menu chosen through selectMenu; the no-internet retry shows it again.
     */
    private Menu currentMenu = Menu.CATEGORY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Must run before updateCoin and the menuBar adds below, since the bound fields are null
        // until then.
        ButterKnife.bind(this);

        leprechaunService = LeprechaunService.getInstance();

        updateCoin();

        soundEffect = SoundEffect.getCoinInstance(this);

        // LocalBroadcastManager delivers only broadcasts sent inside this app process; all three
        // receivers are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(countryChangeReceiver, new IntentFilter("ACTION_COUNTRY_CHANGE"));
        LocalBroadcastManager.getInstance(this).registerReceiver(coinChangedReceiver, new IntentFilter("ACTION_COIN_CHANGE"));
        LocalBroadcastManager.getInstance(this).registerReceiver(realMoneyPurchaseReceiver, new IntentFilter("ACTION_REAL_MONEY_PURCHASE"));

        Log.d(TAG, String.format("%s: %.0f*%.0f", Util.getDevice(), Util.getWidth(this), Util.getHeight(this)));

        // Raised here so the first successful connection pulls and compares the cloud save.
        shouldSyncOnConnect = true;

        sendScreenView("Category View");

        FirebaseMessaging.getInstance().subscribeToTopic("all");

        // The add order must match the Menu ordinals, because selectMenu uses an ordinal both as
        // the page and as the index into menuBar.
        menuBar.add(buttonPopular);
        menuBar.add(buttonCategory);
        menuBar.add(buttonNew);

        menuPagerAdapter = new MenuPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(menuPagerAdapter);
        // Keeps pages within five positions of the current one alive, so switching menus does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(this);
    }

    public void loadCategory() {
        selectMenu(Menu.CATEGORY);
        menuPagerAdapter.loadCategory();
    }

    public void reloadContent() {
        menuPagerAdapter.reloadContent();
    }

    /**
     * The new instance is started before this one finishes; onDestroy of the old instance then
     * unregisters its receivers.
     */
    public void relaunchActivity() {
        Intent newIntent = new Intent(this, CategoryActivity.class);
        startActivity(newIntent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, so besides the not-yet-rewarded
        // and helper checks, the dialog check keeps a second reward dialog from opening over one
        // already showing.
        if (!SaveGame.getInstance().isGiddylizerRewarded()
                && GiddylizerHelper.hasGiddylizer(this)
                && (alertDialog == null || !alertDialog.isShowing())) {
            alertDialog = GiddylizerHelper.reward(this, new GiddylizerHelper.GiddylizerListener() {
                @Override
                public void onReward() {
                    // Grants 500 coins once; the saved flag stops the offer from coming back on
                    // later starts.
                    leprechaunService.addCoin(500);
                    SaveGame.getInstance().setGiddylizerRewarded(true);
                    soundEffect.playCash();
                    sendCoinChangeBroadcast();
                }
            });
        }
    }

    @Override
    protected boolean shouldConnect() {
        GameSettings gameSettings = GameSettings.getInstance();
        // Defers to the parent only when the tutorial is done and a country is set. Otherwise
        // onResume does not connect.
        return gameSettings.isTutored() && gameSettings.getCountry() != null
                ? super.shouldConnect()
                : false;
    }

    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);
        // Cleared before the pull starts, so a connection that happens while the pull is running
        // does not start a second sync.
        if (shouldSyncOnConnect) {
            shouldSyncOnConnect = false;
            pullSave(null, new Callback<SaveGame>() {
                @Override
                public void onCallback(SaveGame cloud) {
                    SaveGame.Conflict conflict = SaveGame.identifyConflict(cloud);
                    SaveGame.Resolution resolution = SaveGame.getResolution(conflict);

                    Log.d(TAG, String.format("%s -> %s", conflict.name(), resolution.name()));

                    // PULL replaces the local save with the cloud copy and announces the coin
                    // change so the shown balance can follow, PUSH uploads the local save, and
                    // CHOOSE lets the player pick between the two.
                    switch (resolution) {
                        case PULL:
                            SaveGame.replaceInstance(cloud);
                            sendCoinChangeBroadcast();
                            break;
                        case PUSH:
                            pushSave();
                            break;
                        case CHOOSE:
                            showSaveConflictDialog(cloud);
                            break;
                    }
                }
            });
        }

        // Achievements are checked on every connection, whether or not a sync ran.
        PlayGameAchievements.executeAny(this, getGoogleApiClient());
    }

    // UI
    @OnClick(R.id.linear_more_coin)
    void onMoreCoinClick() {
        // The event's value is the coin balance at the moment the coin screen is opened.
        sendEvent("Coin", "View", null, (long) leprechaunService.getCoin());
        CoinActivity.start(this);
    }

    @OnClick(R.id.imageButton_settings)
    void onSettingsClick() {
        SettingsActivity.start(this);
    }

    @OnLongClick(R.id.imageButton_settings)
    boolean onSettingsLongClick() {
        return false;
    }

    @OnClick(R.id.imageButton_search)
    void onSearchClick() {
        DeckActivity.start(this, null);
    }

    /**
     * Reads the balance from LeprechaunService each time, so the label shows whatever the service
     * currently holds.
     */
    private void updateCoin() {
        textCoin.setText(String.valueOf(leprechaunService.getCoin()));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Ad SDKs are configured only once onCreate has completed for this instance.
        initializeAdsSdks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundEffect.destroy();
        // Unregisters the same three receivers registered in onCreate, so a destroyed or
        // relaunched screen gets no further broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(coinChangedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(countryChangeReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(realMoneyPurchaseReceiver);
    }

    private void initializeAdsSdks() {
        AdColony.configure(this, "", getString(R.string.adcolony_app_id), getString(R.string.adcolony_v4vc_zone_id));
        VunglePub.getInstance().init(this, getString(R.string.vungle_app_id));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When already connected only achievements run; otherwise a connection starts only if
        // shouldConnect allows it, and onConnected then runs the sync and achievements.
        if (getGoogleApiClient().isConnected()) {
            PlayGameAchievements.executeAny(this, getGoogleApiClient());
        } else if (shouldConnect()) {
            getGoogleApiClient().connect();
        }
    }

    public void showNoInternet() {
        // Returns early while the dialog is up, so repeated calls show one dialog, not a stack.
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            return;
        }

        noInternetDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.no_internet_connection)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry shows the last menu chosen again.
                        selectMenu(currentMenu);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both the cancel button and a cancel by back press or outside touch close
                        // the screen; the guard skips finish when the activity is already
                        // finishing.
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                })
                .create();
        noInternetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (resultCode == RESULT_CANCELED && requestCode == FACEBOOK_CODE) {
            leprechaunService.addCoin(300);
            SaveGame.getInstance().setLikeRewarded(true);
            soundEffect.playCash();
            sendCoinChangeBroadcast();
        }
    }

    @OnClick({R.id.button_popular, R.id.button_category, R.id.button_new})
    public void onMenuClick(View view) {
        // Each button id maps to one Menu; any other id does nothing.
        switch (view.getId()) {
            case R.id.button_popular:
                selectMenu(Menu.POPULAR);
                break;
            case R.id.button_category:
                selectMenu(Menu.CATEGORY);
                break;
            case R.id.button_new:
                selectMenu(Menu.NEW);
                break;
        }
    }

    /**
     * The menu's ordinal is both the page and the button index: for a menu with ordinal 1, the
     * second button in menuBar is drawn at full opacity and page 1 is shown.
     */
    public void selectMenu(Menu menu) {
        currentMenu = menu;
        drawMenuButton(menu.ordinal());
        // If this changes the page, onPageSelected draws the buttons again with the same position.
        viewPager.setCurrentItem(menu.ordinal());
    }

    /**
     * The selected button gets alpha 1 and the rest 0.5: for menuPos 2, buttons 0 and 1 are dimmed
     * and button 2 is full. A position outside the list dims all of them.
     */
    private void drawMenuButton(int menuPos) {
        for (int i = 0; i < menuBar.size(); i++) {
            if (i == menuPos) {
                menuBar.get(i).setAlpha(1);
            } else {
                menuBar.get(i).setAlpha(0.5f);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        drawMenuButton(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
