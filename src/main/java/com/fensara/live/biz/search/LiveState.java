/*
 * Enumerates live states. Each carries a fixed alias string that is set at construction and
 * returned unchanged by getAlias.
 */
package com.fensara.live.biz.search;

import org.jetbrains.annotations.NotNull;

public enum LiveState {
    ViewingParty("Viewing Party"),
    Party("Party"),
    Viewing("Viewing"),
    Live("Live"),
    Nothing("Nothing");

    @NotNull
    private final String alias;
    LiveState(String alias){
        this.alias = alias;
    }

    @NotNull
    public final String getAlias() {
        return alias;
    }
}
