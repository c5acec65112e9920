package com.fensara.live.biz.live.popup.connect

import android.app.Dialog
import android.view.View
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.utils.connect.LiveConnectManager

/**
 * Buttons of the co-host dialogs: mode 1 (ConnectFollowDialog's follow button) follows the shown
 * user from the co-host channel; every mode (0: stay on the exit prompt, 2: a tap on the gift
 * dialog's backdrop) then closes the dialog.
 */
class ConnectDialogActionListener(private val dialog: Dialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 1) {
            (dialog as ConnectFollowDialog).userInfo?.userId?.let { userId ->
                ContactModel.instance.followUser(userId, LiveConnectManager.channelName, null)
            }
        }
        dialog.dismiss()
    }
}
