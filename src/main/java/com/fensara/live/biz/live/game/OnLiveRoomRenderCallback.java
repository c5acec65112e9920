/*
 * Single-method callback that is invoked through onRender with no arguments.
 */
package com.fensara.live.biz.live.game;

public interface OnLiveRoomRenderCallback {
    void onRender();
}
