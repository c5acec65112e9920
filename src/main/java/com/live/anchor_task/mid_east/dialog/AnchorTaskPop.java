/*
 * Lists the pop-up window events, each with a fixed string alias that getAlias returns.
 */
package com.live.anchor_task.mid_east.dialog;

import org.jetbrains.annotations.NotNull;

/** PopWindow事件 */
public enum AnchorTaskPop {
    /** 主播认证弹窗 */
    BROADCASTER_AUTH("broadcaster_auth"),

    EXTRA_REWARD("extra_reward"),

    LIVE_HOUR_TASK("live_hour_task"),

    /**
     * This alias does not echo the constant name, so look events up by alias, not by name().
     */
    AGENCY_GROUP_NOTIFICATION("guild_group"),
    ;

    private final @NotNull String alias;

    AnchorTaskPop(String alias) {
        this.alias = alias;
    }

    public final @NotNull String getAlias() {
        return this.alias;
    }
}
