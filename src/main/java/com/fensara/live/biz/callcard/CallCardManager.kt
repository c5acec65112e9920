/*
 * Asks the server whether to show the call card dialog, shows it, and then fetches the card list;
 * the type 10 total from that list is pushed to registered listeners. NextTaskCallback is how
 * callers chain the next step: it fires on a skip, a request error, a missing window or dismissal.
 * The last total lives in shared object state, so listeners hear only when a fetch changes it.
 */
package com.fensara.live.biz.callcard

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.mingu.live.R
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.databinding.DialogCallCardBinding
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.uc.common.util.device.DisplayUtil
import java.util.Vector

object CallCardManager {

    private var lastCoinTotal = 0

    interface NextTaskCallback {
        fun onNextTask()
    }

    @JvmStatic
    fun init(context: Context, callback: NextTaskCallback) {
        ApiService.getCallCardAvailability(object : Callback<BaseResponse<Boolean>>() {
            override fun onSuccess(data: BaseResponse<Boolean>?) {
                // 只有明确返回 false 时才跳过弹窗
                if (data != null && data.data != false) {
                    CallCardDialog(context, callback).show()
                    getCallCard()
                }
                else {
                    callback.onNextTask()
                }
            }

            // Errors count as a skip, so the chain moves on without the dialog.
            override fun onError(t: Throwable) {
                callback.onNextTask()
            }
        })
    }

    class CallCardDialog(context: Context, private val callback: NextTaskCallback) : Dialog(context, R.style.RBDS) {

        /**
         * Outside touches cannot close it; dismissal comes from the confirm text or a cancel, and
         * both reach dismiss.
         */
        init {
            setCanceledOnTouchOutside(false)
        }

        private var binding: DialogCallCardBinding? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = DialogCallCardBinding.inflate(layoutInflater, null, false)
            setContentView(binding!!.root)
            binding!!.contentText.text = StringsHelper.get("receive_call_card_content")
            binding!!.confirmText.text = StringsHelper.get("got_it")
            DrawableMachine.showImage(binding!!.imageView, "_ic_call_card_large.png")
            binding!!.confirmText.setOnClickListener {
                dismiss()
            }

        }

        override fun dismiss() {
            // Dropping the binding releases the views; onCreate inflates a new one if the dialog
            // is shown again.
            binding = null
            callback.onNextTask()
            super.dismiss()
        }

        override fun show() {
            // run executes only when a window exists; the attributes are set after super.show(),
            // giving a centred dialog at 80% of screen width, e.g. 864 px on a 1080 px screen.
            val shower = window?.run {
                super.show()
                attributes = attributes.apply {
                    width = (DisplayUtil.getScreenWidth() * 0.8f).toInt()
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                }
            }
            // 没有窗口时无法显示，直接进入下一个任务
            if (shower == null) callback.onNextTask()
        }
    }

    @JvmStatic
    fun getCallCard() {
        ApiService.getCallCard(object : Callback<BaseResponse<List<CallCardBean>>>() {
            override fun onSuccess(data: BaseResponse<List<CallCardBean>>?) {
                if (data?.data != null && !data.data.isNullOrEmpty()) {
                    // E.g. entries (type 10, num 3), (type 5, num 7), (type 10, num 2) give 5.
                    val i = data.data!!.foldIndexed(0) { index, acc, cur -> acc + if (cur.type == 10) cur.num else 0 }
                    // The stored total starts at 0, so a first result of 0 notifies no one, and
                    // repeated equal totals are dropped.
                    if (i != lastCoinTotal) {
                        lastCoinTotal = i
                        listeners.forEach {
                            it.update(i)
                        }
                    }
                }
            }

            // Failures leave the stored total and the listeners untouched.
            override fun onError(t: Throwable) {
            }
        })
    }

    interface CallCard1MinListener {
        fun update(minutes: Int)
    }

    private val listeners = Vector<CallCard1MinListener>()

    @JvmStatic
    fun addCallCard1MinListener(listener: CallCard1MinListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeCallCard1MinListener(listener: CallCard1MinListener) {
        listeners.remove(listener)
    }

}
