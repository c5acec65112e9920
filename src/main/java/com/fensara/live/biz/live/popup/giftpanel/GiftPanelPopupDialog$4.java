package com.fensara.live.biz.live.popup.giftpanel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class GiftPanelPopupDialog$4 implements LiveGiftModel.CallBack {

    @Override
    public final void onGiftsLoaded(@NotNull List giftList) {
        // Reads the default index and then always throws.
        int defaultIndex = GiftPanelPopupDialog.DEFAULT_INDEX;
        throw null;
    }

}
