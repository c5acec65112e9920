/*
 * Holds no members, and its nested Companion class is empty too.
 */
package com.fensara.live.biz.liv.model;

/**
 * 视频通话类型
 */
public final class VideoCallMode {

    public static final class Companion {
    }
}
