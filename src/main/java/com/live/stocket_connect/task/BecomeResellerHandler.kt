/*
 * Reacts to a socket message by scheduling the reseller dialog task on the main thread. Removing
 * pending callbacks first leaves at most one queued copy of the task. The task and the handler are
 * each created lazily once, so the retries in ShowDialogTask reuse them.
 */
package com.live.stocket_connect.task

import android.os.Handler
import android.os.Looper
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.socket.SocketTaskHandler
import org.json.JSONObject
import java.util.Objects

class BecomeResellerHandler : SocketTaskHandler {
    override fun handleTask(type: String, message: JSONObject?, extra: String) {
        Objects.toString(message)
        showDialogTaskHandler.removeCallbacks(showDialogTask)
        if (AccountModel.getInstance().isValid()) {
            showDialogTaskHandler.post(showDialogTask)
        }
    }

    val showDialogTask: Runnable by lazy {
        ShowDialogTask(this)
    }

    val showDialogTaskHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
}
