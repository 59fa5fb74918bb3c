/*
 * Static factory methods that each call one Android media constructor and return the new object: a
 * codec encryption pattern, an audio track builder, and builders for media metrics events. No
 * method keeps state, so they may be called in any order.
 */
package com.google.android.gms.internal.ads;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public final /* synthetic */ class zzg$$ExternalSyntheticApiModelOutline0 {
    /**
     * i and i2 go unchanged to Pattern's constructor as the counts of encrypted and skipped
     * blocks.
     */
    public static /* synthetic */ MediaCodec.CryptoInfo.Pattern m(int i, int i2) {
        return new MediaCodec.CryptoInfo.Pattern(i, i2);
    }

    /**
     * The body is empty, so a call has no effect.
     */
    public static /* synthetic */ void m_7() {
    }

    public static /* synthetic */ AudioTrack.Builder m() {
        return new AudioTrack.Builder();
    }

    public static /* synthetic */ NetworkEvent.Builder m_3() {
        return new NetworkEvent.Builder();
    }

    public static /* synthetic */ PlaybackErrorEvent.Builder m_4() {
        return new PlaybackErrorEvent.Builder();
    }

    public static /* synthetic */ PlaybackMetrics.Builder m_5() {
        return new PlaybackMetrics.Builder();
    }

    public static /* synthetic */ PlaybackStateEvent.Builder m_6() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * i is handed to the builder as the track type of the change event.
     */
    public static /* synthetic */ TrackChangeEvent.Builder m(int i) {
        return new TrackChangeEvent.Builder(i);
    }
}
