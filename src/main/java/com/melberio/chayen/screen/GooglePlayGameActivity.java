/*
 * Keeps a Google API client (Plus, Games, Drive app folder) connected while the activity is
 * started, but only when the stored sign-in flag is set. The client is built in onCreate. onStart
 * registers callbacks and connects or calls onNotConnected. onConnected stores the flag as true.
 * onConnectionFailed starts a resolution whose result returns through onActivityResult, which
 * either reconnects or clears the flag and calls onSignInFailed. onStop unregisters and
 * disconnects. On top of this, pullSave and pushSave run background load and save tasks for
 * SaveGame, and dialogs handle a cloud/local conflict, the sync warning and the offline warning.
 */
package com.melberio.chayen.screen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.melberio.chayen.R;
import com.melberio.chayen.googleplayservices.PlayGameHelper;
import com.melberio.chayen.model.GameSettings;
import com.melberio.chayen.model.SaveGame;
import com.melberio.chayen.screen.setting.SettingsActivity;
import com.melberio.chayen.util.Callback;
import com.melberio.chayen.util.Progress;
import com.melberio.chayen.util.SafeAsyncTask;
import com.melberio.chayen.util.Util;

import java.lang.ref.WeakReference;

public abstract class GooglePlayGameActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Set in onCreate to the runtime subclass's simple name, so log lines name the concrete
     * screen. It is null before onCreate.
     */
    protected String TAG;
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TAG = getClass().getSimpleName();

        // No listeners are passed to the builder. onStart registers this activity as listener and
        // onStop removes it, so callbacks only arrive between those two calls.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .addApi(Drive.API).addScope(Drive.SCOPE_APPFOLDER)
                .build();
    }

    @Override
    protected void onStop() {
        // The listeners are detached before disconnecting. onNotConnected runs here only when a
        // live connection was actually closed.
        googleApiClient.unregisterConnectionCallbacks(this);
        googleApiClient.unregisterConnectionFailedListener(this);

        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();

            onNotConnected();
        }

        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code used by onConnectionFailed's resolution is handled here. Other
        // request codes go to super alone.
        if (requestCode == PlayGameHelper.RESOLVE_FAILURE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Bring up the connected state.
                googleApiClient.connect();

            } else {
                // Sign-in failed, so stop signing in automatically.
                GameSettings.getInstance().setShouldSignIn(false);
                GameSettings.saveInstance();

                onSignInFailed();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        googleApiClient.registerConnectionCallbacks(this);
        googleApiClient.registerConnectionFailedListener(this);

        // When the flag is off, subclasses are told at once through onNotConnected and no connect
        // attempt is made.
        if (shouldConnect()) {
            onAttemptConnect();
            googleApiClient.connect();

        } else {
            onNotConnected();
        }
    }

    /**
     * Defaults to the persisted flag, which onConnected sets true and a cancelled resolution sets
     * false. Subclasses may override it to add conditions.
     */
    protected boolean shouldConnect() {
        return GameSettings.getInstance().isShouldSignIn();
    }

    private void onAttemptConnect() {
        Log.d(TAG, "onAttemptConnect: ");
    }

    protected void onSignInFailed() {
        Log.d(TAG, "onSignInFailed: ");
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected: ");

        // Persisting true makes the next onStart connect automatically, so one successful sign-in
        // keeps auto-connecting until a resolution is cancelled.
        GameSettings.getInstance().setShouldSignIn(true);
        GameSettings.saveInstance();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // i is the suspension cause code from the client. It is logged only, and reconnection is
        // tried whatever the cause.
        Log.d(TAG, "onConnectionSuspended: " + i);

        // Attempt to reconnect
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed: " + connectionResult.toString());
        // Resolution runs only while sign-in is wanted, and its request code matches
        // onActivityResult. A cancelled resolution clears the flag, so this does not relaunch in a
        // loop.
        if (shouldConnect()) {
            PlayGameHelper.resolveConnectionFailure(this, googleApiClient,
                    connectionResult, PlayGameHelper.RESOLVE_FAILURE_REQUEST_CODE, null);
        }
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * preCallback runs on the main thread with null before the load starts. postCallback gets the
     * SaveGame returned by PlayGameHelper.loadSaveGame, and it is called whatever the alive flag
     * from SafeAsyncTask says.
     */
    protected void pullSave(final Callback<Void> preCallback, final Callback<SaveGame> postCallback) {
        PlayGameLoadTask playGameLoadTask = new PlayGameLoadTask(this, getGoogleApiClient()) {
            @Override
            protected void onPostExecute(SaveGame saveGame, boolean alive) {
                super.onPostExecute(saveGame, alive);

                if (postCallback != null) {
                    postCallback.onCallback(saveGame);
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                if (preCallback != null) {
                    preCallback.onCallback(null);
                }
            }
        };
        playGameLoadTask.execute();
    }

    /**
     * The dialog can't be cancelled, so the user must pick one side. Taking the cloud copy
     * replaces the in-memory SaveGame instance and broadcasts a coin change so listeners refresh
     * their coin counts. Keeping the local copy uploads it through pushSave.
     */
    protected AlertDialog showSaveConflictDialog(final SaveGame cloud) {

        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setCancelable(false)
                .setTitle(R.string.cloud_save_found)
                .setMessage(R.string.which_one)
                .setPositiveButton(R.string.take_cloud_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SaveGame.replaceInstance(cloud);

                        sendCoinChangeBroadcast();
                    }
                })
                .setNegativeButton(R.string.take_local_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pushSave();
                    }
                })
                .create();
        alertDialog.show();

        return alertDialog;
    }

    /**
     * True whenever the client is not connected. This includes while a connect is still pending
     * and when the sign-in flag is off.
     */
    protected boolean shouldWarnSync() {
        // not connected to Google Play services
        return !getGoogleApiClient().isConnected();
    }

    protected void showSyncWarningDialog(OnClickListener notInterestedListener) {

        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setCancelable(false)
                .setTitle(R.string.warning_title_cant_sync)
                .setMessage(R.string.warning_message_cant_sync)
                .setNegativeButton(R.string.not_interested, notInterestedListener)
                .setPositiveButton(R.string.sign_in, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SettingsActivity.start(GooglePlayGameActivity.this);
                    }
                })
                .create()
                .show();
    }

    /**
     * True only when the user has asked to sign in and Util.isOnline reports no connection.
     */
    public boolean shouldWarnNoInternet() {
        // user wants to sync but
        // is offline
        return GameSettings.getInstance().isShouldSignIn() &&
                !Util.isOnline(this);
    }

    public void showInternetWarningDialog(OnClickListener notInterestedListener) {
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setCancelable(false)
                .setMessage(R.string.error_cannot_sync_because_you_are_offline)
                .setNegativeButton(R.string.not_interested, notInterestedListener)
                .setPositiveButton(R.string.cancel, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Loads the cloud SaveGame off the main thread. The activity goes to SafeAsyncTask, whose
     * onPostExecute variant adds the alive flag used in pullSave.
     */
    protected static class PlayGameLoadTask extends SafeAsyncTask<Void, Void, SaveGame> {
        protected GoogleApiClient googleApiClient;

        public PlayGameLoadTask(Activity activity, GoogleApiClient googleApiClient) {
            super(activity);

            this.googleApiClient = googleApiClient;
        }

        @Override
        protected SaveGame doInBackground(Void... params) {
            return PlayGameHelper.loadSaveGame(googleApiClient);
        }
    }

    /**
     * Public overload with no callback, used by the conflict dialog's local-save button.
     */
    public void pushSave() {
        Log.d(TAG, "pushSave: ");
        pushSave(null);
    }

    protected void pushSave(final Callback<Boolean> postCallback) {
        // The progress dialog is shown before the task starts and dismissed in the task's
        // onPostExecute.
        Progress.show(this, null, getString(R.string.saving));

        PlayGameSaveTask playGameSaveTask = new PlayGameSaveTask(this, getGoogleApiClient()) {
            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);

                Progress.dismiss();

                if (postCallback != null) {
                    postCallback.onCallback(aBoolean);
                }
            }
        };

        // Called with no arguments, so doInBackground gets an empty array and saves
        // SaveGame.getInstance().
        playGameSaveTask.execute();
    }

    /**
     * Holds the activity only through a WeakReference, so a running save does not keep it
     * reachable.
     */
    public static class PlayGameSaveTask extends AsyncTask<SaveGame, Void, Boolean> {
        protected WeakReference<Activity> weakActivity;
        protected GoogleApiClient googleApiClient;

        public PlayGameSaveTask(Activity activity, GoogleApiClient googleApiClient) {
            weakActivity = new WeakReference<>(activity);
            this.googleApiClient = googleApiClient;
        }

        @Override
        protected Boolean doInBackground(SaveGame... params) {
            SaveGame local;
            // Uses the first passed SaveGame if one is given, otherwise the shared instance.
            if (params.length > 0) {
                local = params[0];

            } else {
                local = SaveGame.getInstance();
            }

            // An empty save reports success without uploading, so callers see true and nothing is
            // written to the cloud.
            if (local.isEmpty()) {
                return true;

            } else {

                // update sync time
                local.setLastSyncTimeInMillis(System.currentTimeMillis());
                // save version
                local.setVersionCode(123);
                // The setters above change the object itself before the upload. When it is the
                // shared instance, the local save keeps the new sync time and version code even if
                // saveSaveGame returns false.
                return PlayGameHelper.saveSaveGame(googleApiClient, local);
            }
        }
    }
}
