/*
 * Audience role permissions as a shared singleton that returns false for every action, so any
 * permission checked against this role is denied.
 */
package com.fensara.live.biz.live.party.role;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class RoleAudience implements IRolePower {
    /**
     * The class has no state, so this single instance can be shared by all callers.
     */
    public final static @NotNull RoleAudience instance = new RoleAudience();
    @Override
    public final boolean canKick() {
        return false;
    }

    @Override
    public final boolean canMute() {
        return false;
    }

    @Override
    public final boolean canBan() {
        return false;
    }

    @Override
    public final boolean canInvite() {
        return false;
    }

    @Override
    public final boolean canManageAdmins() {
        return false;
    }

    @Override
    public final boolean getCanCloseRoom() {
        return false;
    }
}
