/*
 * Claims an invite reward through the V2 call while LoadingTask.runTask wraps the work, then
 * updates shared UI state. On success it marks the reward claimed, clears the task-finished flag,
 * shows a toast and reloads task info for the same tab; a null recordId does nothing.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.runtime.MutableState
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccessResponse
import kotlinx.coroutines.CoroutineScope

internal class AwardButtonReceiveAction(
    private val recordId: Long?,
    private val fragment: InviteRewardFragment,
    private val inviteTab: InviteTab,
    private val rewarded: MutableState<Boolean>,
    private val isTaskFinish: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        LoadingTask.runTask {
            if (recordId != null) {
                val result =
                    fragment.viewModel.receiveInviteRewardV2((if (inviteTab == InviteTab.INVITE_GUIDE) "guild" else "broadcaster"), recordId.toString())
                if (result.isSuccess) {
                    val response = result.getOrThrow()
                    if (isSuccessResponse(response)) {
                        //领取成功
                        rewarded.value = true
                        isTaskFinish.value = false
                        ToastUtils.show(StringsHelper.getString("invite_reward_take_reward_success"))
                        //刷新任务进度
                        fragment.viewModel.fetchInviteTaskInfo(inviteTab)
                    } else {
                        // A rejected response shows the server message when present; a failed
                        // Result shows the generic error.
                        ToastUtils.show(response.msg ?: StringsHelper.getString("error"))
                    }
                } else {
                    ToastUtils.show(StringsHelper.getString("error"))
                }
            }
        }
    }
}
