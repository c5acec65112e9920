/*
 * Wraps one nullable invite code string that is fixed at construction; because it has no setter,
 * it carries $stable 0, unlike the mutable holders beside it.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

/**
 * InviteCodeArgs：填写邀请码页面跳转参数
 */
@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class InviteCodeArgs {
    public static final int $stable = 0;
    @Nullable
    private final String inviteCode;

    public InviteCodeArgs(@Nullable String inviteCode) {
        this.inviteCode = inviteCode;
    }

    @Nullable
    public final String getInviteCode() {
        return this.inviteCode;
    }
}
