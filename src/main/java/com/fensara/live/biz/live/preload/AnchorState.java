/*
 * Connection states for an anchor, from idle through joining to joined, with or without audio.
 */
package com.fensara.live.biz.live.preload;

public enum AnchorState {
    /// 空闲
    IDLE,
    /// 开始连接
    START_JOIN,
    PRE_JOINED,
    JOINED,
    JOINED_WITHOUT_AUDIO;
}
