/*
 * When a user in a grouped list is chosen, it posts a user-dialog request to the room view model
 * holding the group name and that user.
 */
package com.live.addition

import com.live.bean.UserDialogParameter
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.RoomUserInfo

class AuditorsItemAction(private val fragment: AnchorLiveAdditionFragment) :
    (String?, RoomUserInfo?) -> Unit {
    override fun invoke(groupName: String?, it: RoomUserInfo?) {
        // Nothing is posted if either the group name or the user is null.
        groupName ?: return
        it ?: return
        fragment.liveRoomViewModel.userDialogParameter.value = UserDialogParameter(
            groupName,
            4,
            LiveRoomMsgLinkDataUser(it)
        )
    }
}
