/*
 * Sends an RxJava emission to one of several unrelated handlers, chosen by the action code given
 * at construction. Each branch casts the target to the type it expects and the emitted value to a
 * matching payload type. A mismatched pairing therefore throws ClassCastException when accept
 * runs. The branches run JavaScript in web views, drive a countdown dialog, bind card data and
 * fetch config.
 */
package com.fensara.live.biz.account.coin

import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.FLog
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.game.joy_game.JoyGameDialog
import com.fensara.live.biz.im.provider.AnchorCardProvider
import com.fensara.live.biz.live.popup.cmd.EvlaRelPayDialog
import com.fensara.live.biz.reader.jsbridge.JSBridgeService
import com.fensara.live.biz.reader.jsbridge.JSResponse
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.isAlive
import com.fensara.live.utils.upgrade.SingleApkUpgrader
import com.uc.common.util.text.StringUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.rong.imkit.fragment.StrangerMessageConversationListFragment

class CoinActionConsumer(val target: Any, val action: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when(action){
            0->{
                val model = target as CoinModel
                val coins = t as Int
                // The update is posted to the main thread instead of running on the emitting
                // thread.
                AndroidSchedulers.mainThread().scheduleDirect(androidx.constraintlayout.motion.widget.DispatchRunnable(model, coins, 25))
            }
            1->{
                DynamicConfigManager.fetchConfig(target as DynamicConfigManager)
            }
            2->{
                val dialog = target as JoyGameDialog
                // The script runs only while the dialog is alive, so recharge results that arrive
                // after it closes are dropped.
                if (dialog.isAlive()) {
                    dialog.webView.evaluateJavascript("javascript:window.rechargeSuccess()", null)
                }
            }
            3->{
                AnchorCardProvider.bindCardInfo(target as AnchorCardProvider.ViewHolder, t as BaseResponse<*>)
            }
            4->{
                // 30 second countdown, the dialog closes itself when it runs out
                val dialog = target as EvlaRelPayDialog
                val seconds = t as Long
                val view = dialog.tvCancel
                if (view != null) {
                    // With seconds = 12, the label shows the localized cancel text followed by
                    // (18s).
                    view.text = "${StringsHelper.getString("cancel")}(${30L - seconds}s)"
                }
                // At exactly 30 the dialog is marked as auto-dismissed before it closes, and
                // onResult then receives false. Any other value only updates the label.
                if (seconds == 30L) {
                    dialog.autoDismissed = true
                    dialog.dismiss()
                    dialog.onResult.invoke(false)
                }
            }
            5->{
                val service = target as JSBridgeService
                val response = t as JSResponse
                if (StringUtil.isNotEmpty(response.request.callbackMethod)) {
                    val json = GsonHolder.gson.toJson(response, JSResponse::class.java)
                    // The callback name is JSON-encoded, so it appears in the script as a quoted,
                    // escaped string literal.
                    val callbackName = GsonHolder.gson.toJson(response.request.callbackMethod.trim())
                    val script = String.format("javascript:window.JSBridgeConsumer.applyCallback(%s,%s)",
                        callbackName, json)
                    FLog.d("JSBridgeService", "callback : %s", script)
                    // If the referenced web view is gone, the callback is skipped without an
                    // error.
                    if (service.webViewRef.get() != null) {
                        service.webViewRef.get()?.evaluateJavascript(script) { }
                    }
                }
            }
            6->{
                (target as SingleApkUpgrader)._downloadApk()
            }
            else->{
                StrangerMessageConversationListFragment.rRbJtK(target as StrangerMessageConversationListFragment, t as String)
            }
        }
    }

}
