/*
 * Unlocks Google Play Games achievements, given as string resource ids whose text is the
 * achievement id, right away or from a static queue shared by all callers. schedule only enqueues
 * an id; executeAny and executeOnly later drain all of the queue or only matching ids, each
 * through unlock. unlock sends nothing unless the client exists and is connected.
 */
package com.melberio.chayen.googleplayservices;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PlayGameAchievements {

    private static final String TAG = "PlayGameAchievements";

    /**
     * A ConcurrentLinkedQueue lets ids be scheduled and drained from different threads without
     * extra locking.
     */
    private static Queue<Integer> queue = new ConcurrentLinkedQueue<>();

    public static boolean unlock(Activity activity, GoogleApiClient googleApiClient, @StringRes int achievementStringRes) {
        boolean connected = googleApiClient != null && googleApiClient.isConnected();
        if (connected) {
            Log.d(TAG, String.format("@%s unlock: executing %s",
                    activity.getLocalClassName(),
                    activity.getResources().getResourceEntryName(achievementStringRes)));
            Games.Achievements.unlock(googleApiClient, activity.getString(achievementStringRes));
        }
        // False means nothing was sent, so the caller can schedule the id and retry after
        // connecting.
        return connected;
    }

    public static void schedule(@StringRes int achievementStringRes) {
        queue.add(achievementStringRes);
    }

    public static void executeAny(Activity activity, GoogleApiClient googleApiClient) {
        // Each id is removed before unlock runs and its result is not checked, so a disconnected
        // client still empties the queue.
        while (!queue.isEmpty()) {
            unlock(activity, googleApiClient, queue.remove());
        }
    }

    public static void executeOnly(Activity activity, GoogleApiClient googleApiClient, @StringRes int achievementStringRes) {
        Iterator<Integer> iterator = queue.iterator();
        while (iterator.hasNext()) {
            // The boxed Integer is unboxed here, so ids compare by value, and every queued copy of
            // the id is removed and unlocked once.
            if (iterator.next() == achievementStringRes) {
                iterator.remove();
                unlock(activity, googleApiClient, achievementStringRes);
            }
        }
    }

}
