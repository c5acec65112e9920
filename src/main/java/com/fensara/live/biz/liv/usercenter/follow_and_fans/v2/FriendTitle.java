/*
 * Three friend-list tabs, each with a fixed log string; casing and number differ from the constant
 * names, e.g. Followers logs "Follower".
 */
package com.fensara.live.biz.liv.usercenter.follow_and_fans.v2;

import org.jetbrains.annotations.NotNull;

public enum FriendTitle {
    Friends("friend"),
    Following("following"),
    Followers("Follower");

    FriendTitle(String log) {
        this.log = log;
    }

    @NotNull
    public final String getLog() {
        return log;
    }
    @NotNull
    private final String log;
}
