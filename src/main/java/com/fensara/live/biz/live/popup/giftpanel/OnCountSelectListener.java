/*
 * Callback interface that delivers one selected count as an int.
 */
package com.fensara.live.biz.live.popup.giftpanel;

public interface OnCountSelectListener {
    public void onCountSelected(int count);
}
