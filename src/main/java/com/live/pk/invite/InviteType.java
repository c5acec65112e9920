/*
 * Invite list categories; the only one, RECOMMEND, carries the fixed title that getTitle returns.
 */
package com.live.pk.invite;

import org.jetbrains.annotations.NotNull;

public enum InviteType {
    RECOMMEND;

    @NotNull
    private final String title = "Recommend";

    @NotNull
    public final String getTitle() {
        return this.title;
    }
}
