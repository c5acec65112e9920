/*
 * Decides whether a sender is shown as a mystery man, by checking the setting for the given source
 * against the signed-in account and the current room. A null setting, or any source other than 0
 * or 1, always yields false.
 */
package com.fensara.live.biz.live.aristocrat

import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.account.InnerUserHelper
import com.fensara.live.biz.live.LiveRoomManager
import com.fensara.live.biz.live.MysteryManSetting

/**
 * 是否以神秘人身份展示该用户：
 * - source 为 0 时看 mysteriousManInRoom，为 1 时看 mysteriousManOnRank
 * - 本人自己、内部用户不按神秘人展示
 * - source 为 0 且该用户是当前房间的 anchorId 时不按神秘人展示
 */
fun shouldShowMysteryMan(
    sendUserId: String?,
    mysteryManSetting: MysteryManSetting?,
    source: Int?,
): Boolean {
    val mysteryEnabled = (source == 0 && mysteryManSetting?.mysteriousManInRoom == true)
            || (source == 1 && mysteryManSetting?.mysteriousManOnRank == true)
    if (!mysteryEnabled) return false
    if (sendUserId == AccountModel.instance.userId) return false
    if (InnerUserHelper.isInnerUser(AccountModel.instance.userId)) return false
    // The room's own anchor is never masked in the room context, but can still be masked on the
    // rank.
    if (LiveRoomManager.instance.roomInfo?.broadcasterInfo?.userId == sendUserId && source == 0) return false
    return true
}
