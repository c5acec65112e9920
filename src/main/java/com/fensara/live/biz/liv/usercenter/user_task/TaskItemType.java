/*
 * Names the card styles a task item can take, each with a lowercase type string.
 */
package com.fensara.live.biz.liv.usercenter.user_task;

import org.jetbrains.annotations.NotNull;

public enum TaskItemType {

    /**
     * 小卡片
     */
    SMALL("small"),

    /**
     * 标准卡片
     */
    NORMAL("normal"),

    /**
     * NONE still carries "none" rather than null, so getType never returns null.
     */
    NONE("none");

    @NotNull
    private final String type;

    TaskItemType(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}
