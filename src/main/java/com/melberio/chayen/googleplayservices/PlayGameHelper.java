/*
 * Loads and saves one SaveGame as JSON in a single Google Play Games snapshot, and handles failed
 * client connections. loadSaveGame and saveSaveGame both open the snapshot through getSnapshot,
 * which blocks on await and passes the result to processSnapshotOpenResult to settle conflicts.
 * Loading reads the bytes and discards the snapshot; saving writes the bytes and commits. Both do
 * nothing and return null or false unless the client is connected.
 */
package com.melberio.chayen.googleplayservices;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentSender;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.gson.Gson;
import com.melberio.chayen.model.SaveGame;

import java.io.IOException;

public class PlayGameHelper {

    public static final int RESOLVE_FAILURE_REQUEST_CODE = 4001;

    private static final String TAG = "PlayGameHelper"; 
    /**
     * Every save and load uses this one snapshot name, so only the latest game is kept.
     */
    private static final String SNAPSHOT_NAME_LATEST = "SNAPSHOT_NAME_LATEST";
    /**
     * Caps the number of conflict-resolution rounds one open may run through.
     */
    private static int MAX_SNAPSHOT_RESOLVE_RETRIES = 100;

    // Save game
    //=================================================================

    @Nullable
    public static SaveGame loadSaveGame(GoogleApiClient googleApiClient) {
        SaveGame saveGame = null;
        // A null snapshot gives an empty byte array from readSnapshot, so the method returns null
        // rather than parsing.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Snapshot snapshot = getSnapshot(googleApiClient);
            byte[] saveGameData = readSnapshot(snapshot);
            // Loading only reads, so the opened snapshot is closed without a commit.
            if (snapshot != null) {
                Games.Snapshots.discardAndClose(googleApiClient, snapshot);
            }
            if (saveGameData.length != 0) {
                String saveGameJson = new String(saveGameData);
                Gson gson = new Gson();
                saveGame = gson.fromJson(saveGameJson, SaveGame.class);
            }
        }
        return saveGame;
    }

    /**
     * Returns false when the client is not connected, the snapshot could not be opened, or the
     * commit fails.
     */
    public static boolean saveSaveGame(GoogleApiClient googleApiClient, SaveGame saveGame) {
        boolean success = false;
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Gson gson = new Gson();
            String saveGameJson = gson.toJson(saveGame);
            byte[] saveGameData = saveGameJson.getBytes();
            Snapshot snapshotLatest = getSnapshot(googleApiClient);
            success = writeSnapshot(googleApiClient, snapshotLatest, saveGameData);
        }

        return success;
    }

    @Nullable
    private static Snapshot getSnapshot(GoogleApiClient googleApiClient) {
        // The true flag creates the snapshot when it does not exist yet; await blocks this thread
        // until the open finishes.
        Snapshots.OpenSnapshotResult open = Games.Snapshots.open(googleApiClient,
                SNAPSHOT_NAME_LATEST,true).await();
        return processSnapshotOpenResult(googleApiClient, open, 0);
    }

    /**
     * Returns the opened snapshot, or null for any status it does not handle. On a conflict it
     * resolves and recurses with the new open result. retryCount starts at 0 from getSnapshot and
     * is raised on entry, so the first call counts 1; calls 1 to 99 recurse, and a call at 100
     * still resolves but then returns null, giving at most 100 resolveConflict calls.
     */
    private static Snapshot processSnapshotOpenResult(GoogleApiClient googleApiClient, Snapshots.OpenSnapshotResult result, int retryCount) {
        Snapshot resolvedSnapshot = null;
        ++retryCount;
        int status = result.getStatus().getStatusCode();
        Log.i(TAG, "Save Result status: " + status);
        if (status == GamesStatusCodes.STATUS_OK) {
            resolvedSnapshot = result.getSnapshot();
        } else if (status == 4002) {
            resolvedSnapshot = result.getSnapshot();
        } else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
            Snapshot snapshot = result.getSnapshot();
            Snapshot conflictSnapshot = result.getConflictingSnapshot();

            // Resolve between conflicts by selecting the newest of the conflicting snapshots.
            resolvedSnapshot = snapshot;

            // The snapshot with the later last-modified time wins; on a tie the one from
            // getSnapshot is kept.
            if (snapshot.getMetadata().getLastModifiedTimestamp() <
                    conflictSnapshot.getMetadata().getLastModifiedTimestamp()) {
                resolvedSnapshot = conflictSnapshot;
            }

            Snapshots.OpenSnapshotResult resolveResult = Games.Snapshots.resolveConflict(
                    googleApiClient, result.getConflictId(), resolvedSnapshot).await();

            if (retryCount < MAX_SNAPSHOT_RESOLVE_RETRIES) {
                // Recursively attempt again
                return processSnapshotOpenResult(googleApiClient,resolveResult, retryCount);
            } else {
                String message = "Could not resolve snapshot conflicts";
                Log.e(TAG, message);
                resolvedSnapshot = null;
            }
        }
        return resolvedSnapshot;
    }

    // Read a snapshot
    private static byte[] readSnapshot(Snapshot snapshot) {
        // Starts empty so a null snapshot or a read error yields a zero-length array instead of
        // null.
        byte[] saveGameData = new byte[0];
        if (snapshot != null) {
            try {
                saveGameData = snapshot.getSnapshotContents().readFully();
            } catch (IOException e) {
                Log.e(TAG, "readSnapshot: " + e.getMessage(), e);
            }
        }
        return saveGameData;
    }

    private static boolean writeSnapshot(GoogleApiClient googleApiClient, Snapshot snapshot, byte[] saveGameData) {
        boolean success = false;
        if (snapshot == null) {
            success = false;
        } else {
            // Writing and then commitAndClose closes the snapshot, so the caller must not reuse
            // it.
            snapshot.getSnapshotContents().writeBytes(saveGameData);
            // An empty metadata change commits the new contents without touching description,
            // cover image or played time.
            SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().build();
            Snapshots.CommitSnapshotResult result = Games.Snapshots.commitAndClose(googleApiClient, snapshot,
                    metadataChange).await();
            success = result.getStatus().isSuccess();
            if (!success) {
                Log.e(TAG, "writeSnapshot: " + result.getStatus().getStatusMessage());
            }
        }
        return success;
    }

    /**
     * Returns true only when a resolution activity was started; its outcome arrives later in the
     * activity's result callback with requestCode. If the resolution intent can't be sent, the
     * client reconnects to get a fresh ConnectionResult and false is returned. Otherwise the Play
     * Services error dialog is shown, or, when none exists for the code, the fallback message as a
     * toast if it isn't null.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient googleApiClient, ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        boolean success = false;
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                success = true;
            } catch (IntentSender.SendIntentException e) {
                // The intent was canceled before it was sent.  Return to the default
                // state and attempt to connect to get an updated ConnectionResult.
                googleApiClient.connect();
            }
        } else {
            // not resolvable... so show an error message
            int errorCode = result.getErrorCode();
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode, activity, requestCode);
            if (dialog != null) {
                dialog.show();
            } else {
                // no built-in dialog: show the fallback error message
                if (fallbackErrorMessage != null) {
                    Toast.makeText(activity, fallbackErrorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
        return success;
    }

}
