/*
 * Holder.instance is built when Holder first loads; CMD is empty.
 */
package com.fensara.live.biz.liv;

public class VideoCallManager {
    public static class Holder {
        public static VideoCallManager instance = new VideoCallManager();
    }

    public static class CMD {
    }

}
