package com.fensara.live.biz.live.popup.giftpanel;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fensara.live.biz.account.coin.CoinModel;

/**
 * 礼物面板
 */
@StabilityInferred
public final class GiftPanelPopupDialog extends BottomSheetDialog implements CoinModel.CoinUpdateListener {

    /**
     * Default tab index read by the gift-load callback.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void update(int unlockTicketCount) {
        // Always throws, so any coin update reaching this dialog fails.
        throw null;
    }

    protected GiftPanelPopupDialog() {
        // Null context is passed to the superclass.
        super(null);
    }
}
