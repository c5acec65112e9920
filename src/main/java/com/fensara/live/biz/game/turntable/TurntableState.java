/*
 * Names the stages of a turntable round, each paired with the lowercase string that getType
 * returns, such as ADD_BET with "add_bet".
 */
package com.fensara.live.biz.game.turntable;

import org.jetbrains.annotations.NotNull;

public enum TurntableState {
    INIT("init"),

    PREPARE("prepare"),

    JOIN("join"),

    ADD_BET("add_bet"),

    END("end"),

    CANCEL("cancel");

    @NotNull
    private final String type;

    TurntableState(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}
