/*
 * Routes clicks in AskGiftCallGiftDialog by mode: DEFAULT_INDEX (0) only dismisses, while any
 * other mode runs the dialog's onConfirm and then dismisses, so the callback fires while the
 * dialog is still showing.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.view.View

/**
 * 索要后的去视频连线弹窗点击
 */
internal class AskGiftCallGiftDialogClickListener(private val dialog: AskGiftCallGiftDialog, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            AskGiftCallGiftDialog.DEFAULT_INDEX -> {
                dialog.dismiss()
            }
            else -> {
                dialog.onConfirm.invoke()
                dialog.dismiss()
            }
        }
    }
}
