package com.fensara.live.biz.live.agent

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

/**
 * Buttons of the invite dialog by index: 0 closes it, 1 copies the invite link (the dialog's
 * subtitle), 2 copies the invite code.
 */
class InviteDialogClickListener(private val dialog: AgentInviteUserDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> dialog.dismiss()
            else -> {
                val text = if (index == 1) dialog.subtitle else dialog.inviteCode
                val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(if (index == 1) "invite_link" else "invite_code", text))
                ToastUtils.showToast(StringsHelper.getString("copy_success"))
            }
        }
    }
}
