package com.fensara.live.base.preload;

import android.content.Context;

/**
 * One per process (the video player builds it with the application context); holds the server
 * the player asks for the address to play a video from.
 */
public class PreloadManager {
    public static volatile PreloadManager instance;

    public final CacheServer cacheServer;

    public PreloadManager(Context context) {
        cacheServer = new CacheServer(context);
    }

    /**
     * Videos are played from their own address: nothing is kept on the device, so the address
     * handed back is the one given.
     */
    public static class CacheServer {
        public final Context context;

        public CacheServer(Context context) {
            this.context = context;
        }

        public String getProxyUrl(String url) {
            return url;
        }
    }
}
