/*
 * Handles a block or mute tap that goes through dialogs. After logging the click, it starts a
 * coroutine that first asks for a button type and, for blocks only, collects a reason. It then
 * sends the relation request. The steps run one after another in the coroutine, so the request is
 * only sent once each dialog has returned.
 */
package com.fensara.live.biz.live.party.room_admin

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.live.PartyRoomRelation
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.PartySetRelationEventData
import com.fensara.live.biz.live.room_relation.RoomRelationManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.launch

class BlockOrMuteReasonAction(
    private val itemData: PartyRoomRelation?,
    private val activity: RoomAdminActivity,
    private val isBlock: Boolean,
    private val enableState: MutableState<Int?>
) : () -> Unit {

    override fun invoke() {
        val userId = itemData?.audienceUserInfo?.userId?.toString() ?: ""
        // showTipFirst 1, in both the log and the request, separates this path from the direct
        // one.
        LiveLogHelper.getInstance().logEvent(
            LiveLogType.BlockUserBtnClick,
            PartySetRelationEventData(
                target_user_id = userId,
                btn_status = 1,
            )
        )
        // The coroutine runs in the activity's lifecycleScope, so it is cancelled if the activity
        // is destroyed while a dialog is still open.
        activity.lifecycleScope.launch {
            val setType = if (isBlock) {
                "blacklist"
            } else {
                "mute"
            }
            val buttonType = RoomRelationTypeDialog(activity, setType).suspendGetType()
            // Stays null for mutes, so only a block request carries a reason.
            var reason: String? = null

            if (isBlock) {
                // The reason list comes from the shared RoomRelationManager flow and is fetched
                // only while it is still empty.
                var dataList = RoomRelationManager.reasonListFlow.value

                // Load the reason list first when it has not been fetched yet
                if (dataList.isEmpty()) {
                    LoadingTask.runTask(
                        onError = {
                            ToastUtils.showError(StringsHelper.getString("error"))
                        },
                        block = {
                            val result = RoomRelationManager.getReasonList(setType)
                            if (result?.isSuccess() != true) {
                                // On a failed fetch, the server message is shown, or the generic
                                // error text when the result has none.
                                ToastUtils.show(result?.msg ?: StringsHelper.getString("error"))
                            }
                        }
                    )

                    // The list is read again from the flow after the task. If the fetch failed,
                    // the dialog can still receive an empty list.
                    dataList = RoomRelationManager.reasonListFlow.value
                }

                // The reason the user picks is sent as showTipsTagsListStr. The target's user info
                // is passed for the dialog to use.
                reason = RoomRelationReasonDialog(
                    activity = activity,
                    reasonList = dataList,
                    targetInfo = itemData?.audienceUserInfo
                ).suspendGetReason()
            }

            // On success, the relation object and the Compose state are both set to enableState 1,
            // so the row recomposes. Errors go to the activity's onSetRelationError.
            activity.viewModel.setPartyRoomRelation(
                audienceUserId = userId,
                enable = 1,
                relation = setType,
                channelId = if (buttonType == 1) {
                    RoomAdminActivity.getChannelId(activity)
                } else {
                    ""
                },
                roomMode = RoomAdminActivity.getRoomMode(activity),
                operationReason = reason,
                error = activity::onSetRelationError,
                success = {
                    itemData?.enableState = 1
                    enableState.value = itemData?.enableState
                }
            )
        }
    }
}
