/*
 * Handles third-party payment results raised from the reader. A success shows a toast and
 * refreshes the coin balance, and certain close results finish reader screens found in
 * App.activityStack. onPaymentEvent records every event in local stats and, through sendTppEvent,
 * on the server, whose reply is ignored. One shared instance is reached through the companion's
 * instance property, which reads Holder.INSTANCE.
 */
package com.fensara.live.biz.store.pay.tpp

import android.app.Activity
import android.text.TextUtils
import com.fensara.live.App
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.account.coin.CoinModel
import com.fensara.live.biz.reader.mvp.ReaderActivity
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.network.TppEventArgs
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.NewThirdPartyPaymentEventLog

//阅读器内唤起第三方
class NewTppController {

    @JvmField
    var enabled = false

    //关闭所有书籍页
    fun closeReaderActivities() {
        try {
            // Iterates over a copy of App.activityStack rather than the shared collection,
            // finishing every ReaderActivity in it; any exception is only printed.
            val activities = ArrayList<Activity>(App.activityStack)
            for (activity in activities) {
                if (activity is ReaderActivity) {
                    activity.finish()
                }
            }
        } catch (fe: Exception) {
            fe.printStackTrace()
        }
    }

    //determine close tpp dialog's result content
    fun handleCloseResult(result: String?, message: String?) {
        // Both checks compare exact strings, and a null result or message never matches these
        // literals.
        if (TextUtils.equals(result, "close") && TextUtils.equals(message, "success")) {
            ToastUtils.show(StringsHelper.get("purchase_successfully"))
            CoinModel.getInstance().fetchCoins()
        }


        //若出现close , result = email，则关闭最上层的书籍页
        if (TextUtils.equals(result, "close") && TextUtils.equals(message, "email")) {
            try {
                val activities = ArrayList<Activity>(App.activityStack)
                // Treats the last element of the copied stack as the topmost screen; on an empty
                // stack get(-1) throws, and the catch only prints it.
                val activity = activities.get(activities.size - 1)
                if (activity is ReaderActivity) {
                    activity.finish()
                }
            } catch (fe: Exception) {
                fe.printStackTrace()
            }

        }
    }


    fun onPaymentEvent(event: String?, result: String?, orderId: String?, ext: String?) {

        // Only the exact event "success" triggers the toast and coin refresh, while the stat log
        // and server report below run for every event.
        if (TextUtils.equals(event, "success")) {
            ToastUtils.show(StringsHelper.get("purchase_successfully"))
            CoinModel.getInstance().fetchCoins()
        }

        StatHelper.getInstance().log(LogType.NewThirdPartyPaymentEvent,
                NewThirdPartyPaymentEventLog(event, result, orderId, ext))
        //上报埋点数据
        sendTppEvent(event, result, orderId, ext)
    }


    fun sendTppEvent(event: String?, result: String?, orderId: String?, ext: String?) {
        val args = TppEventArgs()
        args.code = result
        args.event = event
        args.orderid = orderId
        args.ext = ext
        // Neither callback acts on the outcome, so a failed report is dropped silently.
        ApiService.sendEvent(args, object : Callback<Any>() {
            override fun onSuccess(data: Any?) {
                val response = data as BaseResponse<Any>?
            }

            override fun onError(t: Throwable) {

            }
        })
    }

    object Holder {
        @JvmField
        var INSTANCE = NewTppController()
    }

    interface LogEvent {

    }

    companion object {
        @JvmStatic
        val instance: NewTppController
            get() = Holder.INSTANCE
    }

}
