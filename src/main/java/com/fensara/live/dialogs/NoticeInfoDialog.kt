package com.fensara.live.dialogs

import androidx.appcompat.app.AlertDialog
import com.fensara.live.App
import com.fensara.live.biz.home.info.NoticeInfo
import com.fensara.live.strings.StringsHelper
import com.fensara.live.tasks.dialogtask.OnDialogTaskCallback

/**
 * A server notice (title and text) over the current screen; closing it lets the next start-up
 * pop-up run.
 */
class NoticeInfoDialog(private val noticeInfo: NoticeInfo, private val callback: OnDialogTaskCallback) {
    fun show() {
        val activity = App.getResumedActivity()
        if (activity == null || activity.isFinishing) {
            callback.onTaskFinished()
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(noticeInfo.title)
            .setMessage(noticeInfo.content)
            .setPositiveButton(StringsHelper.get("confirm"), null)
            .setOnDismissListener { callback.onTaskFinished() }
            .show()
    }
}
