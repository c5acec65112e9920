/*
 * Puts the current invite code on the clipboard as plain text labelled inviteCode, then calls
 * ATEcbd_2.yppz with the copy_success key and ToastUtils.
 */
package com.fensara.live.biz.liv.usercenter.bind

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.State
import androidx.constraintlayout.core.parser.ATEcbd_2
import com.fensara.live.biz.liv.usercenter.invite.InviteInfo
import com.fensara.live.utils.ToastUtils

internal class CopyInviteCodeAction(
    private val inviteInfo: State<InviteInfo?>,
    private val activity: BindInviteCodeActivity,
) : () -> Unit {

    override fun invoke() {
        // The invite state is read when the click happens rather than when the action is built; if
        // the info or its code is null, nothing is copied and nothing else is called.
        inviteInfo.value?.inviteCode?.let {
            val clipboard: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", it))
            ATEcbd_2.yppz("copy_success", "getString(StringKey.copy_success)", ToastUtils)
        }
    }
}
