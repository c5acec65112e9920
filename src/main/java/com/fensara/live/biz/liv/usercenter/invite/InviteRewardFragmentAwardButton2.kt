/*
 * Handles a press on the invite reward's award button. It reads the shared finish and reward
 * states, and if a claim is allowed it launches the claim in the fragment's lifecycleScope, so the
 * work is cancelled with the fragment. Guide and broadcaster tabs go to awardTaskFinishBlock;
 * every other tab goes to awardRecordTask wrapped in LoadingTask.runTask.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.fensara.live.utils.LoadingTask
import kotlinx.coroutines.launch

internal class InviteRewardFragmentAwardButton2(
    private val inviteTab: InviteTab,
    private val isTaskFinish: MutableState<Boolean>,
    private val fragment: InviteRewardFragment,
    private val rewarded: MutableState<Boolean>,
    private val recordId: Long?,
) {
    operator fun invoke() {
        when (inviteTab) {
            InviteTab.INVITE_GUIDE,
            InviteTab.INVITE_BROADCASTER -> {
                // Guide and broadcaster tabs check only isTaskFinish, not rewarded, so a press
                // after a reward still reaches awardTaskFinishBlock.
                if (!isTaskFinish.value) {
                    return
                }
                fragment.lifecycleScope.launch {
                    awardTaskFinishBlock(
                        recordId,
                        fragment,
                        inviteTab,
                        rewarded,
                        isTaskFinish,
                    )
                }
            }

            else -> {
                // Other tabs ignore the press once rewarded is true or the task is unfinished.
                if (rewarded.value || !isTaskFinish.value) {
                    return
                }
                fragment.lifecycleScope.launch {
                    LoadingTask.runTask {
                        awardRecordTask(
                            recordId,
                            fragment,
                            rewarded,
                            inviteTab,
                        )
                    }
                }
            }
        }
    }
}
