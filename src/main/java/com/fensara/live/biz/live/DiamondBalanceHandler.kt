/*
 * Reacts to any socket task by refreshing the diamond account at once and scheduling at most one
 * extra refresh ten seconds later on the main thread.
 */
package com.fensara.live.biz.live

import android.os.Handler
import android.os.Looper
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.socket.SocketTaskHandler
import org.json.JSONObject

class DiamondBalanceHandler : SocketTaskHandler {
    var scheduled: Boolean = false
    /**
     * Created on first use and bound to the main looper, so the delayed block runs on the UI
     * thread.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }


    override fun handleTask(taskType: String, data: JSONObject?, tag: String) {
        //更新diamond数量
        DiamondsModel.updateDiamondAccount()
        // While a delayed refresh is pending, later tasks get only the immediate refresh, so
        // delayed posts never pile up.
        if (scheduled) return
        scheduled = true

        // Refresh once more after a delay, then allow scheduling again
        handler.postDelayed({
            scheduled = false
            DiamondsModel.updateDiamondAccount()
        }, 10000)
    }

}
