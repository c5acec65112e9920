/*
 * Copies the current invite info's download URL to the clipboard as plain text labelled
 * downloadUrl, then calls ATEcbd_2.yppz with the copy_success key and ToastUtils.
 */
package com.fensara.live.biz.liv.usercenter.bind

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.State
import androidx.constraintlayout.core.parser.ATEcbd_2
import com.fensara.live.biz.liv.usercenter.invite.InviteInfo
import com.fensara.live.utils.ToastUtils

internal class CopyDownloadUrlAction(
    private val inviteInfo: State<InviteInfo?>,
    private val activity: BindInviteCodeActivity,
) : () -> Unit {

    override fun invoke() {
        // State.value is read when the click happens, so the latest invite info is used; a null
        // info or a null URL makes the click do nothing.
        inviteInfo.value?.downloadUrl?.let {
            val clipboard: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("downloadUrl", it))
            ATEcbd_2.yppz("copy_success", "getString(StringKey.copy_success)", ToastUtils)
        }
    }
}
