/*
 * Handles common popup socket messages. The JSON payload is parsed into a CommonPopupResp and
 * dispatched on its type string. First-recharge rewards go to FirstRechargeManager, and finished
 * host PK tasks are shown as a completion dialog on the resumed activity and then reported to the
 * server. Any other type, or a null payload, is ignored.
 */
package com.live.stocket_connect.task

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.pelmebex.tools.gson.GsonHolder
import com.fensara.live.App
import com.fensara.live.biz.liv.usercenter.user_task.CommonPopupResp
import com.fensara.live.biz.liv.usercenter.user_task.FirstRechargeTaskPopupExtra
import com.fensara.live.biz.liv.usercenter.user_task.TaskType
import com.fensara.live.biz.liv.usercenter.user_task.UserTaskCompleteDialog
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.PKTaskPopupData
import com.fensara.live.biz.live.popup.recharge.FirstRechargeManager
import com.fensara.live.biz.live.socket.SocketTaskHandler
import com.fensara.live.utils.showDialogFragment
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class CommonPopupHandler : SocketTaskHandler {
    override fun handleTask(cmd: String, json: JSONObject?, msgId: String) {
        // A null json leaves resp null, so neither type check below matches.
        val resp = json?.let { GsonHolder.gson.fromJson(it.toString(), CommonPopupResp::class.java) }
        if (resp?.type == "first_recharge_task_reward") {
            // unpackingData is called before unpackingExtraData is read, and the dialog is shown
            // only when that extra is a FirstRechargeTaskPopupExtra.
            resp.unpackingData()
            if (resp.unpackingExtraData is FirstRechargeTaskPopupExtra) {
                FirstRechargeManager.showConsumeDialog(resp)
            }
        } else if (resp?.type == "host_pk_task_finished") {
            resp.unpackingData()
            val data = resp.unpackingExtraData
            val currentActivity = App.getResumedActivity()
            if (data is PKTaskPopupData && currentActivity is FragmentActivity) {
                // With no resumed FragmentActivity, or with a null taskCompleteTip, nothing is
                // shown and the task is not reported.
                data.taskCompleteTip?.let {
                    val dialog = UserTaskCompleteDialog()
                    dialog.setTip(it, TaskType.PK)
                    val supportFragmentManager = currentActivity.supportFragmentManager
                    dialog.showDialogFragment(supportFragmentManager, "UserTaskCompleteDialog")
                    // Report the shown popup back to the server
                    currentActivity.lifecycleScope.launch {
                        LiveApiService.completeTask(resp.id, resp.type, resp.businessCode)
                    }
                }
            }
        }
    }
}
