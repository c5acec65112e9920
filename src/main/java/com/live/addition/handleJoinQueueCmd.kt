/*
 * Starts a join-queue request for the command's user and type and reports the outcome as a toast.
 * A failed Result or a thrown exception shows the generic error string. A successful Result shows
 * the invite-success text only when isSuccess passes and data is non-null; otherwise it shows msg
 * or the generic error.
 */
package com.live.addition

import com.live.audio.AnchorLiveConnectManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess

internal suspend fun AnchorLiveAdditionFragment.handleJoinQueueCmd(cmd: AnchorLiveConnectManager.JoinQueueCmd) {
    try {
        val result = AnchorLiveConnectManager.startJoinQueue(cmd.userId, cmd.type)

        result.onFailure {
            ToastUtils.show(StringsHelper.getString("error"))
        }.onSuccess { data ->
            if (data.isSuccess() && data.data != null) {
                // Invite success
                ToastUtils.show(StringsHelper.getString("connect_invite_success"))
            } else {
                // Invite failed
                val msg = data.msg ?: StringsHelper.getString("error")
                ToastUtils.show(msg)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show(StringsHelper.getString("error"))
    }
}
