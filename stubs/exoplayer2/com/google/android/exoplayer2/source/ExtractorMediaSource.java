// Stand-in for ExoPlayer 2.10/2.11's com.google.android.exoplayer2.source.ExtractorMediaSource (removed before
// 2.14.2): its Factory makes the media source of a progressive file, the real 2.14.2 ProgressiveMediaSource.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource {
    private ExtractorMediaSource() {
    }

    public static final class Factory {
        private final ProgressiveMediaSource.Factory factory;

        public Factory(DataSource.Factory dataSourceFactory) {
            factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public MediaSource createMediaSource(Uri uri) {
            return factory.createMediaSource(uri);
        }
    }
}
