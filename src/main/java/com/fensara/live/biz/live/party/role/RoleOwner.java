/*
 * Owner role permissions as a shared singleton that allows kick, mute, ban, invite and managing
 * admins outright.
 */
package com.fensara.live.biz.live.party.role;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class RoleOwner implements IRolePower {
    public final static @NotNull RoleOwner instance = new RoleOwner();
    /**
     * Held so that close-room permission follows the admin role rather than being fixed here.
     */
    public final RoleAdmin adminRole = RoleAdmin.instance;
    @Override
    public final boolean canKick() {
        return true;
    }

    @Override
    public final boolean canMute() {
        return true;
    }

    @Override
    public final boolean canBan() {
        return true;
    }

    @Override
    public final boolean canInvite() {
        return true;
    }

    @Override
    public final boolean canManageAdmins() {
        return true;
    }

    @Override
    public final boolean getCanCloseRoom() {
        // Returns whatever RoleAdmin answers, which is true in the shown code.
        return adminRole.getCanCloseRoom();
    }
}
