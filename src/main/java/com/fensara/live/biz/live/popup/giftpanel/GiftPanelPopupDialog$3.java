package com.fensara.live.biz.live.popup.giftpanel;

public final class GiftPanelPopupDialog$3 implements ComboLayout.ComboDelayEndListener {

    /**
     * 连击延迟结束回调
     */
    @Override
    public final void onDelayEnd() {
        // Always throws when the delay ends.
        throw null;
    }
}
