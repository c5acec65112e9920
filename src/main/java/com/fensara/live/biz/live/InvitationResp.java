/*
 * Holds an inviter UserInfo, a show-invite-code flag and a status string, all set once in the
 * constructor and read-only afterwards.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.entity.UserInfo;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class InvitationResp {
    public static final int $stable = 8;
    @Nullable
    private final UserInfo inviterUser;
    @Nullable
    private final Boolean showInviteCode;
    @Nullable
    private final String status;

    /**
     * The arguments come in the order flag, user, status, which differs from the field declaration
     * order. Each may be null, and the boxed flag stays null rather than false when no value is
     * given.
     */
    public InvitationResp(@Nullable Boolean showInviteCode, @Nullable UserInfo inviterUser, @Nullable String status) {
        this.showInviteCode = showInviteCode;
        this.inviterUser = inviterUser;
        this.status = status;
    }

    @Nullable
    public final UserInfo getInviterUser() {
        return this.inviterUser;
    }

    @Nullable
    public final Boolean getShowInviteCode() {
        return this.showInviteCode;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }
}
