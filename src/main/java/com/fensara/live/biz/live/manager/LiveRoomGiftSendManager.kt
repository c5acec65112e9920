/*
 * Drives the floating gift-send panel. showGiftSendView attaches the float view once through
 * LiveRoomFloat and binds its views and listeners, then updateView fills in the icon and up to
 * four batch-count buttons. Picking a count button stores that batch in gift.defaultBatch, and
 * each tap on the combo layout adds that batch to pendingReq. When the combo delay ends, endCombo
 * moves the request into pendingReqs and schedules one delayed DispatchRunnable on the main-thread
 * handler, guarded by checkScheduled. While pendingReq is non-null, count switching is blocked.
 */
package com.fensara.live.biz.live.manager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.im.conversation.ConversationActivity
import com.fensara.live.biz.live.LiveRoomEndActivity
import com.fensara.live.biz.live.SendGiftReq
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.logger.LiveGiftFloatSwitchGift
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.popup.giftpanel.ComboLayout
import com.fensara.live.biz.live.widget.CircleProgressView
import com.fensara.live.biz.live.widget.liveroomfloatview.FloatingView
import com.fensara.live.biz.live.widget.liveroomfloatview.LiveRoomFloat
import com.fensara.live.biz.web.HtmlWebViewActivity
import com.fensara.live.utils.LogUtil

class LiveRoomGiftSendManager {
    /**
     * The four count buttons show batchCounts[0] to batchCounts[3] in order.
     */
    var countButton1: TextView? = null
    var countButton2: TextView? = null
    var countButton3: TextView? = null
    var countButton4: TextView? = null
    var giftIcon: ImageView? = null
    var gift: GiftItemBean? = null
    var comboLayout: ComboLayout? = null
    var batchCounts: List<Int>? = null

    /**
     * The request of the combo in progress; while it is set, selectCountButton ignores calls and
     * count taps log nothing.
     */
    var pendingReq: SendGiftReq? = null
    /**
     * Finished combos wait here until the scheduled dispatch runs.
     */
    val pendingReqs = ArrayList<SendGiftReq>()
    var pendingGiftKey: String? = null
    var lastComboId: String? = null
    /**
     * True from scheduling until the posted task runs, so at most one dispatch is queued at a
     * time.
     */
    var checkScheduled = false
    /**
     * Bound to the main looper, so the dispatch runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var lastGiftName: String? = null
    var callChannelName: String? = null

    var floatViewShown: Boolean = false
    var floatViewShow: Boolean
        get() = floatViewShown
        set(value) {
            floatViewShown = value
        }

    companion object {
    }

    var comboCover: SVGAImageView? = null
    var comboProgress: CircleProgressView? = null
    var closeView: View? = null


    /**
     * A null item returns without changing anything.
     */
    fun showGiftSendView(context: Activity, item: GiftItemBean?, bastCounts: List<Int>?) {
        item ?: return
        gift = item
        batchCounts = bastCounts

        // The float view is built only on the first call or after a close; later calls only swap
        // the gift and batch counts and then refresh.
        if (!floatViewShown) {
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM or Gravity.END
                // Keeps the new params' own top and right margins and sets a 150 px bottom margin.
                setMargins(0, topMargin, rightMargin, 150)
            }
            // The float is kept off these four activity types.
            val activities = arrayListOf<Class<*>>(HomeActivity::class.java, LiveRoomEndActivity::class.java, HtmlWebViewActivity::class.java, ConversationActivity::class.java)
            LiveRoomFloat.layoutParams = layoutParams
            LiveRoomFloat.floatType = R.layout.iblink_live_gift_live_room_send_view
            LiveRoomFloat.excludedActivities.addAll(activities)
            LiveRoomFloat.magnetEnabled = true
            FloatingView.getInstance().magnetView?.floatEnabled = true
            LiveRoomFloat.showFloat(context)
            floatViewShown = true

            // The views are looked up only after showFloat has attached the view.
            val root = FloatingView.getInstance().magnetView

            giftIcon = root.findViewById(R.id.i_imageview)

            countButton1 = root.findViewById(R.id.tv_1)
            // The listeners get 0-based indexes and add 1 to get the 1-based positions that
            // selectCountButton expects.
            countButton1?.setOnClickListener(GiftCountClickListener(0))
            countButton2 = root.findViewById(R.id.tv_2)
            countButton2?.setOnClickListener(GiftCountClickListener(1))
            countButton3 = root.findViewById(R.id.tv_3)
            countButton3?.setOnClickListener(GiftCountClickListener(2))
            countButton4 = root.findViewById(R.id.tv_4)
            countButton4?.setOnClickListener(GiftCountClickListener(3))

            comboLayout = root.findViewById(R.id.cbLayout)
            comboCover = root.findViewById(R.id.imgComboCover)
            comboProgress = root.findViewById(R.id.combo_progress)
            closeView = root.findViewById(R.id.tv_close)
            closeView?.setOnClickListener(CloseClickListener(context))
            comboLayout?.startDownProgress = comboProgress
            comboLayout?.setOnClickListener(GiftSendClickListener(context))
            comboLayout?.comboDelayListener = object : ComboLayout.ComboDelayEndListener {
                // Called when the combo countdown runs out: it hides the progress ring and cover,
                // then ends the combo.
                override fun onDelayEnd() {
                    comboLayout?.visibility = View.VISIBLE
                    comboLayout?.startDownProgress?.visibility = View.INVISIBLE
                    comboCover?.visibility = View.INVISIBLE
                    endCombo()
                    LogUtil.getInstance().info("LiveRoomGiftSendManager", "onComboDelayEnded")
                }
            }

        }


        updateView(context)

    }

    // Moves a finished combo into the pending queue so its result gets checked later.
    private fun endCombo() {
        LogUtil.getInstance().error("LiveRoomGiftSendManager", "endCombo=.....")
        val req = pendingReq
        if (req != null && req.comboState) {
            req.comboState = false
            // Folds the combo's taps into lastCount and clears amount; for example, lastCount 10
            // with amount 30 becomes 40 with amount 0.
            req.lastCount = req.lastCount + req.amount
            req.amount = 0L
            pendingReqs.add(req)
            // Only a request still in combo state is queued and checked 1500 ms later.
            delayCheckPendingGift(1500L)
        }
        // Cleared in every case, so count buttons can be switched again.
        pendingReq = null
    }

    fun updateView(context: Activity) {
        comboLayout?.startDownProgress?.visibility = View.INVISIBLE
        comboCover?.visibility = View.INVISIBLE
        gift?.let {
            giftIcon?.let { giftIcon ->
                GlideApp.with(context.applicationContext).load(it.icon).placeholder(R.drawable.iblink_live_room_icon_gift_default).into(giftIcon)
            }
        }

        // With no batch list, the buttons show 1, 10, 30 and 99.
        if (batchCounts == null) {
            val defaultList = listOf<Int>(1, 10, 30, 99)
            batchCounts = defaultList
        }

        batchCounts?.let {
            try {
                // Cuts the list to its last four entries when it has at least five and
                // defaultBatch is the last one, or when defaultBatch differs from the first entry.
                // For example, [1,10,30,99,520] with defaultBatch 520 or 10 becomes
                // [10,30,99,520], but with defaultBatch 1 it stays five long and only the first
                // four are shown.
                if (it.size >= 5 && gift!!.defaultBatch == it[it.size - 1]) {
                    batchCounts = it.subList((it.size - 4).coerceAtLeast(0), it.size)
                } else if (it.isNotEmpty() && gift!!.defaultBatch != it[0]) {
                    batchCounts = it.subList((it.size - 4).coerceAtLeast(0), it.size)
                }
            } catch (e: Exception) {
                // Reached for example when gift is null and the !! throws; the defaults are used
                // instead.
                val defaultList = listOf<Int>(1, 10, 30, 99)
                batchCounts = defaultList
            }

            // Each button whose value matches defaultBatch gets selected; if values repeat, the
            // last match wins the highlight.
            if (batchCounts!!.size > 0) {
                countButton1?.text = batchCounts!![0].toString()
                if (gift?.defaultBatch == batchCounts!![0]) {
                    selectCountButton(1)
                }
            }
            if (batchCounts!!.size > 1) {
                countButton2?.text = batchCounts!![1].toString()
                if (gift?.defaultBatch == batchCounts!![1]) {
                    selectCountButton(2)
                }
            }
            if (batchCounts!!.size > 2) {
                countButton3?.text = batchCounts!![2].toString()
                if (gift?.defaultBatch == batchCounts!![2]) {
                    selectCountButton(3)
                }
            }
            if (batchCounts!!.size > 3) {
                countButton4?.text = batchCounts!![3].toString()
                if (gift?.defaultBatch == batchCounts!![3]) {
                    selectCountButton(4)
                }
            }

        }
    }

    /**
     * Expects positions 1 to 4; during a combo it returns at once, so neither the highlight nor
     * the batch changes.
     */
    fun selectCountButton(position: Int) {
        if (pendingReq != null) return

        when (position) {
            1 -> {
                countButton1?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_select_bg)
                countButton2?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_bg)
                countButton3?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_bg)
                countButton4?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_bg)
            }
            2 -> {
                countButton1?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_bg)
                countButton2?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_select_bg)
                countButton3?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_bg)
                countButton4?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_bg)
            }
            3 -> {
                countButton1?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_bg)
                countButton2?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_bg)
                countButton3?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_select_bg)
                countButton4?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_bg)
            }
            4 -> {
                countButton1?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_bg)
                countButton2?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_bg)
                countButton3?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_bg)
                countButton4?.setBackgroundResource(R.drawable.iblink_live_gift_send_view_count_select_bg)
            }
        }

        // The chosen batch is written to gift.defaultBatch, which is the amount each combo tap
        // adds.
        batchCounts?.let {
            if (position - 1 < it.size) {
                gift?.defaultBatch = it[position - 1]
            }
        }

    }

    fun delayCheckPendingGift(delayTime: Long) {
        LogUtil.getInstance().error("LiveRoomGiftSendManager", "delayCheckPendingGift delayTime${delayTime}")
        // Extra calls made while a dispatch is queued are only logged, so several ended combos
        // share one dispatch.
        if (checkScheduled) {
            LogUtil.getInstance().error("LiveRoomGiftSendManager", "wait for run.delayTime${delayTime}")
        } else {
            checkScheduled = true
            // The posted task clears the flag and sends the pending requests, so the next call
            // after the delay can schedule again.
            handler.postDelayed(DispatchRunnable(this, 0), delayTime)
        }
    }

    inner class GiftCountClickListener(private val countIndex: Int) : View.OnClickListener {
        override fun onClick(v: View) {

            // Logged before selectCountButton changes defaultBatch, so logBatchSwitch can still
            // read the old value.
            if (pendingReq == null) logBatchSwitch(gift , countIndex +1 )

            selectCountButton(countIndex + 1)
        }
    }

    inner class CloseClickListener(private val context: Activity) : View.OnClickListener {
        /**
         * Detaches the float and resets the flag so the next showGiftSendView builds the view
         * again.
         */
        override fun onClick(v: View) {
            FloatingView.getInstance().detach(context)
            floatViewShown = false
        }
    }

    inner class GiftSendClickListener(private val context: Activity) : View.OnClickListener {
        override fun onClick(v: View) {
            // The progress ring and cover are shown even when there is no pending request to add
            // to.
            comboLayout?.startDownProgress?.visibility = View.VISIBLE
            comboCover?.visibility = View.VISIBLE
            val req = pendingReq ?: return
            req.comboState = true
            // Each tap adds the current batch; for example, three taps with defaultBatch 10 raise
            // amount by 30, and a null gift adds 0.
            req.amount = req.amount + (gift?.defaultBatch ?: 0)
        }
    }

    fun logBatchSwitch(currentGift: GiftItemBean?, newBatchIndex: Int) {
        currentGift?.let { gift ->
            val oldBatch = gift.defaultBatch
            // Stays 0 when the index is beyond the list, so a missing entry is logged as a switch
            // to 0.
            var newBatch = 0
            batchCounts?.let {
                if (newBatchIndex - 1 < it.size) {
                    newBatch = it[newBatchIndex - 1]
                }
            }
            // Reselecting the current batch logs nothing.
            if (oldBatch != newBatch) {
                LiveLogHelper.getInstance().log(
                    LiveLogType.LiveGiftFloatSwitchNumber,
                    LiveGiftFloatSwitchGift(
                        gift_name = gift.giftName!!,
                        switch = "$oldBatch->$newBatch"
                    )
                )
            }
        }
    }

}
