/*
 * Wraps one Firebase Remote Config instance for the game: the private constructor applies settings
 * and in-app defaults, init stores an activity and starts a fetch, and the getters read tuning
 * values such as deck length and coin multipliers. Until a fetch completes and is activated, the
 * getters return the defaults from the XML resource, so values can be read at any time, but
 * fetched values appear only after init.
 */
package com.melberio.chayen.service;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.melberio.chayen.R;

public class RemoteConfigHelper {

    private static final String TAG = "RemoteConfigHelper";

    public static RemoteConfigHelper getInstance() { return ourInstance; }
    /**
     * Created eagerly when the class loads, so the Firebase setup in the constructor runs on first
     * access to the class.
     */
    private static RemoteConfigHelper ourInstance = new RemoteConfigHelper();

    private static final String NEW_DECK_LENGTH = "new_deck_length";
    private static final String BUY_COIN_MULTIPLIER = "buy_coin_multiplier";
    private static final String ADS_COIN_MULTIPLIER = "ads_coin_multiplier";
    private static final String COIN_END_GAME_MULTIPLIER = "coin_end_game_multiplier";

    private final FirebaseRemoteConfig mFirebaseRemoteConfig;

    private Activity mActivity;

    private RemoteConfigHelper() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // The defaults make every key readable before any fetch has succeeded.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_default);
    }

    public void init(Activity activity) {
        mActivity = activity;
        fetchData();
    }


    private void fetchData() {

        // fetchData is private and reached only through init, so this throws when init is given
        // null.
        if (mActivity == null) {
            throw new NullPointerException("Must initialize with activity before fetch remote config data.");
        }

        // With developer mode disabled in the constructor, the expiry stays 3600 seconds, so
        // repeated init calls within an hour are served from the cached fetch.
        long cacheExpiration = 3600; // 1 hour in seconds.
        // In developer mode the cache expires immediately.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {

                            Log.d(TAG, "fetch success");

                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activateFetched();


                        }
                    }
                });
    }

    public int getNewDeckLength () {
        // The stored long is narrowed to int, so values outside int range wrap.
        return (int) mFirebaseRemoteConfig.getLong(NEW_DECK_LENGTH);
    }

    public double getBuyCoinMultiplier () {
        return mFirebaseRemoteConfig.getDouble(BUY_COIN_MULTIPLIER);
    }

    public double getAdsCoinMultiplier () {
        return mFirebaseRemoteConfig.getDouble(ADS_COIN_MULTIPLIER);
    }

    public double getCoinEndGameMultiplier () {
        return mFirebaseRemoteConfig.getDouble(COIN_END_GAME_MULTIPLIER);
    }

}
