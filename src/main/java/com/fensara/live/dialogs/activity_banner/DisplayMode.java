/*
 * Three rules for how often a banner is shown; each carries a string equal to its constant name,
 * which getType returns.
 */
package com.fensara.live.dialogs.activity_banner;

import org.jetbrains.annotations.NotNull;

public enum DisplayMode {
    EveryTime("EveryTime"),
    OnceDay("OnceDay"),
    OnceAppStart("OnceAppStart");

    @NotNull
    private final String type;


    DisplayMode(String s) {
        type = s;
    }

    @NotNull
    public final String getType() {
        return type;
    }

}
