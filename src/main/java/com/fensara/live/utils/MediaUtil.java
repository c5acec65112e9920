/*
 * Reads a media file's duration in milliseconds from its metadata with MediaMetadataRetriever,
 * resolving the path through the application context.
 */
package com.fensara.live.utils;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.uc.common.util.os.ApplicationContext;

public class MediaUtil {

    /**
     * Returns 0 when the path cannot be read or has no duration; the retriever is always released.
     */
    public static long getDuration(String path) {
        long mediaDuration = 0;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(ApplicationContext.getContext(), Uri.parse(path));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration key gives null, which makes parseLong throw; the catch below then
            // leaves the result at 0.
            mediaDuration = Long.parseLong(duration);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (retriever != null) {
                try {
                    // release has its own catch, so a failure there cannot replace a duration
                    // already read.
                    retriever.release();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return mediaDuration;
    }
}
