/*
 * Requests game guide info for a viewer who is not the room owner, once enough seats are taken and
 * the guide is not yet enabled.
 */
package com.fensara.live.biz.live.party

/**
 * 游戏引导
 */
internal fun PartyRoomFragment.requestGameGuideIfSeated(index: Int) {
                // A null room item counts as not the owner, so the check still goes on.
                if (!(roomItem?.isRoomOwner ?: false)) {
                    val validSeatCount = PartyRoomManager.instance.seatList.value.count { it.userInfo != null }
                    if (validSeatCount >= 2) {
                        // showGameGuide sets this flag, so requests stop after the first guide
                        // response arrives.
                        if (!partyRoomViewModel.gameGuideEnabled) {
                            roomItem?.channelId?.let { partyRoomViewModel.getGameGuideInfo(it) }
                        }
                    }
                }
            }
