/*
 * Gives fragments the shared ChayenService, a local coin-change broadcast and analytics calls that
 * are passed on to the host activity. The service is fetched in onCreate, so it is null until
 * then. The analytics helpers cast getActivity() to BaseActivity, so they need the fragment to be
 * attached to a BaseActivity.
 */
package com.melberio.chayen.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.analytics.Tracker;
import com.melberio.chayen.service.network.ChayenService;

public abstract class BaseFragment extends Fragment {
    protected ChayenService chayenService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chayenService = ChayenService.getInstance(getContext());
    }

    protected void sendCoinChangeBroadcast() {
        // Only receivers registered with LocalBroadcastManager in this app process for
        // ACTION_COIN_CHANGE get this intent, and it carries no extras.
        Intent intent = new Intent("ACTION_COIN_CHANGE");

        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(intent);
    }

    protected Tracker getTracker() {
        BaseActivity activity = (BaseActivity) getActivity();
        return activity.getTracker();
    }

    protected void sendScreenView(String name) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.sendScreenView(name);
    }

    protected void sendEvent(String category, String action,
                             @Nullable String label, @Nullable Long value) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.sendEvent(category, action, label, value);
    }
}
