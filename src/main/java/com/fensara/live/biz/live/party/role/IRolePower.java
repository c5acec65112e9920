/*
 * Permission queries a party room role answers, one boolean per action.
 */
package com.fensara.live.biz.live.party.role;

public interface IRolePower
{
    boolean canKick();

    boolean canMute();

    boolean canBan();

    boolean canInvite();

    boolean canManageAdmins();

    boolean getCanCloseRoom();
}
