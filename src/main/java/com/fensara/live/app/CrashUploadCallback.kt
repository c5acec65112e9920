/*
 * An OkHttp callback for a crash upload request: it logs a failure or the response body under the
 * CrashHandlerUtil tag, and calls FileUtil.deleteRecursively once a response arrives.
 */
package com.fensara.live.app

import com.galderen.base.FLog
import com.uc.common.util.io.FileUtil
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class CrashUploadCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        FLog.info("CrashHandlerUtil", "upload null failed")
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val response = response.body
        // With a null body the log line ends in null; string() reads the whole body and closes it.
        val resStr = if (response != null) response.string() else null
        FLog.info("CrashHandlerUtil", "upload null " + resStr)
        FileUtil.deleteRecursively(null)
    }
}
