/*
 * Click action that opens InviteGameListDialog with the game config list from the loaded invite
 * activity data.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.runtime.State
import com.fensara.live.dialogs.activity_banner.Result

/**
 * 弹出游戏列表
 */
class ShowGameListAction(
    private val inviteTaskData: State<Result<InviteActivityBean>?>,
    private val fragment: InviteRewardFragment
) : () -> Unit {

    override fun invoke() {
        // Nothing happens while the data is unloaded, when any link in this chain is null, or when
        // the list is empty.
        inviteTaskData.value?.data?.inviteGamerTaskConfig?.gameConfigList?.let {
            if (it.isNotEmpty()) {
                InviteGameListDialog(it)
                    .show(fragment.requireActivity().supportFragmentManager, "InviteGameListDialog")
            }
        }
    }
}
