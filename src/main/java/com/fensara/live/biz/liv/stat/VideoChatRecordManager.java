/*
 * Loading the nested Holder class runs its static block, which constructs one
 * VideoChatRecordManager.
 */
package com.fensara.live.biz.liv.stat;

import java.util.ArrayList;

public class VideoChatRecordManager {

    public static class Holder {
        static {
            new VideoChatRecordManager();
        }
    }

    public VideoChatRecordManager() {
        new ArrayList<>();
    }
}
