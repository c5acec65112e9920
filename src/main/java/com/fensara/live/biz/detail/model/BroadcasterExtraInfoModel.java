package com.fensara.live.biz.detail.model;

import com.fensara.live.biz.detail.BroadcasterExtraInfo;

import java.util.concurrent.ConcurrentHashMap;

public class BroadcasterExtraInfoModel {

    /**
     * Thread-safe map from a string key to broadcaster extra info; the map is public and callers
     * read and write it directly.
     */
    public ConcurrentHashMap<String, BroadcasterExtraInfo> extraInfoMap =
            new ConcurrentHashMap<>();

    public static class Holder {
        // creates a model when the holder is first loaded; the instance is not kept
        static {
            new BroadcasterExtraInfoModel();
        }
    }
}
