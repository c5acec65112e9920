/*
 * Two diamond kinds, each pairing a string key with a drawable resource used as its icon. getType
 * returns the key and getIconId returns the icon resource.
 */
package com.fensara.live.biz.live;

import com.fensara.live.R;

import org.jetbrains.annotations.NotNull;

public enum DiamondType {
    NORMAL_DIAMOND("normalDiamond", R.drawable.ic_live_diamonds),
    GAME_DIAMOND("gameDiamond", R.drawable.icon_game_diamond);


    @NotNull
    private final String type;

    private final int iconId;

    DiamondType(String type, int iconId) {
        this.type = type;
        this.iconId = iconId;
    }

    public final int getIconId() {
        return this.iconId;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
