/*
 * Turns a click on a game-rank user into a user-dialog request posted on the live-room view model.
 */
package com.live.addition

import com.live.bean.UserDialogParameter
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.RoomUserInfo

internal class GameRankUserClick(private val fragment: AnchorLiveAdditionFragment) :
    (RoomUserInfo) -> Unit {
    override fun invoke(user: RoomUserInfo) {
        // The user id and a link-data wrapper built from the same user go into one parameter.
        fragment.liveRoomViewModel.userDialogParameter.postValue(
            UserDialogParameter(
                user.userId,
                3,
                LiveRoomMsgLinkDataUser(user)
            )
        )
    }
}
