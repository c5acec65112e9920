/*
 * Handles a block or mute tap with no reason step. It logs the click, then asks the activity's
 * view model to set the relation at once. It passes an error callback built from the activity and
 * a success callback built from the row's relation and its Compose state.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.compose.runtime.MutableState
import com.fensara.live.biz.live.PartyRoomRelation
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.PartySetRelationEventData

class BlockOrMuteDirectAction(
    private val itemData: PartyRoomRelation?,
    private val activity: RoomAdminActivity,
    private val isBlock: Boolean,
    private val enableState: MutableState<Int?>
) : () -> Unit {

    override fun invoke() {
        // A missing relation, user info or user id gives an empty string, so both the log and the
        // request still go out with an empty otherUserId.
        val userId = (itemData?.audienceUserInfo?.userId)?.toString() ?: ""
        LiveLogHelper.getInstance().logEvent(
            LiveLogType.BlockUserBtnClick,
            PartySetRelationEventData(
                target_user_id = userId,
                btn_status = 0
            )
        )
        // showTipFirst 0 and an empty tag string mark this direct path. isBlock picks "blacklist"
        // over "mute". The channel id and room mode are read from the activity on each tap.
        activity.viewModel.setPartyRoomRelation(
            audienceUserId = userId,
            enable = 0,
            relation = if (isBlock) {
                "blacklist"
            } else {
                "mute"
            },
            channelId = RoomAdminActivity.getChannelId(activity),
            roomMode = RoomAdminActivity.getRoomMode(activity),
            operationReason = "",
            error = BlockOrMuteItemErrorHandler(activity),
            success = BlockOrMuteItemEnableLambda(
                itemData = itemData,
                enableState = enableState
            )
        )
    }
}
