/*
 * Click callback that posts a user-dialog event for the tapped user, passing the user's id, -1 and
 * the user itself.
 */
package com.live.addition

import com.live.bean.UserDialogParameter
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser

class UserDialogClickHandler(private val fragment: AnchorLiveAdditionFragment) :
    (LiveRoomMsgLinkDataUser) -> Unit {
    override fun invoke(user: LiveRoomMsgLinkDataUser) {
        fragment.liveRoomViewModel.userDialogParameter.postValue(
            UserDialogParameter(user.userId, -1, user)
        )
    }
}
