/*
 * Settings screen. On create it shows the stored round time and controller flag, saves any change
 * to them through GameSettings, and registers one receiver that closes the screen when a region
 * change or tutorial end broadcast arrives. Sign-in sets a flag, persists the sign-in preference
 * and connects the API client. The connection callbacks then toggle the sign-in and sign-out
 * buttons and, only for a user-started sign-in, reconcile the cloud save with the local one.
 * Sign-out persists the preference, uploads the save in a task, then logs the local save out and
 * disconnects.
 */
package com.melberio.chayen.screen.setting;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.melberio.chayen.R;
import com.melberio.chayen.model.GameSettings;
import com.melberio.chayen.model.SaveGame;
import com.melberio.chayen.screen.GooglePlayGameActivity;
import com.melberio.chayen.screen.tutorial.TutorialActivity;
import com.melberio.chayen.util.Callback;
import com.melberio.chayen.util.Progress;

/**
 * Settings
 */
public class SettingsActivity extends GooglePlayGameActivity {

    @Bind(R.id.button_sign_in)
    Button buttonSignIn;
    @Bind(R.id.button_sign_out)
    Button buttonSignOut;
    ProgressDialog progressDialog;
    @Bind(R.id.radio_group_time)
    RadioGroup radioGroup;
    @Bind(R.id.switch_controller)
    Switch switchController;
    /**
     * Set by onSignInClick and cleared in onConnected, so only a connection the user started
     * triggers save reconciliation; other connections just dismiss the progress.
     */
    private boolean signInClick;

    private BroadcastReceiver countryChangeReceiver;

    /**
     * Show settings
     *
     * @param context context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        // Stored times other than 60, 90 or 120 fall to the 60 button, e.g. a stored 45 shows as
        // 60, and the stored value is not rewritten.
        int time = GameSettings.getInstance().getTime();
        switch (time) {
            case 60:
                radioGroup.check(R.id.radio_60);
                break;
            case 90:
                radioGroup.check(R.id.radio_90);
                break;
            case 120:
                radioGroup.check(R.id.radio_120);
                break;
            default:
                radioGroup.check(R.id.radio_60);
        }

        // The listener is attached after the initial check, so restoring the selection does not
        // fire a save; the controller switch below follows the same order.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTimeCheckChanged(checkedId);
            }
        });

        // A single receiver finishes this screen and is registered under two filters, so either
        // broadcast closes it, e.g. the tutorial-end action that TutorialActivity sends when its
        // last page's button is tapped.
        countryChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        switchController.setChecked(GameSettings.getInstance().isEnableController());
        switchController.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onControllerCheckChanged(isChecked);
            }
        });

        LocalBroadcastManager.getInstance(this).registerReceiver(countryChangeReceiver,
                new IntentFilter("ACTION_COUNTRY_CHANGE"));

        LocalBroadcastManager.getInstance(this).registerReceiver(countryChangeReceiver,
                new IntentFilter("ACTION_TUTORIAL_ENDED"));

        sendScreenView("Settings View");
    }

    @Override
    protected void onSignInFailed() {
        super.onSignInFailed();
        // Shows the sign-in button again so the user can retry.
        buttonSignIn.setVisibility(View.VISIBLE);
        buttonSignOut.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.sign_in_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);
        // connected
        buttonSignIn.setVisibility(View.GONE);
        buttonSignOut.setVisibility(View.VISIBLE);
        // The progress shown by onSignInClick is dismissed inside the pull callback on this path
        // and directly in the else branch, so it closes on both paths.
        if (signInClick) {
            // for sign in click
            signInClick = false;
            pullSave(null, new Callback<SaveGame>() {
                @Override
                public void onCallback(SaveGame cloud) {
                    Progress.dismiss();
                    // The detected conflict picks a resolution: PULL replaces the local save with
                    // the cloud one and broadcasts the coin change, PUSH uploads the local save,
                    // and CHOOSE leaves the choice to the player in a dialog.
                    SaveGame.Conflict conflict = SaveGame.identifyConflict(cloud);
                    SaveGame.Resolution resolution = SaveGame.getResolution(conflict);
                    Log.d(TAG, String.format("%s -> %s", conflict.name(), resolution.name()));
                    switch (resolution) {
                        case PULL:
                            SaveGame.replaceInstance(cloud);
                            sendCoinChangeBroadcast();
                            break;
                        case PUSH:
                            pushSave();
                            break;
                        case CHOOSE:
                            // conflict
                            showSaveConflictDialog(cloud);
                            break;
                    }
                }
            });
        } else {
            Progress.dismiss();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        super.onConnectionFailed(connectionResult);
        Progress.dismiss();
        // A toast appears only when the result carries a message; the progress is dismissed either
        // way.
        if (connectionResult.getErrorMessage() != null) {
            Toast.makeText(this, connectionResult.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onNotConnected() {
        super.onNotConnected();
        Progress.dismiss();
        buttonSignIn.setVisibility(View.VISIBLE);
        buttonSignOut.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One unregister call removes the receiver under both filters registered in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(countryChangeReceiver);
    }

    @OnClick(R.id.imageButton_back)
    void onImageButtonBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.linear_country)
    void onCountryClick() {
        RegionActivity.start(this);
    }

    @OnClick(R.id.linear_how_to)
    void onHowToClick() {
        TutorialActivity.start(this);
    }

    @OnClick(R.id.image_time)
    void onTimeClick() {
    }

    @OnClick(R.id.button_sign_in)
    void onSignInClick() {
        // The flag is set before connect so that onConnected, which runs afterwards, sees it; the
        // preference is saved first so it persists even if the connection fails.
        Progress.show(this, null, "Signing in....");
        signInClick = true;
        GameSettings.getInstance().setShouldSignIn(true);
        GameSettings.saveInstance();
        getGoogleApiClient().connect();
    }

    @OnClick(R.id.button_sign_out)
    void onSignOutClick() {
        // The preference is cleared and saved before the upload task starts, so it stays off even
        // if the sign-out task is cancelled.
        GameSettings.getInstance().setShouldSignIn(false);
        GameSettings.saveInstance();
        cloudSaveAndLogout();
    }

    private void cloudSaveAndLogout() {
        new PlayGameSaveTask(this, getGoogleApiClient()) {
            ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is cancelable, and cancelling it cancels the task.
                progressDialog = ProgressDialog.show(SettingsActivity.this,
                        null, getString(R.string.signing_out), true, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancel(true);
                    }
                });
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                // logout
                SaveGame.logoutInstance();
                sendCoinChangeBroadcast();
                if (weakActivity.get() != null) {
                    progressDialog.dismiss();
                    if (success && !isCancelled()) {
                        Games.signOut(googleApiClient);
                        googleApiClient.disconnect();
                        buttonSignIn.setVisibility(View.VISIBLE);
                        buttonSignOut.setVisibility(View.GONE);
                    }
                }
            }
        }.execute(SaveGame.getInstance());
    }

    /**
     * Maps the checked radio id to seconds, saving 60 for any other id, then persists the
     * settings.
     */
    void onTimeCheckChanged(int radioButtonId) {
        switch (radioButtonId) {
            case R.id.radio_60:
                GameSettings.getInstance().setTime(60);
                break;
            case R.id.radio_90:
                GameSettings.getInstance().setTime(90);
                break;
            case R.id.radio_120:
                GameSettings.getInstance().setTime(120);
                break;
            default:
                GameSettings.getInstance().setTime(60);
        }
        GameSettings.saveInstance();
    }

    /**
     * Persists the switch state at once.
     */
    void onControllerCheckChanged(boolean isChecked) {
        GameSettings.getInstance().setEnableController(isChecked);
        GameSettings.saveInstance();
    }
}
