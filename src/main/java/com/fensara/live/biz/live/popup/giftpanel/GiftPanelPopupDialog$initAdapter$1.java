package com.fensara.live.biz.live.popup.giftpanel;

/**
 * Declares the listener with no members of its own.
 */
public final class GiftPanelPopupDialog$initAdapter$1 implements LiveGiftAdapter.OnGiftClickListener {
}
