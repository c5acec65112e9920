/*
 * Admin role permissions as a shared singleton: it may manage admins and close the room, but
 * refuses kick, mute, ban and invite.
 */
package com.fensara.live.biz.live.party.role;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class RoleAdmin implements IRolePower {
    /**
     * RoleOwner delegates its close-room answer to this instance, so changing getCanCloseRoom here
     * changes the owner too.
     */
    public final static @NotNull RoleAdmin instance = new RoleAdmin();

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
        return true;
    }

    @Override
    public final boolean getCanCloseRoom() {
        return true;
    }
}
