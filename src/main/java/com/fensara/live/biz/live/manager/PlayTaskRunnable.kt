/*
 * Packs one of two jobs into a Runnable whose six untyped slots are cast according to kind. Kind 0
 * passes a task list and views to SvgPlayQueueManager.playEnter. Any other kind performs a GET,
 * reads a url field from the JSON reply, reports an event and delivers the result. Callers must
 * put values of the expected types in each slot for the chosen kind, or the casts throw
 * ClassCastException before any work starts.
 */
package com.fensara.live.biz.live.manager

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.biz.live.widget.EnterItemView
import com.fensara.live.biz.live.widget.HostlessEnterView
import config.RequestConfig
import delivery.ResultDeliveryTask
import http.HttpClientHolder
import http.HttpHelper
import http.UrlReportTask
import org.json.JSONObject
import report.ReportEventTask
import report.ResultEvent
import result.ErrorCodeMapper
import result.ResultInfo
import tech.renlefen.logger.LogUtils
import tech.renlefen.mgp.base.ThreadUtils
import tech.renlefen.mgp.logger.SudLogger

/**
 * Runs one of two tasks chosen by [kind]: 0 plays an enter animation,
 * any other value fetches a url and hands the result back on the looper's thread.
 */
class PlayTaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // first, second and sixth are cast as non-null, so a null in those slots throws;
                // third through fifth may be null.
                val manager = first as SvgPlayQueueManager
                @Suppress("UNCHECKED_CAST")
                val videoItem = second as List<TaskToPlay>
                val view = third as SVGAImageView?
                val enterItemView = fourth as EnterItemView?
                val hostlessEnterView = fifth as HostlessEnterView?
                val enterSvgaDynamicEntity = sixth as SVGADynamicEntity
                // The sixth argument to playEnter is always null from this path.
                SvgPlayQueueManager.playEnter(
                    manager,
                    videoItem,
                    view,
                    enterItemView,
                    hostlessEnterView,
                    null,
                    enterSvgaDynamicEntity
                )
            }
            else -> {
                val helper = first as HttpHelper
                val url = second as String
                val event = third as ResultEvent
                val config = fourth as RequestConfig
                // The final callback runs on this looper's thread; the request itself runs on
                // whatever thread calls run().
                val looper = fifth as Looper
                val callback = sixth as HttpHelper.ResultCallback
                // resultUrl stays empty unless parsing succeeds, so the callback receives an empty
                // url on every failure.
                var resultUrl = ""
                val resultInfo = ResultInfo()
                var responseText = ""
                // text kept on the event when the request or its parsing fails
                var failedBody = ""
                var failure: Exception? = null
                try {
                    // Starts at success, and later steps overwrite it only on error, so a code of
                    // 0 reaching the callback means a non-empty url was found.
                    resultInfo.code = 0
                    resultInfo.message = "success"
                    val requestId = event.requestId
                    val builder = HttpHelper.newRequestBuilder(requestId, config)
                    builder.url(url)
                    builder.method("GET", null)
                    val request = builder.build()
                    // execute() is called directly, so run() blocks here; the HTTP status is not
                    // examined, and a null body throws at the !! below and lands in the catch.
                    val body = HttpClientHolder.client.newCall(request).execute().body
                    responseText = body!!.string()
                    // The url report is posted only after the body was read without an exception.
                    ThreadUtils.postUITask(UrlReportTask(url, requestId))
                } catch (e: Exception) {
                    failure = e
                }
                if (failure == null) {
                    try {
                        // getString throws when the key is missing, which counts as a failure; a
                        // present but empty value is a soft error with code -1 and no exception.
                        resultUrl = JSONObject(responseText).getString("url")
                        if (TextUtils.isEmpty(resultUrl)) {
                            resultInfo.code = -1
                            resultInfo.message = "url is null or empty"
                        }
                    } catch (e: Exception) {
                        failure = e
                        // Only parse failures keep the raw reply on the event; request failures
                        // leave failedBody empty.
                        failedBody = responseText
                    }
                }
                if (failure != null) {
                    val message = "fqs error :" + LogUtils.getErrorInfo(failure)
                    SudLogger.e(HttpHelper.TAG, message)
                    LogUtils.file("HttpService", message)
                    // An error code that is already set is kept; otherwise the exception is mapped
                    // to a code and its text becomes the message.
                    if (resultInfo.code == 0) {
                        resultInfo.code = ErrorCodeMapper.codeOf(failure)
                        resultInfo.message = failure.toString()
                    }
                    event.responseBody = failedBody
                    event.code = resultInfo.code
                    resultInfo.message?.let { event.message = it }
                }
                // The event report is posted on every path, success or failure, before the result
                // is delivered.
                ThreadUtils.postUITask(ReportEventTask(event.toString(), event.eventName, event.code))
                // A new Handler on the given looper makes the callback run on that looper's
                // thread.
                Handler(looper).post(ResultDeliveryTask(helper, resultInfo, resultUrl, callback))
            }
        }
    }
}
