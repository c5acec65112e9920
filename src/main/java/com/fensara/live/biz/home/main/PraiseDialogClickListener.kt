/*
 * Starts an in-app review when the praise dialog's action fires. When the review_in_app_enable
 * config reads "1", which is also the default passed in, a random id is stored on ReviewInApp and
 * logged with the launch event, then a cached reviewInfo is used directly or, if missing, a
 * loading dialog is shown while the review flow is requested. Any other config value sends false
 * to the shared boolean callback.
 */
package com.fensara.live.biz.home.main

import android.text.TextUtils
import com.google.android.play.core.review.ReviewManagerFactory
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.customerservice.ValueCallbackDispatcher
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.dialogs.PraiseDialog
import com.fensara.live.dialogs.ReviewCompleteListener
import com.fensara.live.dialogs.ReviewInApp
import com.fensara.live.dialogs.ReviewPromptCallback
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.ReviewInAppEvent
import java.util.UUID

internal class PraiseDialogClickListener(private val activity: HomeActivity) :
    PraiseDialog.OnClickListener {
    override fun onAction() {
        val reviewInApp = ReviewInApp.getInstance()
        val callback = ValueCallbackDispatcher.BOOLEAN_CALLBACK
        if (TextUtils.equals(
                "1",
                DynamicConfigManager.getInstance().getString("review_in_app_enable", "1")
            )
        ) {
            val packageName = UUID.randomUUID().toString()
            reviewInApp.packageName = packageName
            val reviewInAppEvent =
                ReviewInAppEvent("startLaunchReviewFlow", packageName)
            StatHelper.getInstance().log(LogType.ReviewInAppEvent, reviewInAppEvent)

            // Without cached review info, the ReviewManager is created once and reused;
            // ReviewCompleteListener gets the loading dialog through promptCallback.
            if (reviewInApp.reviewInfo == null) {
                val loadingDialog = LoadingDialog(activity)
                loadingDialog.showDialog()
                val promptCallback = ReviewPromptCallback(loadingDialog, activity)
                if (reviewInApp.reviewManager == null) {
                    reviewInApp.reviewManager = ReviewManagerFactory.create(activity)
                }
                reviewInApp.reviewManager!!.requestReviewFlow().addOnCompleteListener(
                    ReviewCompleteListener(
                        reviewInApp, promptCallback, 1
                    )
                )
            } else {
                reviewInApp.requestReview(activity, callback)
            }
        } else {
            callback.onReceiveValue(false)
        }
    }
}
