// Stand-in for ExoPlayer 2.10/2.11's com.google.android.exoplayer2.ExoPlayerFactory (removed before 2.14.2, the
// served version the app builds with): makes a SimpleExoPlayer with the real 2.14.2 SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
    }
}
