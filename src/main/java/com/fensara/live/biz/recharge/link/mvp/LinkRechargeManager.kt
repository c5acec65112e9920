/*
 * Handles a tap on a recharge hyperlink in a chat message. It shows a cancelable loading dialog,
 * reads an invitationId from the message's JSON extra and asks the server whether that invitation
 * is valid. A valid result opens LinkRechargeActivity with the sender and invitation id; any other
 * result, network error or missing id goes to showError on the main thread. Each step is logged as
 * a recharge_link client event, and one shared instance is reached through instance.
 */
package com.fensara.live.biz.recharge.link.mvp

import android.text.TextUtils
import android.content.Intent
import com.fensara.live.App
import com.fensara.live.app.AppConfig
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.im.message.HyperLinkMsg
import com.fensara.live.biz.live.manager.DispatchRunnable
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.logger.ClientEventLog
import com.fensara.live.utils.logger.LogType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.rong.imkit.model.UIMessage
import org.json.JSONObject

open class LinkRechargeManager {
    /**
     * Set when the user cancels the loading dialog; the next server callback is then dropped and
     * the flag is reset to false.
     */
    @JvmField
    var ignoreResult: Boolean = false
    @JvmField
    var loadingDialog: LoadingDialog? = null

    fun onLinkClick(linkMsg: HyperLinkMsg, message: UIMessage) {
        if (AppConfig.isSpecialUser()) {
            return
        }
        logEvent("msg_click", "")
        // The loading dialog is created only if an activity is currently resumed, so loadingDialog
        // can stay null.
        if (App.resumedActivity != null) {
            val loadingDialog = LoadingDialog(App.resumedActivity) { ignoreResult = true }
            this.loadingDialog = loadingDialog
            loadingDialog.enableCancel()
            this.loadingDialog!!.showDialog()
        }
        var invitationId = ""
        val extra = linkMsg.extra
        // Parsing example: extra {"invitationId":"abc"} gives "abc"; extra {} or malformed JSON
        // leaves "" and leads to showError below.
        if (TextUtils.isEmpty(extra)) {
            showError()
            return
        }
        try {
            val json = JSONObject(extra)
            if (json.has("invitationId")) {
                invitationId = json.optString("invitationId")
            }
        } catch (e: Exception) {
        }
        if (TextUtils.isEmpty(invitationId)) {
            showError()
            return
        }
        logEvent("availability_check", invitationId)
        ApiService.instance.checkInvitation(invitationId, object : Callback<BaseResponse<Boolean?>?>() {
            override fun onSuccess(baseResponse: BaseResponse<Boolean?>?) {
                if (ignoreResult) {
                    ignoreResult = false
                    return
                }
                // Valid only if code is 0 and data is exactly true; a null response, a null data
                // value or false counts as invalid.
                if (baseResponse != null && baseResponse.code == 0 && baseResponse.data == true) {
                    logEvent("valid", invitationId)
                    // The dialog and activity work is posted to the Android main thread because
                    // the callback may run on another thread.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        loadingDialog?.dismissDialog()
                        loadingDialog = null
                        App.resumedActivity?.let { activity ->
                            activity.startActivity(
                                Intent(activity, LinkRechargeActivity::class.java)
                                    .putExtra("recharge_link_sender", message.senderUserId)
                                    .putExtra("sourceId", invitationId)
                            )
                        }
                    }
                } else {
                    logEvent("invalid", invitationId)
                    showError()
                }
            }

            override fun onError(th: Throwable) {
                if (ignoreResult) {
                    ignoreResult = false
                    return
                }
                showError()
            }
        })
    }

    fun showError() {
        // UI updates for errors are posted to the main thread through DispatchRunnable.
        AndroidSchedulers.mainThread().scheduleDirect(DispatchRunnable(this, 12))
    }

    companion object {
        @JvmStatic
        val instance: LinkRechargeManager
            get() = Singleton.INSTANCE

        @JvmStatic
        fun logEvent(type: String?, invitationId: String?) {
            val eventLog = ClientEventLog()
            eventLog.event = "recharge_link"
            eventLog.extData = type
            eventLog.extData1 = invitationId ?: ""
            eventLog.extData2 = ""
            eventLog.extData3 = ""
            StatHelper.instance.log(LogType.ClientEvent, eventLog)
        }
    }

    /**
     * A nested object creates INSTANCE once, when Singleton is first accessed through the instance
     * getter.
     */
    object Singleton {
        val INSTANCE: LinkRechargeManager = LinkRechargeManager()
    }
}
