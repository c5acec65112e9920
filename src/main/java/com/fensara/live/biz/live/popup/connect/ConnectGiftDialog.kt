/*
 * A bottom-anchored dialog offers one gift and sends it when the user confirms. show() creates a
 * main-thread coroutine scope, positions the window, and loads the first gift from the list when
 * none was passed in. onCreate binds the views and wires the send button. The send button checks
 * the local diamond balance, then submits the gift code. On success it runs onSuccess and closes,
 * and on failure it opens recharge or shows a toast. dismiss() cancels the scope, so each show()
 * needs a fresh one.
 */
package com.fensara.live.biz.live.popup.connect

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.mingu.live.R
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.ResponseException
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.UserIDEventData
import com.fensara.live.biz.live.utils.connect.LiveConnectManager
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isRechargeNeeded
import com.fensara.live.utils.isResponseSuccess
import com.fensara.live.utils.loadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ConnectGiftDialog(context: Context, var gift: GiftItemBean?) : Dialog(context, R.style.DIALOG_TRANSPARENT) {

    lateinit var tvGiftName: TextView

    lateinit var tvGiftCharming: TextView

    lateinit var ivGift: ImageView

    var onSuccess: (() -> Unit)? = null

    /**
     * Null until the first show(), so any launch attempted before then is skipped by the safe
     * call. It is replaced on every show() and cancelled in dismiss().
     */
    private var coroutineScope: CoroutineScope? = null

    override fun show() {
        // Built anew on each show() because dismiss() cancels the previous scope. SupervisorJob
        // keeps one failed child from cancelling the others, and Dispatchers.Main lets callbacks
        // write to the views directly.
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        window?.let {
            // super.show() runs onCreate on the first showing, so the lateinit views exist before
            // the fetch callback below writes to them.
            super.show()
            val params: WindowManager.LayoutParams = window!!.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            window!!.attributes = params
            setCanceledOnTouchOutside(true)

            // No gift was passed in: load the first available one.
            if (gift == null) {
                coroutineScope?.launch {
                    // A failed call, or a success with a null or empty list, becomes a
                    // ResponseException. No onFailure is attached, so the views keep whatever
                    // onCreate set.
                    runCatching {
                        val response = LiveConnectManager.fetchGiftList()
                        if (response.isResponseSuccess() && !response.data.isNullOrEmpty()) {
                            response
                        } else {
                            throw ResponseException(response)
                        }
                    }.onSuccess { response ->
                        gift = response.data!!.firstOrNull()
                        tvGiftName.text = gift?.giftName
                        tvGiftCharming.text = gift?.price?.toString()
                        ivGift.loadImage(gift?.icon)
                    }
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelled after super.dismiss() so a pending fetch or submit cannot update the dialog
        // once it is gone.
        coroutineScope?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setContentView(R.layout.minglive_dialog_connect_gift)
        val root = findViewById<View>(R.id.root)
        root.setOnClickListener(ConnectDialogActionListener(this, 2))

        val title = findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        title.text = StringsHelper.getString("connect_gift_title")

        val subTitle = findViewById<TextView>(io.rong.imkit.R.id.tv_content)
        subTitle.text = StringsHelper.getString("connect_gift_content")

        tvGiftName = findViewById(R.id.tv_gift_name)
        tvGiftName.text = gift?.giftName

        tvGiftCharming = findViewById(R.id.tv_gift_charming)
        tvGiftCharming.text = gift?.price?.toString()

        ivGift = findViewById(R.id.iv_gift)
        ivGift.loadImage(gift?.icon)

        val sendButton = findViewById<TextView>(R.id.btn_confirm)
        sendButton.text = StringsHelper.getString("connect_gift_send_btn")
        sendButton.setOnDebouncedClickListener {
            // Taps are dropped while the gift is still unknown, for example while the list fetch
            // in show() is running.
            if (gift == null) return@setOnDebouncedClickListener
            LiveLogHelper.getInstance().log(LiveLogType.ClickPriorityPrivilegesSend, UserIDEventData(AccountModel.userId!!))
            val currGift = gift!!
            val activity = sendButton.context
            val price = currGift.price!!
            // The cost covers a whole default batch. With price 10 and defaultBatch 3 it is 30, so
            // a balance of 25 opens the recharge dialog and sends no request.
            val consumed = price * currGift.defaultBatch
            val balance = DiamondsModel.cachedAvailableDiamond
            if (balance < consumed) {
                RechargeDialogHolder.show(activity, false, "live_gift_panel", true)
                return@setOnDebouncedClickListener
            }
            // The submit counts as successful only when the response succeeds and its data is
            // exactly true. Any other result goes to onFailure.
            coroutineScope?.launch {
                val result = runCatching {
                    val response = LiveConnectManager.submitGiftCode(currGift.giftCode)
                    if (response.isResponseSuccess() && response.data == true) {
                        response
                    } else {
                        throw ResponseException(response)
                    }
                }
                result.onSuccess {
                    onSuccess?.invoke()
                    // dismiss() also cancels this scope, so it comes after the callback has run.
                    dismiss()
                }
                result.onFailure { exception ->
                    if (exception is ResponseException) {
                        // The local balance check can pass while the server still asks for a
                        // recharge. In that case the same recharge dialog is shown as in the local
                        // check.
                        if (exception.response.isRechargeNeeded()) {
                            RechargeDialogHolder.show(activity, false, "live_gift_panel", true)
                        } else {
                            // Shows the server message when there is one, and otherwise the
                            // generic error string.
                            ToastUtils.showToast(exception.response?.msg ?: StringsHelper.getString("error"))
                        }
                    } else {
                        // Non-response failures, such as network exceptions, only show the generic
                        // error.
                        ToastUtils.showToast(StringsHelper.getString("error"))
                    }
                }
            }
        }
    }
}
