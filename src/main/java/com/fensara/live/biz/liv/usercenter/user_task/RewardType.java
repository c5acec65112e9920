/*
 * Lists the kinds of task reward, each with a lowercase type key and a short label.
 */
package com.fensara.live.biz.liv.usercenter.user_task;

import org.jetbrains.annotations.NotNull;

/**
 * 任务奖励类型
 */
public enum RewardType {
    DIAMOND("diamond", "钻石"),
    GAME_DIAMOND("game_diamond", "游戏钻石"),
    GIFT("gift", "礼物"),
    DECORATOR("decorator", "装扮"),
    ARISTOCRAT("aristocrat", "贵族"),
    RAFFLE_TICKET("raffle_ticket", "Lucky Spin 抽奖券"),
    NEW_USER_TAG("new_user_tag", "新用户标签"),
    CREDIT("credit", "魅力值"),
    GUILD_SERVICE_GROUP("guild_service_group", "代理服务群");

    @NotNull
    private final String type;

    @NotNull
    private final String desc;

    /**
     * type is the constant name in lowercase, for example GAME_DIAMOND carries "game_diamond".
     * desc is only a label, and nothing maps it back to a constant.
     */
    RewardType(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    @NotNull
    public final String getDesc() {
        return desc;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}
