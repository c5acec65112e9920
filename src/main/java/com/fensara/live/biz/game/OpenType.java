/*
 * Lists the ways a game can be opened, each tied to a lowercase string key that getType returns;
 * for example, H5 gives "web".
 */
package com.fensara.live.biz.game;

import org.jetbrains.annotations.NotNull;

public enum OpenType {
    H5("web"),
    SDK("sdk"),
    SUD_SDK("sud_sdk"),
    LUCKY_SPIN("lucky_spin"),
    TURNTABLE("turntable");

    @NotNull
    private final String type;

    OpenType(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}
