/*
 * Runs the screen where the player earns coins from rewarded videos or buys coin packs and ad
 * removal through the Play in-app billing service. onCreate binds the views, binds the billing
 * service and sets up both video SDKs. Once the service connects, prices are loaded and any
 * purchases still owned are consumed. A purchase runs onBuyClick, then doBuy and BuyTask, whose
 * PendingIntent opens the Play purchase screen; onActivityResult parses the returned purchase and
 * hands it to consumePurchase. Every reward goes through addCoin, which sets isCoinHasChanged so
 * that finish saves before closing.
 */
package com.melberio.chayen.screen.setting;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.melberio.chayen.R;
import com.melberio.chayen.googleplayservices.IAB;
import com.melberio.chayen.googleplayservices.PlayGameAchievements;
import com.melberio.chayen.googleplayservices.Product;
import com.melberio.chayen.googleplayservices.Purchase;
import com.melberio.chayen.model.SaveGame;
import com.melberio.chayen.screen.GooglePlayGameActivity;
import com.melberio.chayen.service.LeprechaunService;
import com.melberio.chayen.service.RemoteConfigHelper;
import com.melberio.chayen.util.Callback;
import com.melberio.chayen.util.DialogManager;
import com.melberio.chayen.util.GiddylizerHelper;
import com.melberio.chayen.util.Progress;
import com.melberio.chayen.util.SoundEffect;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;

public class CoinActivity extends GooglePlayGameActivity {

    private static final String TAG = "CoinActivity";

    /**
     * Passed to startIntentSenderForResult and matched in onActivityResult, so only results of the
     * purchase flow are parsed as purchases.
     */
    private static final int REQUEST_CODE_IAP = 1001;

    private VunglePub vunglePub = VunglePub.getInstance();

    /**
     * Replaced by setupNewAdColonyAds at setup and after every reward callback, so onWatchClick
     * checks readiness on the newest ad object.
     */
    private AdColonyV4VCAd adColonyV4VCAd;

    /**
     * UI work in these callbacks is posted with runOnUiThread so views are touched on the main
     * thread whatever thread the SDK calls from.
     */
    private EventListener vungleEventListener = new EventListener() {
        @Override
        public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            Log.d(TAG, "onAdEnd: ");
            // Only a view reported as successful earns coins; an ad that ends early grants
            // nothing.
            if (wasSuccessfulView) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onVideoClosed();
                    }
                });
            }
        }

        @Override
        public void onAdStart() {
            Log.d(TAG, "onAdStart: ");
        }

        @Override
        public void onAdUnavailable(String s) {
            Log.d(TAG, "onAdUnavailable: " + s);
        }

        @Override
        public void onAdPlayableChanged(final boolean playable) {
            Log.d(TAG, "onAdPlayableChanged: " + playable);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a change to playable re-enables the button; a change to not playable
                    // leaves its current text and state as they are.
                    if (playable) {
                        setWatchButtonWatch();
                    }
                }
            });
        }

        @Override
        public void onVideoView(boolean wasSuccessfulView, int watchedMillis, int videoDurationMillis) {
            Log.d(TAG, "onVideoView: " + wasSuccessfulView);
        }
    };

    private AdColonyV4VCListener adColonyV4VCListener = new AdColonyV4VCListener() {
        @Override
        public void onAdColonyV4VCReward(AdColonyV4VCReward adColonyV4VCReward) {
            Log.d(TAG, "onAdColonyV4VCReward: " + adColonyV4VCReward.toString());
            // A successful reward grants coins and re-enables the button; whatever the outcome, a
            // fresh ad object is prepared for the next tap.
            if (adColonyV4VCReward.success()) {
                onVideoClosed();
                chayenService.forceSelectedLocale(CoinActivity.this);
                setWatchButtonWatch();
            }
            setupNewAdColonyAds();
        }
    };

    private SoundEffect soundEffect;

    @Bind(R.id.button_watch)
    Button buttonWatch;
    @Bind(R.id.text_coin)
    TextView textCoin;
    @Bind(R.id.text_coin_ad)
    TextView mTextCoinAd;
    @Bind(R.id.text_coin_ad_pack)
    TextView mTextCoinAdPack;
    @Bind(R.id.text_coin_end_game)
    TextView mTextCoinEndPack;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.linear_remove_ads)
    LinearLayout linearRemoveAds;
    @Bind(R.id.button_remove_ads)
    Button buttonRemoveAds;
    @Bind(R.id.imageButton_close)
    ImageButton imageButtonClose;
    @Bind(R.id.button_buy_500_coin)
    Button buttonBuy500;
    @Bind(R.id.button_buy_1200_coin)
    Button buttonBuy1200;
    @Bind(R.id.text_price_500)
    TextView textPrice500;
    @Bind(R.id.text_price_1200)
    TextView textPrice1200;
    @Bind(R.id.text_price_3000)
    TextView textPrice3000;
    @Bind(R.id.text_coin_small_pack)
    TextView mTextCoinSmallPack;
    @Bind(R.id.text_coin_large_pack)
    TextView mTextCoinLargePack;
    @Bind(R.id.text_price_ads_removal)
    TextView textPriceAdsRemoval;
    @Bind(R.id.container)
    View container;
    @Bind(R.id.button_giddylizer_install)
    Button buttonGiddylizerInstall;
    @Bind(R.id.linear_giddylizer_install)
    View giddylizerContainer;

    private ProgressDialog progressDialog;

    /**
     * Set by addCoin and read by finish; nothing in this class sets it back to false, so one
     * reward makes every later finish save.
     */
    private boolean isCoinHasChanged = false;

    /**
     * iab stays null until onServiceConnected runs, and every billing call in this class goes
     * through it.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is wrapped in the billing AIDL interface, and IAB is built on it before
            // prices and owned purchases are fetched.
            inAppBillingService = IInAppBillingService.Stub.asInterface(service);
            iab = new IAB(CoinActivity.this, inAppBillingService);
            updateIapAndRestorePurchase();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            inAppBillingService = null;
        }
    };
    private IInAppBillingService inAppBillingService;
    private IAB iab;

    public static void start(Context context) {
        Intent starter = new Intent(context, CoinActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);
        chayenService.forceSelectedLocale(this);
        // Must follow setContentView, since binding looks the views up in the layout that was just
        // set.
        ButterKnife.bind(this);

        // Players who already removed ads do not see the removal offer.
        if (leprechaunService.isAdsRemoved()) {
            linearRemoveAds.setVisibility(View.GONE);
            buttonRemoveAds.setVisibility(View.GONE);
        }

        updateCoin();
        soundEffect = SoundEffect.getCoinInstance(this);

        // The install offer is shown only when the app is absent and its reward was not yet given;
        // otherwise the layout's own visibility stands.
        if (!GiddylizerHelper.hasGiddylizer(this) && !SaveGame.getInstance().isGiddylizerRewarded()) {
            giddylizerContainer.setVisibility(View.VISIBLE);
            buttonGiddylizerInstall.setVisibility(View.VISIBLE);
        }

        // Content stays hidden behind the spinner until updateIapAndRestorePurchase reveals it
        // after the billing data loads.
        container.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        connectToGooglePlay();

        setupNewAdColonyAds();

        // Registered here and removed in onDestroy so the listener does not outlive the screen.
        vunglePub.setEventListeners(vungleEventListener);

        // Labels show amounts after the remote multipliers; a pack value of 500 with a buy
        // multiplier of 1.5 gives Math.round(750.0), shown as "+750".
        mTextCoinEndPack.setText("+" + processEndGameCoin());
        mTextCoinAd.setText("+" + processAdsCoin());
        mTextCoinSmallPack.setText("+" + processBuyCoin(LeprechaunService.COIN_500));
        mTextCoinLargePack.setText("+" + processBuyCoin(LeprechaunService.COIN_1200));
        mTextCoinAdPack.setText("+" + processBuyCoin(LeprechaunService.COIN_3000));

        sendScreenView("Coin View");
    }

    /**
     * configure runs only while AdColony is unconfigured, but each call creates a new ad object
     * and registers the listener again.
     */
    private void setupNewAdColonyAds() {
        if (!AdColony.isConfigured()) {
            AdColony.configure(this, "", getString(R.string.adcolony_app_id), getString(R.string.adcolony_v4vc_zone_id));
        }
        adColonyV4VCAd = new AdColonyV4VCAd(getString(R.string.adcolony_v4vc_zone_id));
        AdColony.addV4VCListener(adColonyV4VCListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IAP) {
            // An absent RESPONSE_CODE defaults to 0, the billing API's success code, so that case
            // is treated as a success.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (responseCode == 0) {
                Gson gson = new Gson();
                // Gson maps the purchase JSON returned by Play onto a Purchase, which is then
                // consumed so its coins are granted.
                Purchase purchase = gson.fromJson(purchaseData, Purchase.class);
                consumePurchase(purchase);
            } else {
                Log.e(TAG, "onActivityResult: " + String.format("Purchase Failed(%d)", responseCode));
            }
        }
    }

    /**
     * Both ad SDKs are told about pause and resume so they can follow the activity lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        vunglePub.onPause();
        AdColony.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vunglePub.onResume();
        AdColony.resume(this);
    }

    /**
     * Removes both ad listeners and unbinds the billing service that connectToGooglePlay bound in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdColony.removeV4VCListener(adColonyV4VCListener);
        vunglePub.removeEventListeners(vungleEventListener);
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }


    @OnClick(R.id.imageButton_close)
    void onCloseClick() {
        finish();
    }

    /**
     * When coins changed, the save is pushed first and the screen closes in the callback whatever
     * Boolean comes back; with no changes it closes at once.
     */
    @Override
    public void finish() {
        if (isCoinHasChanged) {
            Progress.show(this, null, getString(R.string.saving));
            pushSave(new Callback<Boolean>() {
                @Override
                public void onCallback(Boolean aBoolean) {
                    Progress.dismiss();
                    closeActivity();
                }
            });
        } else {
            closeActivity();
        }
    }

    /**
     * Lets the save callback reach the base finish without going through the save check again.
     */
    private void closeActivity() {
        super.finish();
    }

    @OnClick(R.id.button_giddylizer_install)
    void onGiddylizerInstallClick() {
        GiddylizerHelper.launchPlayStore(this);
        // finish() pushes a changed save before the screen closes.
        finish();
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    private boolean isLoading() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    private void updateCoin() {
        textCoin.setText(String.valueOf(leprechaunService.getCoin()));
    }

    /**
     * Vungle is tried first and AdColony second; if neither can play, the button is disabled with
     * the "no ads" text, and the attempt event is sent in all three cases.
     */
    @OnClick(R.id.button_watch)
    void onWatchClick() {
        if (vunglePub.isAdPlayable()) {
            vunglePub.playAd();
        } else {
            if (adColonyV4VCAd.isReady()) {
                adColonyV4VCAd.show();
            } else {
                setWatchButtonNoAds();
            }
        }
        sendEvent("Coin", "Attempt", "Watch Video", null);
    }

    /**
     * Math.round of a double returns a long, so each result is cast to int; a base of 10 with
     * multiplier 1.25 gives Math.round(12.5) = 13.
     */
    private int processEndGameCoin() {
        return (int) Math.round(LeprechaunService.COIN_PER_ROUND * RemoteConfigHelper.getInstance().getCoinEndGameMultiplier());
    }

    private int processAdsCoin() {
        return (int) Math.round(LeprechaunService.COIN_PER_VIDEO * RemoteConfigHelper.getInstance().getAdsCoinMultiplier());
    }

    private int processBuyCoin(int coin) {
        return (int) Math.round(coin * RemoteConfigHelper.getInstance().getBuyCoinMultiplier());
    }

    /**
     * Shared reward path for both video networks: grants the scaled video coins and schedules the
     * achievement.
     */
    private void onVideoClosed() {
        addCoin(processAdsCoin());
        PlayGameAchievements.schedule(R.string.achievement_chastreamer);
    }

    private void setWatchButtonLoading() {
        buttonWatch.setEnabled(false);
        buttonWatch.setText(getString(R.string.loading));
    }

    private void setWatchButtonWatch() {
        buttonWatch.setEnabled(true);
        buttonWatch.setText(getString(R.string.watch));
    }

    private void setWatchButtonNoAds() {
        buttonWatch.setEnabled(false);
        buttonWatch.setText(getString(R.string.no_ads));
    }

    /**
     * The Play Store package is set explicitly because binding to a service with an implicit
     * intent is rejected on Android 5.0 and later.
     */
    private void connectToGooglePlay() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @OnClick({R.id.button_buy_500_coin, R.id.button_buy_1200_coin, R.id.button_buy_3000_coin, R.id.button_remove_ads})
    void onBuyClick(final View view) {
        // The id is read now into a final local so the dialog's listener can run the purchase
        // later.
        final int id = view.getId();
        // When shouldWarnSync is true, the purchase starts only if the warning dialog's click
        // listener fires.
        if (shouldWarnSync()) {
            showSyncWarningDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    doBuy(id);
                }
            });
        } else {
            doBuy(id);
        }
    }

    /**
     * Maps each button id to its product id; an id that matches none of these does nothing.
     */
    void doBuy(int id) {
        if (id == R.id.button_buy_500_coin) {
            sendEvent("Coin", "Attempt", "500 Coins", null);
            new BuyTask().execute("com.melberio.chayen.iap.coin500");
        } else if (id == R.id.button_buy_1200_coin) {
            sendEvent("Coin", "Attempt", "1200 Coins", null);
            new BuyTask().execute("com.melberio.chayen.iap.coin1200");
        } else if (id == R.id.button_buy_3000_coin) {
            sendEvent("Coin", "Attempt", "3000 Coins + Ads Removal", null);
            new BuyTask().execute("com.melberio.chayen.iap.coin3000");
        } else if (id == R.id.button_remove_ads) {
            sendEvent("Coin", "Attempt", "Ads Removal", null);
            new BuyTask().execute("com.melberio.chayen.iap.adsremoval");
        }
    }

    @OnClick(R.id.text_get_coin)
    void onGetCoinClick() {
    }

    /**
     * buyProduct runs off the main thread; if it throws RemoteException or returns null, no
     * purchase screen opens and only the spinner is hidden.
     */
    class BuyTask extends AsyncTask<String, Void, PendingIntent> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected PendingIntent doInBackground(String... params) {
            PendingIntent intent = null;
            try {
                intent = iab.buyProduct(params[0], "");
            } catch (RemoteException e) {
                Log.e(TAG, "doInBackground: ", e);
            }
            return intent;
        }

        @Override
        protected void onPostExecute(PendingIntent pendingIntent) {
            super.onPostExecute(pendingIntent);
            hideLoading();
            try {
                if (pendingIntent != null) {
                    // Opens the Play purchase screen, whose result comes back to onActivityResult
                    // under REQUEST_CODE_IAP.
                    startIntentSenderForResult(pendingIntent.getIntentSender(),
                            REQUEST_CODE_IAP, new Intent(), 0, 0, 0);
                }
            } catch (Exception e) {
                Log.e(TAG, "onPostExecute: ", e);
                Toast.makeText(CoinActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both lists are filled in doInBackground and read in onPostExecute; either one stays null
     * after a RemoteException, and that part is then skipped.
     */
    private void updateIapAndRestorePurchase() {
        new AsyncTask<Void, Void, Void>() {
            ArrayList<Product> products;
            ArrayList<Purchase> purchases;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    products = iab.getProducts();
                    purchases = iab.getPurchases();
                } catch (RemoteException e) {
                    Log.e(TAG, "doInBackground: ", e);
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                container.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The content is revealed even if loading failed, in which case the prices keep
                // the layout's defaults.
                container.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                if (products != null) {
                    // Prices are matched by product id; products with other ids are ignored.
                    for (Product p : products) {
                        switch (p.getProductId()) {
                            case "com.melberio.chayen.iap.coin500":
                                textPrice500.setText(p.getPrice());
                                break;

                            case "com.melberio.chayen.iap.coin1200":
                                textPrice1200.setText(p.getPrice());
                                break;

                            case "com.melberio.chayen.iap.coin3000":
                                textPrice3000.setText(p.getPrice());
                                break;

                            case "com.melberio.chayen.iap.adsremoval":
                                textPriceAdsRemoval.setText(p.getPrice());
                                break;
                        }
                    }
                }

                if (purchases != null) {
                    // Each purchase still owned is consumed here, which grants coins for purchases
                    // that were not consumed earlier.
                    for (Purchase purchase : purchases) {
                        consumePurchase(purchase);
                    }
                }
            }
        }.execute();
    }

    private void consumePurchase(Purchase p) {
        new AsyncTask<Purchase, Void, Integer>() {
            Purchase p;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoading();
            }

            @Override
            protected Integer doInBackground(Purchase... params) {
                p = params[0];
                int coin = 0;
                try {
                    boolean success = iab.consumePurchase(p);
                    if (success) {
                        // Ad removal sets a flag and leaves the coin count at 0, the test product
                        // gives 10000, and an unknown id gives 0; when consumption reports failure
                        // the count also stays 0.
                        switch (p.getProductId()) {
                            case "com.melberio.chayen.iap.coin500":
                                coin = LeprechaunService.COIN_500;
                                sendEvent("Coin", "Bought", "500", null);
                                break;

                            case "com.melberio.chayen.iap.coin1200":
                                coin = LeprechaunService.COIN_1200;
                                sendEvent("Coin", "Bought", "1200", null);
                                break;

                            case "com.melberio.chayen.iap.coin3000":
                                coin = LeprechaunService.COIN_3000;
                                sendEvent("Coin", "Bought", "3000", null);
                                break;

                            case "com.melberio.chayen.iap.adsremoval":
                                leprechaunService.setRemoveAds(true);
                                sendEvent("Coin", "Bought", "Ads Removal", null);
                                break;

                            case "android.test.purchased":
                                coin = 10000;
                                break;

                            default:
                                coin = 0;
                                break;
                        }
                    }
                } catch (RemoteException e) {
                    Log.e(TAG, "doInBackground: ", e);
                    final String message = e.getLocalizedMessage();
                    // Toasts must be shown from the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CoinActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                    // -1 marks a failed billing call so onPostExecute can skip the reward step.
                    coin = -1;
                }
                return coin;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                hideLoading();
                // Only the -1 result is skipped: a result of 0 still calls addCoin(0), broadcasts
                // and schedules the achievement, and every positive result, the test product's
                // 10000 included, is scaled by the buy multiplier.
                if (result >= 0) {
                    addCoin(processBuyCoin(result));
                    sendRealMoneyPurchaseBroadcast();
                    PlayGameAchievements.schedule(R.string.achievement_chaching);
                }
            }
        }.execute(p);
    }

    /**
     * The label updates right away, while the cash sound and the "+amount" alert wait for the 700
     * ms timer's onFinish; onTick is left empty.
     */
    private void addCoin(final int coin) {
        // Marks the session so finish pushes the save before the screen closes.
        isCoinHasChanged = true;
        LeprechaunService.getInstance().addCoin(coin);
        // The coin change is broadcast right after the total is updated, so listeners see the new
        // amount.
        sendCoinChangeBroadcast();
        new CountDownTimer(700, 700) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                soundEffect.playCash();
                DialogManager.coinAlert(CoinActivity.this, "+" + coin);
            }
        }.start();
        updateCoin();
    }

    private void sendRealMoneyPurchaseBroadcast() {
        // LocalBroadcastManager delivers this action only to receivers inside this app's process.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("ACTION_REAL_MONEY_PURCHASE"));
    }

}
