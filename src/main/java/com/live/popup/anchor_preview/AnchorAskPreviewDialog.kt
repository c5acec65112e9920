/*
 * Shows a centered dialog with a given text beside the current account's avatar. The close icon,
 * the back key or a tap outside dismisses it. The constructor inflates and binds the view once,
 * and show() then sizes the window after the dialog appears.
 */
package com.live.popup.anchor_preview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.databinding.MetuliveDialogAskPreviewBinding
import com.fensara.live.utils.dp
import com.fensara.live.utils.loadAvatar

/**
 * @Description: 求预览弹窗
 */
class AnchorAskPreviewDialog(context: Context, text: String) : Dialog(context, R.style.RBDS) {

    init {
        val previewBinding =
            MetuliveDialogAskPreviewBinding.inflate(LayoutInflater.from(context))
        setContentView(previewBinding.root)

        previewBinding.closeIcon.setOnClickListener {
            dismiss()
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        previewBinding.copywritingText.text = text
        previewBinding.rivUserAvatar.loadAvatar(AccountModel.currentAccount?.userInfo)
    }

    override fun show() {
        // If the dialog has no window, show() returns without displaying anything.
        val window = window ?: return
        super.show()
        // Attributes are changed after super.show() and reassigned to window.attributes, so the
        // fixed 315dp width, wrap-content height and centering are pushed to the visible window.
        val params = window.attributes
        params.width = 315.dp().toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
    }
}
