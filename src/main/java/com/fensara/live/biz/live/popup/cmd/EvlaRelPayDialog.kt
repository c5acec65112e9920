/*
 * Asks the user to confirm entering a ticketed room, showing the price and running a countdown
 * when payment is required. onCreate builds the rounded white panel and picks the prompt text by
 * requiresPayment. It attaches one listener class to confirm (0) and cancel (1), a dismiss
 * listener (3) and, for paid entry, a per-second tick handler (4), each given this dialog. The
 * countdown subscription and the cancel view are kept in fields so they stay reachable after
 * onCreate returns.
 */
package com.fensara.live.biz.live.popup.cmd

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.evlarel.click.EvlaRelPayClickListener
import com.mingu.live.R
import com.fensara.live.biz.account.coin.AnchorCardBinder
import com.fensara.live.biz.liv.recharge.DialogActionDismissListener
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.widget.RoundRectDrawable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers

/**
 * 票务房间支付弹窗
 */
class EvlaRelPayDialog(
    context: Context,
    val priceText: String?, // 价格文本
    val requiresPayment: Boolean, // 是否需要支付
    val onConfirm: (Boolean) -> Unit // 确认回调
) : Dialog(context, R.style.RBDS) {

    var countdownObserver: LambdaObserver<Long>? = null // 倒计时观察者
    var cancelButton: TextView? = null // 取消按钮引用

    companion object

    var countdownFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_ticket_pay)

        // 圆角背景
        val radius = dpToPixels(10)
        // Eight equal values, an x and a y radius for each corner, round all four corners by 10
        // dp.
        findViewById<View>(R.id.group_dialog_root).background = RoundRectDrawable.createRoundRectWithRadii(
            Color.WHITE, floatArrayOf(radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat(),
                radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat()))

        // 提示文案
        val contentKey = if (requiresPayment) "ticket_room_price_pay" else "ticket_room_price"
        // String.format writes a null priceText as the text "null".
        findViewById<TextView>(io.rong.imkit.R.id.tv_content).text = String.format(StringsHelper.get(contentKey), priceText)

        // 确认按钮，显示价格
        findViewById<TextView>(io.rong.sight.R.id.tv_confirm).text = priceText
        findViewById<View>(R.id.btn_confirm).setOnClickListener(EvlaRelPayClickListener(this@EvlaRelPayDialog, 0))

        // 取消按钮
        val cancel = findViewById<TextView>(io.rong.imkit.R.id.btn_cancel)
        cancel.text = StringsHelper.get("cancel")
        cancel.setOnClickListener(EvlaRelPayClickListener(this@EvlaRelPayDialog, 1))
        this.cancelButton = cancel

        // Touches outside the panel are ignored, so the outside area cannot dismiss the dialog.
        setCanceledOnTouchOutside(false)

        // 如果需要支付，设置倒计时
        if (requiresPayment) {
            // interval(0, 1) ticks at once and then every second, and take(31) stops after ticks 0
            // through 30, about 30 seconds in. Ticks are made on the computation scheduler but
            // delivered on the main thread, so the handler can touch views.
            countdownObserver = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(31L)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AnchorCardBinder(this@EvlaRelPayDialog, 4)) as LambdaObserver<Long>
        }

        // 弹窗关闭监听
        setOnDismissListener(DialogActionDismissListener(this@EvlaRelPayDialog, 3))
    }
}
