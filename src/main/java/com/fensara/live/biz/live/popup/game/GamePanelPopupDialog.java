/*
 * Declares a bottom-sheet dialog that also serves as the item click listener for
 * GamePanelPagerAdapter.
 */
package com.fensara.live.biz.live.popup.game;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.android.material.bottomsheet.BottomSheetDialog;

@StabilityInferred(parameters = 0)
public final class GamePanelPopupDialog extends BottomSheetDialog implements GamePanelPagerAdapter.OnGameItemClickListener {

    protected GamePanelPopupDialog() {
        super(null);
    }
}
