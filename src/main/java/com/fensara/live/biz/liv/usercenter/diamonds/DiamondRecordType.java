/*
 * Lists the diamond record categories. Each constant pairs a display title with a request string,
 * and the two can differ: Task shows "Reward" but carries "Task".
 */
package com.fensara.live.biz.liv.usercenter.diamonds;

import org.jetbrains.annotations.NotNull;

public enum  DiamondRecordType {
    Diamond("Recharge", "Diamond"),
    Task("Reward", "Task"),
    GameDiamond("Game", "Game"),
    LuckGift("Gift", "LuckGift"),
    Other("Other", "Other");

    /**
     * Both strings are fixed for each constant, and the getters only return them.
     */
    DiamondRecordType(String title, String requestStr) {
        this.title = title;
        this.requestStr = requestStr;
    }

    @NotNull
    public final String getRequestStr() {
        return requestStr;
    }
    @NotNull
    private final String requestStr;

    @NotNull
    public final String getTitle() {
        return title;
    }

    @NotNull
    private final String title;
}
