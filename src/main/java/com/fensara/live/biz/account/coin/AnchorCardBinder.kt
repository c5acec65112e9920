/*
 * Adapts one target object to several RxJava interfaces and to the progress and upgrade callbacks.
 * In subscribe, test and accept, kind picks how target is cast and what runs. The same kind means
 * different things in each method, so a kind must match the target type that the receiving method
 * expects. A mismatch fails with ClassCastException only when the callback fires.
 * onTaskFinished and apply ignore kind. The kinds whose targets are not in the project (the fans
 * rank card and reach promotion observers, the free gift button, the conversation hint, the stranger
 * list) were dropped; no caller creates the binder with them.
 */
package com.fensara.live.biz.account.coin

import android.app.Dialog
import com.google.gson.JsonParser
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.FLog
import com.fensara.live.biz.customerservice.ValueCallbackDispatcher
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.im.provider.AnchorCardProvider
import com.fensara.live.biz.live.chatpad.ActionRunnable
import com.fensara.live.biz.live.popup.cmd.EvlaRelPayDialog
import com.fensara.live.biz.reader.jsbridge.JSBridgeService
import com.fensara.live.biz.reader.jsbridge.JSResponse
import com.fensara.live.biz.strategy.StrategyManager
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.fensara.live.tasks.dialogtask.OnDialogTaskCallback
import com.fensara.live.utils.upgrade.SingleApkUpgrader
import com.fensara.live.utils.upgrade.UpgradeManager
import com.uc.common.util.os.ApplicationContext
import com.uc.common.util.text.StringUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.rong.imkit.fragment.StrangerMessageConversationListFragment
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * 按 [kind] 将回调分发给 [target]
 */
class AnchorCardBinder(@JvmField val target: Any, @JvmField val kind: Int) :
    Consumer<Any?>,
    ObservableOnSubscribe<Any?>,
    Predicate<Any?>,
    UpgradeManager.NextTaskCallBack,
    BiFunction<Any?, Any?, Any?> {
    override fun onTaskFinished() {
        (target as OnDialogTaskCallback).onTaskFinished()
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        // Each branch either emits a value or an error itself, or hands the emitter to another
        // object.
        when (kind) {
            0 -> {
                val manager = target as DynamicConfigManager
                var config: DynamicConfigManager.Config? = null
                // 加载缓存配置
                try {
                    // Reads the cached config from a file named DynamicConfig in the app's files
                    // directory, rejoining its lines with newlines.
                    val configFile = File(ApplicationContext.getApplication().filesDir, "DynamicConfig")
                    val builder = StringBuilder()
                    val br = BufferedReader(FileReader(configFile))
                    while (true) {
                        val line = br.readLine() ?: break
                        builder.append(line).append("\n")
                    }
                    br.close()
                    val content = builder.toString()
                    val parser = JsonParser()
                    // asJsonObject throws if the file holds JSON that is not an object. Like any
                    // failure in this block, the exception is printed and config stays null.
                    val dataObject = parser.parse(content).asJsonObject
                    config = manager.parseConfig(dataObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A missing or unparsable cache reaches subscribers as an error with the message
                // empty, never as a value.
                if (config != null) {
                    emitter.onNext(config)
                } else {
                    emitter.onError(Throwable("empty"))
                }
            }
            2 -> {
                val dialog = target as Dialog
                // Work on the dialog is posted to the main thread through ActionRunnable,
                // whichever thread subscribed.
                AndroidSchedulers.mainThread().scheduleDirect(ActionRunnable(dialog, emitter, 9))
            }
            else -> {
                // Any kind other than 0 and 2 treats target as a StrategyManager. It emits the
                // cached strategy, or the same empty error when none is cached.
                val entity = (target as StrategyManager).readCachedStrategy()
                if (entity != null) {
                    emitter.onNext(entity)
                } else {
                    emitter.onError(Throwable("empty"))
                }
            }
        }
    }

    @Throws(Exception::class)
    override fun test(obj: Any): Boolean {
        // All branches behave alike: target must be a one-argument function returning Boolean, and
        // its result decides the filter.
        when (kind) {
            0 -> {
                return (target as (Any?) -> Boolean).invoke(obj)
            }
            1 -> {
                return (target as (Any?) -> Boolean).invoke(obj)
            }
            else -> {
                return (target as (Any?) -> Boolean).invoke(obj)
            }
        }
    }

    @Throws(Exception::class)
    override fun accept(obj: Any?) {
        when (kind) {
            1 -> {
                val manager = target as DynamicConfigManager
                // obj is ignored, and any item just triggers a refresh of the manager.
                DynamicConfigManager.refresh(manager)
            }
            3 -> {
                // The response's data is read as the user whose avatar the card shows.
                AnchorCardProvider.onUserInfoResult(target as AnchorCardProvider.ViewHolder, obj as BaseResponse<*>?)
            }
            4 -> {
                val dialog = target as EvlaRelPayDialog
                val l = obj as Long
                // obj counts elapsed ticks, and the remaining seconds count down from 30. For
                // example, tick 12 shows cancel(18s).
                val remainSeconds = 30L - l
                if (dialog.cancelButton != null) {
                    dialog.cancelButton!!.text = (StringsHelper.get("cancel")
                            .toString() + "(" + remainSeconds + "s)")
                }
                // At tick 30 the label reads 0s. The flag is set before the dialog is dismissed,
                // and onConfirm then receives false.
                if (l == 30L) {
                    dialog.countdownFinished = true
                    dialog.dismiss()
                    dialog.onConfirm.invoke(false)
                }
            }
            5 -> {
                // response must be non-null. When its callback method name is empty, nothing is
                // sent to the page.
                val response = obj as JSResponse?
                if (StringUtil.isNotEmpty(response!!.request.callbackMethod)) {
                    val body = GsonHolder.gson.toJson(response, JSResponse::class.java)
                    // The trimmed callback name is JSON-encoded as a string literal, so it appears
                    // quoted inside the script.
                    val callbackLiteral = GsonHolder.gson.toJson(
                        response.request.callbackMethod.trim { it <= ' ' }, String::class.java
                    )
                    // Produces a script such as applyCallback("cb",{...}), built from the quoted
                    // name and the serialized response.
                    val script = String.format(
                        "javascript:window.JSBridgeConsumer.applyCallback(%s,%s)",
                        callbackLiteral, body
                    )
                    // The WebView is held by reference. If it is gone, the script is logged but
                    // not run.
                    FLog.info(TAG, "callback : %s", script)
                    (target as JSBridgeService).webViewRef.get()?.evaluateJavascript(
                        script, ValueCallbackDispatcher.ANSWER_LOG
                    )
                }
            }
            6 -> {
                (target as SingleApkUpgrader).resumeOrStartDownload()
            }
            7 -> {
                StrangerMessageConversationListFragment.removeFromList(target as StrangerMessageConversationListFragment, obj as String)
            }
            else -> {
                throw IllegalArgumentException("AnchorCardBinder.accept: unknown kind $kind")
            }
        }
    }

    @Throws(Exception::class)
    override fun apply(t: Any, u: Any): Any {
        // Ignores kind. target must be a two-argument function, and its result is returned
        // unchanged.
        return (target as (Any?, Any?) -> Any).invoke(t, u)
    }

    companion object {
        private const val TAG = "JSBridgeService"
    }
}
