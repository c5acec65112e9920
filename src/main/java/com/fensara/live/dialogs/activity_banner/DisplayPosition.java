/*
 * Five places where an activity banner can appear. Each holds a string identical to its constant
 * name, and getType returns that string, so renaming a constant does not change it.
 */
package com.fensara.live.dialogs.activity_banner;

import org.jetbrains.annotations.NotNull;

public enum DisplayPosition {
    HomePageBanner("HomePageBanner"),
    HomePagePopup("HomePagePopup"),
    GuildNavigation("GuildNavigation"),
    MyPageBanner("MyPageBanner"),
    MyPagePopUp("MyPagePopUp");
    @NotNull
    private final String type;

    DisplayPosition(String s) {
        type = s;
    }

    @NotNull
    public final  String getType() {
        return type;
    }

}
