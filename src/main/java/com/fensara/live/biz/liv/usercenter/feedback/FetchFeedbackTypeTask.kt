/*
 * Loads the report-complaint feedback types into the view model. A failed response or any thrown
 * exception sets feedbackTypes to null, so checkSubmit then rejects every type selection.
 */
package com.fensara.live.biz.liv.usercenter.feedback

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.isSuccess

class FetchFeedbackTypeTask(private val reportViewModel: ReportViewModel) {
    suspend fun run() {
        try {
            val response = LiveApiService.fetchFeedbackType(FeedbackType.REPORT_COMPLAINTS)
            if (isSuccess(response)) {
                reportViewModel.feedbackTypes.value = response.data
            } else {
                reportViewModel.feedbackTypes.value = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            reportViewModel.feedbackTypes.value = null
        }
    }
}
