/*
 * Fetches a notice from the server and shows it as a dialog, except in review packages, which
 * finish at once. A notice marked isAlwaysShow is shown on every run. Other notices are shown once
 * per noticeId, tracked as a boolean in the "notice" preferences. When a dialog is shown, the
 * callback goes to NoticeInfoDialog and is not finished here; a null response, null data, an
 * already-seen notice or an error finishes at once.
 */
package com.fensara.live.tasks.dialogtask

import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.biz.home.info.NoticeInfo
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.dialogs.NoticeInfoDialog
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.LogUtil

class NoticeDialogTask protected constructor() : Task(null) {

    override fun execute(callback: OnDialogTaskCallback) {
        LogUtil.getInstance().debug("log2", "执行弹窗任务：NoticeDialogTask")
        if (StrategyManager.getInstance().strategy.isReviewPkg) {
            callback.onTaskFinished()
            return
        }

        ApiService.getNoticeData(object : Callback<BaseResponse<NoticeInfo?>?>() {
            override fun onSuccess(noticeInfoBaseResponse: BaseResponse<NoticeInfo?>?) {
                if (noticeInfoBaseResponse == null || noticeInfoBaseResponse.data == null) {
                    callback.onTaskFinished()
                    return
                }

                val noticeInfo: NoticeInfo = noticeInfoBaseResponse.data!!
                if (noticeInfo.isAlwaysShow) {
                    // 始终显示
                    NoticeInfoDialog(noticeInfo, callback).show()
                    return
                }

                // The key is the noticeId, so a new id shows again. An id already flagged true
                // skips to the finish below.
                if (!SharedPreferenceUtil.getPrefs(null, "notice")
                                .getBoolean(noticeInfo.noticeId, false)) {
                    // 变动显示
                    NoticeInfoDialog(noticeInfo, callback).show()

                    // The flag is set as soon as show() is called, so the notice counts as seen
                    // however the dialog is closed.
                    SharedPreferenceUtil.getPrefs(null, "notice")
                            .edit()
                            .putBoolean(noticeInfo.noticeId, true)
                            .apply()
                    return
                }

                callback.onTaskFinished()
            }

            override fun onError(t: Throwable) {
                callback.onTaskFinished()
            }
        })
    }
}
