/*
 * Click callbacks from the live room ending view: replay or close.
 */
package com.fensara.live.biz.live.widget;

public interface OnLiveRoomEndingViewClickListener {

    void onReplay();

    void onClose();
}
