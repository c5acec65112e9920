/*
 * Claims an invite reward through the older call, which takes the numeric recordId directly, with
 * no loading wrapper and without clearing any task-finished flag. On success it marks the reward
 * claimed, shows a toast and reloads task info for the given tab; failures show the server message
 * or a generic error. Nothing happens when recordId is null.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.runtime.MutableState
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccessResponse

internal class AwardButtonLegacyReceiveAction(
    private val recordId: Long?,
    private val fragment: InviteRewardFragment,
    private val rewarded: MutableState<Boolean>,
    private val inviteTab: InviteTab,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (recordId != null) {
            val result = fragment.viewModel.receiveInviteReward(recordId)
            if (result.isSuccess) {
                val response = result.getOrThrow()
                if (isSuccessResponse(response)) {
                    //领取成功
                    rewarded.value = true
                    ToastUtils.show(StringsHelper.getString("invite_reward_take_reward_success"))
                    //刷新任务进度
                    fragment.viewModel.fetchInviteTaskInfo(inviteTab)
                } else {
                    ToastUtils.show(response.msg ?: StringsHelper.getString("error"))
                }
            } else {
                ToastUtils.show(StringsHelper.getString("error"))
            }
        }
    }
}
