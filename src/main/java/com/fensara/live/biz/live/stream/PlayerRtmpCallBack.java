/*
 * Callback contract reporting that play started, stopped or failed, with no arguments.
 */
package com.fensara.live.biz.live.stream;

public interface PlayerRtmpCallBack {
    void onPlayStart();

    void onPlayStop();

    void onPlayError();

}
