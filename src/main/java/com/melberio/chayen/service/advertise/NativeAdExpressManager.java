/*
 * Builds a native express ad view sized to fit between the deck screen's horizontal margins, puts
 * it into the given layout and requests an ad straight away. Video ads start muted, and the video
 * end and ad load events are only logged. loadAd can be called again later to refresh the same
 * view.
 */
package com.melberio.chayen.service.advertise;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.melberio.chayen.R;
import com.melberio.chayen.util.Util;

public class NativeAdExpressManager {

    private Context mContext;
    private static final String TAG = "NativeAd";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private final NativeExpressAdView mAdView;
    private final FrameLayout mLayout;


    public NativeAdExpressManager(Context context, FrameLayout layout) {
        this.mContext = context;
        this.mLayout = layout;

        // The margin dimension comes back in pixels and is converted to dp; the full width from
        // Util.getWidth minus one margin on each side gives the ad width, e.g. a width of 360 and
        // a margin of 16 yields 328.
        float width = Util.pxToDp(context,
                context.getResources().getDimension(R.dimen.fragment_deck_horizontal_margin));
        width = Util.getWidth(context) - 2 * width;

        mAdView = new NativeExpressAdView(context);

        mAdView.setAdUnitId(AD_UNIT_ID);

        // AdSize takes dp, so the width is rounded to whole dp and the height is fixed at 100.
        mAdView.setAdSize(new AdSize(Math.round(width), 100));
        // Set NativeExpressAdView.VideoOptions.
        mAdView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());

        // Set the listener to record the lifecycle events.
        final VideoController videoController = mAdView.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d(TAG, "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (videoController.hasVideoContent()) {
                    Log.d(TAG, "Received an ad that contains a video asset.");
                } else {
                    Log.d(TAG, "Received an ad that does not contain a video asset.");
                }
            }
        });

        // The view is attached before the first load so it is already in the layout when the ad
        // arrives.
        mLayout.addView(mAdView);
        loadAd();
    }

    public void loadAd() {
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
