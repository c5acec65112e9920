/*
 * Shows the live-room gift panel as a full-screen dialog anchored at the bottom, with a tab strip,
 * a ViewPager of gift lists, the user's level progress, the diamond balance, a count picker and a
 * promotion countdown. Construction inflates the views, wires the clicks and requests the tabs and
 * level info; the tab callback then builds the pager in initTab and fetches the first tab. Page
 * changes go through switchTab, which serves lists from tabGiftCache or requests them. A gift tap
 * goes to an outside GiftPanelCallback, to sendPackageGift for package items, or to sendGift,
 * which lowers the cached balance, starts or extends the combo in currentGiftReq and queues
 * requests in pendingGifts. delayCheckPendingGift later posts the queued requests as one batch
 * from the main-thread handler, and the combo-end listener queues a closing request.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.mingu.live.R
import com.fensara.live.app.EventCenter
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.level.IblVipLevelItem
import com.fensara.live.biz.level.LevelInfo
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.liv.recharge.PromotionGoodsCountdown
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.GiftTab
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.fensara.live.biz.live.SendGiftReq
import com.fensara.live.biz.live.SendGiftResp
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.bean.SendGiftInfo
import com.fensara.live.biz.live.logger.BaseEventData
import com.fensara.live.biz.live.logger.LiveGiftPopClickGift
import com.fensara.live.biz.live.logger.LiveGiftPopSwitchLog
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.ResultEventData
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.live.luckygift.bean.LuckyGiftEvent
import com.fensara.live.biz.live.popup.combo.ComboEvent
import com.fensara.live.biz.live.popup.combo.UserGiftBean
import com.fensara.live.biz.live.promotion.MingLivePromotionManager
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.biz.recharge.RechargeDialogHolder
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.databinding.IblinkLiveGiftPanelBinding
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.formatCompactNumber
import com.fensara.live.utils.formatMillisToClock
import com.fensara.live.utils.getLevelFlagRes
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.loadUrlIntoImageView
import com.fensara.live.utils.logResult
import com.fensara.live.widget.RoundRectDrawable
import com.fensara.live.widget.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * 直播间礼物面板
 */
class GiftPanelPopupDialog2(var activity: FragmentActivity?, val showAllTabs: Boolean) :
    Dialog(activity!!, R.style.LiveRoomTran) {
    /**
     * Inflated in init before any listener is set; every view access in the class goes through it.
     */
    lateinit var binding: IblinkLiveGiftPanelBinding

    /**
     * Pager adapter, built in initTab once the tabs load; until then it is null and
     * updateGiftList, selectGift and the count listener skip it. Its tabAdapters map is keyed by
     * tab name.
     */
    var giftPanelAdapter: GiftPanelAdapter? = null

    /**
     * Request of the combo in progress. A tap on the same gift in sendGift grows its amount; the
     * combo-end listener or a tap on a different gift ends it and resets it to null.
     */
    var currentGiftReq: SendGiftReq? = null
    /**
     * Gift that started currentGiftReq; it is cleared together with it.
     */
    var currentGiftItem: GiftItemBean? = null

    var callChannelName: String? = null
    var channelId: String? = null
    var toUserId: String? = null
    var activityUrl: String? = null
    /**
     * When null, the click and tab-switch logs fall back to an empty BaseEventData.
     */
    var roomId: String? = null
    var currentTabName: String? = null
    /**
     * Requests waiting for the next batched post. The delayed task in delayCheckPendingGift copies
     * and empties it when it runs, so anything added before that moment goes out in the same
     * batch.
     */
    val pendingGifts = ArrayList<SendGiftReq>()
    /**
     * True while a batch post is scheduled on handler, so further calls to delayCheckPendingGift
     * return without scheduling a second task; the task resets it before it reads pendingGifts.
     */
    var postPending = false

    /**
     * When positive, show uses it as the pager page index to jump to.
     */
    var countdownSeconds: Int? = null
    /**
     * Coroutine that emits a finished package send; dismiss cancels it.
     */
    var sendJob: Job? = null
    var selectedGift: GiftItemBean? = null  // 记录当前用户选中的礼物

    /**
     * Main-looper handler, so the batch task runs on the UI thread, the same thread as the taps
     * that fill pendingGifts.
     */
    val handler = Handler(Looper.getMainLooper())
    var tabAdapter: GiftTabAdapter? = null

    /**
     * 该商品可参加的倒计时活动
     */
    var promotionGoods: DiamondsGoods? = null

    /**
     * Count picker. Its options come from the global batchAmounts after the tabs load, from a
     * tapped gift's own batchAmount, or from a package item's batchAmount after a send.
     */
    lateinit var countSelectWindow: GiftCountSelectPopupWindow

    /**
     * Gift lists keyed by tab name and filled by fetches; switchTab reads it to skip a request.
     * The package list is stored under "Package".
     */
    var tabGiftCache = HashMap<String, List<GiftItemBean>>()
    /**
     * Tabs behind the pager. initTab moves the tab named Package to the end, so Package is the
     * last page, while the tab strip is built from a copy taken before it is added back and does
     * not show it.
     */
    var tabs = ArrayList<GiftTab>()
    /**
     * Batch counts from the tab load, used when a tapped gift has no batchAmount of its own.
     */
    var batchAmounts: List<Int>? = ArrayList()

    /**是否自动隐藏*/
    var autoDismiss = true

    /** A panel opened outside a room (an IM chat) sends to [targetId] through this callback. */
    var callback: GiftPanelCallback? = null

    /**
     * Alias for toUserId, the receiver set on every SendGiftReq and SendGiftInfo built here.
     */
    var targetId: String?
        get() = toUserId
        set(value) {
            toUserId = value
        }

    /** The opener outside a room: the link data, tab types and source only name where it opens from. */
    constructor(activity: FragmentActivity?, showAllTabs: Boolean, linkData: LiveRoomMsgLinkDataUser?, tabTypes: List<Int>?, from: String?) :
        this(activity, showAllTabs)

    /**
     * A null balance is shown as 0.
     */
    fun setDiamond(diamond: Long?) = postDiamondsUpdate(diamond ?: 0)

    /**
     * Set by an opener outside a room; while it is set, onGiftClick hands every tap to it and
     * skips the panel's own send, package and combo paths.
     */
    interface GiftPanelCallback {
        /** A gift was tapped: true when the callback takes it, otherwise [onSendGift] sends the selection. */
        fun onGiftSelected(bean: GiftItemBean?): Boolean

        // selectedGift is assigned before onGiftSelected runs, so this method can read the tapped
        // gift from it.
        fun onSendGift()
    }

    /**
     * 是否请求包裹
     */
    var packageTabEnabled = true

    /**
     * One observer instance, so the same object is registered on each show. It ignores the emitted
     * value, rereads promotionGoods.lessTime and writes nothing while promotionGoods is null.
     */
    val promotionCountdownObserver by lazy {
        Observer<Long> {
            promotionGoods?.let {
                binding.tvPromotionCountdown.text = formatMillisToClock(it.lessTime)
            }
        }
    }

    /**
     * Runs on construction: views are inflated, clicks wired, and tabs and level info requested;
     * the setup that needs the tabs waits for the tab callback.
     */
    init {

        val layoutInflater = LayoutInflater.from(activity)
        binding = IblinkLiveGiftPanelBinding.inflate(layoutInflater)
        countSelectWindow = GiftCountSelectPopupWindow(context)

        this.setContentView(binding.root)
        binding.btnCoins.setOnClickListener { // 点击充值
            openRecharge("live_gift_panel", true)
        }

        binding.intercepterLayout.comboLayout = binding.comboContainer

        binding.comboContainer.hide()

        // Tapping the combo button sends selectedGift again; while its combo is open, sendGift
        // adds to the same request instead of starting a new one.
        binding.comboContainer.setOnClickListener {
            LiveLogHelper.getInstance()
                .log(LiveLogType.LiveGiftPopClickSend, BaseEventData())
            selectedGift?.let { sendGift(it) }
        }
        binding.comboContainer.startDownProgress = binding.comboProgress

        // Runs when the combo button's countdown ends. An open combo request is closed: its amount
        // is folded into lastCount, amount is set to 0, and it is queued with a 1 s delay.
        // Example: three taps of a batch-1 gift leave amount 3 and lastCount 0, so the closing
        // request carries amount 0 and lastCount 3.
        binding.comboContainer.comboDelayListener = (object : ComboLayout.ComboDelayEndListener {
            override fun onDelayEnd() {
                LogUtil.getInstance().error(TAG, "endCombo=.....")
                val req = currentGiftReq
                if (req != null && req.comboState) {
                    req.comboState = false
                    req.lastCount = req.amount + req.lastCount
                    req.amount = 0 // 移除数量
                    pendingGifts.add(req)
                    delayCheckPendingGift(1000)
                }
                // Cleared even when no combo was open, so the next tap in sendGift starts a fresh
                // request with the short 10 ms delay.
                currentGiftReq = null
                currentGiftItem = null
                giftPanelAdapter?.refreshAdapters()
            }
        })

        binding.llCount.setOnClickListener { // 选择赠送数量
            LiveLogHelper.getInstance()
                .log(LiveLogType.LiveGiftOpenNumberSelect, BaseEventData())
            countSelectWindow.showAsDropDown(it)
        }

        binding.vEmpty.setOnClickListener { // 点击空白处关闭面板
            dismiss()
        }

        // Tabs arrive asynchronously; initTab, the global batch counts and the count listener are
        // set up only here, so the pager stays empty until this callback runs.
        LiveGiftModel.instance.getGiftTabs(object : LiveGiftModel.CallBackTab {
            override fun onTabsLoaded(tabs: List<GiftTab>, batchAmounts: List<Int>?) {
                if (showAllTabs) {
                    initTab(tabs)

                } else {
                    // 过滤掉幸运礼物 tab
                    val filteredTabs = ArrayList<GiftTab>()
                    for (tab in tabs) {
                        if (tab.value == "lucky") continue
                        filteredTabs.add(tab)
                    }
                    initTab(filteredTabs)
                }

                this@GiftPanelPopupDialog2.batchAmounts = batchAmounts
                countSelectWindow.setCounts(batchAmounts, binding.llCount)
                initSelectCount()
            }
        })

        binding.panelContent.setOnClickListener(ActionClickListener.NO_OP)
        // Fetches the package list into the cache and opens the last page of tabs, where initTab
        // placed the Package tab. The fetch is asynchronous, so switchTab can run before the list
        // arrives.
        binding.btnPackage.setOnClickListener {
            LiveGiftModel.instance.requestGiftList("package", object : LiveGiftModel.CallBack {
                override fun onGiftsLoaded(gifts: List<GiftItemBean>) {
                    tabGiftCache["Package"] = gifts
                    updateGiftList("Package", gifts)
                }
            })
            switchTab(tabs.size - 1, tabs)
        }
        // Fills the level strip. A successful response with no data hides the strip; otherwise the
        // entry matching the user's level is found in userLevelList and the entry after it is the
        // target.
        LiveApiService.getLevelInfo(object : Callback<BaseResponse<LevelInfo>>() {
            override fun onSuccess(response: BaseResponse<LevelInfo>?) {
                if (response.isSuccess()) {
                    val levelInfoBean = response?.data
                    if (levelInfoBean == null) {
                        binding.layerLv.setVisibleOrGone(false)
                    } else {
                        binding.layerLv.setVisibleOrGone(true)
                        // 到下一个等级需要多少钱，index 是下一个等级对应的 index
                        var nextLevel: IblVipLevelItem? = null
                        var nextLevelNeedCoins = 0

                        val levelList = levelInfoBean.userLevelList
                        if (levelList != null) {
                            // Stops at the first entry whose level equals the user's level, unless
                            // that entry is the last one, so a top-level user or a level missing
                            // from the list leaves nextLevel null. An exception while reading an
                            // entry is printed and the loop goes on to the next entry.
                            for (index in 0 until levelList.size) {
                                val (_, level) = levelList[index]
                                try {
                                    if (levelInfoBean.level == level.toInt()
                                        && index != levelList.size - 1
                                    ) {
                                        nextLevel = levelList[index + 1]
                                        nextLevelNeedCoins = nextLevel.rechargedCoins.toInt()
                                        break
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Falls back to the level-0 flag when getLevelFlagRes returns null.
                        binding.ivLevel.setImageResource(
                            getLevelFlagRes(levelInfoBean.level) ?: R.drawable.minglive_ic_level0_label
                        )

                        val descText: String
                        // Defaults for the top level: progress 100 of 100, a full bar.
                        var max = 100
                        var level = 100
                        if (nextLevel == null) {
                            descText = StringsHelper.getString("level_experience_max")
                            binding.tvNextLevel.text = "My Level >"
                        } else {
                            val experience = StringsHelper.getString("gift_panel_exp")
                            // Shows the coins still needed, the next level's rechargedCoins minus
                            // the user's. Example: next level 500 and user 300 gives 200,
                            // formatted compactly.
                            descText = experience.format(
                                formatCompactNumber((nextLevelNeedCoins - levelInfoBean.rechargedCoins).toLong())
                            )
                            level = levelInfoBean.rechargedCoins
                            // The bar spans the user's coins plus the coins still needed. Example:
                            // 300 recharged and 200 needed give max 500 and progress 300, a bar 60
                            // percent full.
                            max = levelInfoBean.rechargedCoins + levelInfoBean.needRechargeCoins

                            binding.tvNextLevel.text = "LV.${nextLevel.level} >"
                        }

                        binding.pbProgress.max = max
                        binding.pbProgress.progress = level

                        binding.tvLevelDesc.text = descText
                    }
                }
            }
        })

        // Rounded background with a 6 dp corner for the level strip.
        val bgDrawable = RoundRectDrawable.createRoundRect(
            Color.parseColor("#FF2C2449"),
            6.dpToPixels()
        )
        binding.layerLv.background = bgDrawable
        binding.tvNextLevel.setOnClickListener(ActionClickListener.OPEN_USER_LEVEL)

        //点击活动礼物，弹出webview弹框，展示活动信息
        binding.ivGiftActivity.setOnClickListener {
            // Opens activityUrl, which updateActivityBanner sets from the last tapped or selected
            // gift.
            HtmlWebViewAtyHolder.open(activity, "Event details", activityUrl)

        }

        // The promotion dialog opens only when show found promoted goods.
        binding.groupPromotionCountdown.setOnClickListener {
            LiveLogHelper.getInstance().log(LiveLogType.PromotionEnter, BaseEventData())
            promotionGoods?.let {
                MingLivePromotionManager.showPromotionDialog(activity!!)
            }
        }

    }

    // 延迟合并发送待发送的礼物
    fun delayCheckPendingGift(delayTime: Long) {
        // A post that is already scheduled also picks up whatever was added since, because it
        // copies pendingGifts only when it runs.
        if (postPending) {
            LogUtil.getInstance().error(
                TAG,
                " delayCheckPendingGift wait for run postBatchSendGif=$pendingGifts"
            )
            return
        }
        postPending = true
        handler.postDelayed({
            postPending = false
            // Copy, then clear, so requests queued during the network call start a new batch. An
            // empty copy posts nothing.
            val requests = ArrayList(pendingGifts)
            pendingGifts.clear()
            if (requests.isEmpty()) return@postDelayed
            var startTime = System.currentTimeMillis()
            LiveApiService.postSendGiftReq(requests, object : Callback<BaseResponse<List<SendGiftResp>>>() {
                override fun onSuccess(response: BaseResponse<List<SendGiftResp>>?) {
                    Result.success(response).logResult(TraceLogType.SendGiftTotal)
                    if (response == null) return
                    // A null response or null data list ends handling before the trace log.
                    val giftResps = response.data ?: return
                    val endTime = System.currentTimeMillis()
                    LogUtil.getInstance().error(
                        TAG,
                        "delayCheckPendingGift spendTime = " + (endTime - startTime) + response.data?.toString()
                    )
                    for (giftResp in giftResps) {
                        // Each lucky-gift win in a response is passed on as an event carrying the
                        // combo id and channel. A present but empty win list is skipped and the
                        // remaining responses are still handled.
                        if (giftResp.luckWinList != null) {
                            if (giftResp.luckWinList!!.isEmpty()) {
                                continue
                            }
                            // 推送中奖消息
                            for (item in giftResp.luckWinList!!) {
                                val luckyGiftEvent = LuckyGiftEvent()
                                luckyGiftEvent.url = giftResp.comboId
                                luckyGiftEvent.luckyWin = item
                                luckyGiftEvent.text = giftResp.channelId
                                LiveRoomSocketEventCenter.luckyGiftRelay.accept(luckyGiftEvent)
                            }
                        }
                    }
                    LiveLogHelper.getInstance()
                        .logTrace(TraceLogType.SendGiftTotal, LiveTraceLog.withMsg(response.msg))
                }

                // Failures are only logged; the requests have already left pendingGifts and are
                // not queued again.
                override fun onError(t: Throwable) {
                    LogUtil.getInstance().info("delayCheckPendingGift", t.message)
                    Result.failure<Any>(t).logResult(TraceLogType.SendGiftTotal)
                }
            })
        }, delayTime)
    }

    // 更新礼物列表
    fun updateGiftList(tabName: String, gifts: List<GiftItemBean>) {
        // With all tabs shown the list is used as it is; otherwise gifts of type 1 are dropped
        // first, the type for which sendGift reports the luck-gift recharge source. Tabs that have
        // no adapter yet are skipped.
        if (showAllTabs) {
            if (giftPanelAdapter != null && giftPanelAdapter!!.tabAdapters[tabName] != null) {
                giftPanelAdapter!!.tabAdapters[tabName]!!.setGifts(gifts)
            }
        } else {
            val adapter = giftPanelAdapter
            if (adapter != null) {
                val list = ArrayList<GiftItemBean>()
                for (gift in gifts) {
                    if (gift.type != 1) {
                        list.add(gift)
                    }
                }
                if (adapter.tabAdapters[tabName] != null) {
                    adapter.tabAdapters[tabName]!!.setGifts(list)
                }
            }
        }
    }

    /**
     * Posted to the root view, so the balance text is written on the UI thread from whichever
     * thread calls this.
     */
    fun postDiamondsUpdate(diamond: Long) {
        binding.root.post {
            binding.tvDiamonds.text = formatCompactNumber(diamond)
        }
    }

    override fun show() {
        // Reset on each show, so the first visit to Package after opening fetches a new list
        // instead of using the cache.
        packageTabEnabled = true

        val window = this.window
        if (window != null) {
            // Window attributes are set after super.show: the dialog fills the screen, its content
            // sits at the bottom, and the decor has no padding.
            super.show()
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = params
        }
        DiamondsModel.updateDiamondAccount()

        // Reopening while the Package tab is current refetches its list into the adapter and the
        // cache.
        if (currentTabName == "Package") {
            updatePackageGiftList()
        }

        // countdownSeconds is used as a page index here, applied 300 ms after showing.
        countdownSeconds?.let { countdownSeconds ->
            if (countdownSeconds > 0) {
                binding.giftPager.postDelayed({
                    binding.giftPager.currentItem = countdownSeconds
                }, 300L)
            }
        }

        // 显示限时优惠倒计时
        promotionGoods = MingLivePromotionManager.findPromotedGoods()
        // Promoted goods are looked up on every show; when found, the countdown text starts blank
        // and is filled by promotionCountdownObserver, which is observed with the activity as
        // lifecycle owner.
        if (promotionGoods == null) {
            binding.groupPromotionCountdown.setVisibleOrGone(false)
        } else {
            binding.groupPromotionCountdown.setVisibleOrGone(true)
            binding.tvPromotionCountdown.text = ""
            PromotionGoodsCountdown.lessTimeLiveData.observe(activity!!, promotionCountdownObserver)
        }
    }

    private fun updatePackageGiftList() {
        // Refetches only when the loaded tabs include one with value "package"; the list is stored
        // under the name "Package".
        val packageTab = tabs.firstOrNull { it.value == "package" }
        if (packageTab != null) {
            LiveGiftModel.instance.requestGiftList("package", object : LiveGiftModel.CallBack {
                override fun onGiftsLoaded(gifts: List<GiftItemBean>) {
                    updateGiftList("Package", gifts)
                    tabGiftCache["Package"] = gifts
                }
            })
        }
    }

    /**
     * Checks the cost against the cached balance, lowers that balance, then starts or extends the
     * combo and schedules a batch post. The cost is price times defaultBatch: price 10 and batch 5
     * need 50, so a balance of 40 opens recharge and ends any open combo instead.
     */
    fun sendGift(giftItem: GiftItemBean) {
        LogUtil.getInstance().error(TAG, "sendGift amount" + giftItem.defaultBatch + " ,giftItem.price" + giftItem.price)
        val needDiamonds = giftItem.price!! * giftItem.defaultBatch
        LogUtil.getInstance().error(TAG, "sendGift amount needDiamonds=$needDiamonds")
        if (DiamondsModel.cachedAvailableDiamond < needDiamonds) {
            openRecharge(if (giftItem.type == 1) "auto_not_enough_luck_gift" else "auto_not_enough_gift", false)
            val oldReq = currentGiftReq
            if (oldReq != null) {
                oldReq.comboState = false
                currentGiftReq = null
                currentGiftItem = null
                binding.comboContainer.hide()
            }
            return
        }
        binding.imgComboCover.stopAnimation(true)
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(100)
        // The cached balance is lowered right away so the panel shows the spend before the server
        // answers. It is lowered only while it is at or above the cost, so the local value never
        // drops below zero.
        if (giftItem.price != null) {
            val min = giftItem.price!! * giftItem.defaultBatch
            if (DiamondsModel.cachedAvailableDiamond >= min) {
                DiamondsModel.cachedAvailableDiamond -= min
            }
        }
        postDiamondsUpdate(DiamondsModel.cachedAvailableDiamond)

        // A first tap posts almost at once (10 ms); taps while a combo request exists wait 1600
        // ms.
        val duration = if (currentGiftReq == null) 10L else 1600L
        // Same gift as the open combo: only its amount grows, by defaultBatch, and the request is
        // not queued again; the grown total is carried as lastCount in the closing request that
        // the combo-end listener queues.
        if (giftItem.giftCode == currentGiftReq?.giftCode) {
            currentGiftReq!!.amount = currentGiftReq!!.amount + giftItem.defaultBatch
        } else {
            // A different gift ends the previous combo without queuing a closing request for it.
            currentGiftReq?.let {
                it.comboState = false
                currentGiftItem = null
                binding.comboContainer.hide()
            }
            // New combo: a fresh 32-character id, step and amount both equal to defaultBatch, and
            // lastCount 0.
            val giftReq = SendGiftReq()
            giftReq.comboId = generateComboId()
            giftReq.comboState = true
            giftReq.giftCode = giftItem.giftCode
            giftReq.channelId = channelId
            giftReq.callChannelName = callChannelName
            giftReq.fromUserId = AccountModel.userId
            giftReq.toUserId = toUserId
            giftReq.step = giftItem.defaultBatch.toLong()
            giftReq.amount = giftItem.defaultBatch.toLong()
            giftReq.lastCount = 0
            giftReq.lastComboTime = System.currentTimeMillis()
            giftReq.source = 0
            currentGiftReq = giftReq
            currentGiftItem = giftItem
            pendingGifts.add(giftReq)
        }
        // The number shown is lastCount plus amount, e.g. 3 after three taps of a batch-1 gift in
        // one combo.
        currentGiftReq?.let {
            val comboEvent = ComboEvent()
            comboEvent.comboId = it.comboId
            comboEvent.giftBean = giftItem
            comboEvent.lastComboTime = it.lastComboTime
            comboEvent.curNeedDisplayNum = it.lastCount + it.amount
            binding.tvComboNum.setTextContent((it.lastCount + it.amount).toString() + " ")
            binding.giftItem = giftItem
            binding.comboContainer.showCombo()

            val userGiftBean = UserGiftBean()
            userGiftBean.senderName = AccountModel.userName
            userGiftBean.senderUrl = AccountModel.userAvatarUrl
            userGiftBean.senderId = AccountModel.userId
            //直播间中立即显示自己发送的礼物信息
            LiveRoomSocketEventCenter.comboEventRelay.accept(comboEvent)
        }

        delayCheckPendingGift(duration)
        // With autoDismiss the panel closes after each send that passed the balance check.
        if (autoDismiss) this.dismiss()
    }

    /**
     * Sends one batch of a package item; nothing happens for a null gift or one without
     * packageGiftItemBean.
     */
    fun sendPackageGift(giftItem: GiftItemBean?) {
        giftItem?.packageGiftItemBean?.let {
            val sendGiftInfo = SendGiftInfo(
                callChannelName,
                channelId,
                it.giftInfo.defaultBatch,
                it.itemId,
                toUserId,
                it.type
            )
            // successAmount is subtracted from quantity and shown as the combo number. The
            // subtraction happens only when successAmount is nonzero and not above the stock,
            // checked and written under the dialog's lock.
            LiveGiftModel.instance.sendPackageGift(sendGiftInfo, { successAmount ->
                val consumed = synchronized(this@GiftPanelPopupDialog2) {
                    if (successAmount != 0 && it.quantity >= successAmount) {
                        it.quantity = it.quantity - successAmount
                        true
                    } else {
                        false
                    }
                }
                if (!consumed) {
                    logPackageGift(false)
                } else {
                    // Items left: the count shows the smaller of the stock and defaultBatch.
                    // Example: 2 left with defaultBatch 5 shows 2.
                    if (it.quantity > 0) {
                        giftPanelAdapter?.refreshAdapters()
                        val defaultBatch = it.giftInfo.defaultBatch
                        val count = if (it.quantity < defaultBatch) it.quantity else defaultBatch
                        it.updateBatchAmount()
                        countSelectWindow.setCounts(it.giftInfo.batchAmount, binding.llCount)
                        binding.tvCount.text = count.toString()
                    } else {
                        // Stock used up: the list adapter of the current tab, chosen by
                        // currentTabName, is cleared and the count resets to 1.
                        val adapter = giftPanelAdapter
                        if (adapter != null) {
                            val tabName = currentTabName
                            if (adapter.tabAdapters[tabName] != null) {
                                adapter.tabAdapters[tabName]!!.clear()
                            }
                        }
                        binding.tvCount.text = "1"
                    }
                    val comboEvent = ComboEvent()
                    comboEvent.comboId = generateComboId()
                    val giftBean = it.toGiftItemBean()
                    comboEvent.giftBean = giftBean
                    binding.giftItem = giftBean
                    comboEvent.lastComboTime = System.currentTimeMillis()
                    comboEvent.curNeedDisplayNum = successAmount.toLong()
                    binding.tvComboNum.setTextContent(successAmount.toString())

                    val userGiftBean = UserGiftBean()
                    userGiftBean.senderName = AccountModel.userName
                    userGiftBean.senderUrl = AccountModel.userAvatarUrl
                    userGiftBean.senderId = AccountModel.userId
                    LiveRoomSocketEventCenter.comboEventRelay.accept(comboEvent)
                    logPackageGift(true)
                    // Emitted on the Default dispatcher; the job is kept so dismiss can cancel an
                    // emission still in progress.
                    sendJob = CoroutineScope(Dispatchers.Default).launch {
                        EventCenter.packageGiftSentFlow.emit(successAmount)
                    }
                }
            }, {
                // Failure path: a generic error toast and a fail log; quantity is left unchanged.
                ToastUtils.showToast(StringsHelper.getString("error"))
                logPackageGift(false)
            })
        }
    }

    /**
     * A random UUID without dashes: 32 hex characters.
     */
    fun generateComboId(): String {
        return UUID.randomUUID().toString().replace("-", "", true)
    }

    /**
     * buyFrom names where the recharge was opened from; autoClose is passed on to the recharge
     * dialog.
     */
    fun openRecharge(buyFrom: String, autoClose: Boolean) {
        LiveLogHelper.getInstance().log(LiveLogType.LiveGiftPopClickRecharge, BaseEventData())
        RechargeDialogHolder.show2(activity!!, autoClose, buyFrom)
    }

    /**
     * The gift's own fields win, and a package item falls back to its giftInfo. A picture hides
     * the tip row, which shows only when there is no picture and the tip text is not empty.
     */
    fun updateActivityBanner(giftItem: GiftItemBean?) {
        val activityPic = giftItem?.activityPic ?: giftItem?.packageGiftItemBean?.giftInfo?.activityPic
        if (activityPic.isNullOrEmpty()) {
            binding.ivGiftActivity.setVisibleOrGone(false)
            val tip = (giftItem?.activity ?: giftItem?.packageGiftItemBean?.giftInfo?.activity)
            if (tip.isNullOrEmpty()) {
                binding.llGitNormalTip.setVisibleOrGone(false)
            } else {
                binding.llGitNormalTip.setVisibleOrGone(true)
                binding.tvGiftTip.text = tip
            }
        } else {
            binding.ivGiftActivity.setVisibleOrGone(true)
            binding.ivGiftActivity.loadUrlIntoImageView(activityPic)
        }

        // Updated even when no picture is shown, so activityUrl always matches the last gift
        // passed in.
        activityUrl = giftItem?.activityUrl ?: giftItem?.packageGiftItemBean?.giftInfo?.activityUrl
    }

    override fun dismiss() {
        super.dismiss()
        sendJob?.cancel()
    }

    fun setPackageIcon(iconEnabled: Boolean) {
        if (iconEnabled) {
            binding.btnPackage.setImageResource(R.drawable.minglive_ic_gift_package_sel)
        } else {
            binding.btnPackage.setImageResource(R.drawable.minglive_ic_gift_package)
        }
    }

    // 监听数量变化
    fun initSelectCount() {
        // A picked count is written to the count label and passed to selectPosition on the list
        // adapter of every tab that has one.
        countSelectWindow.countSelectListener = object : OnCountSelectListener {
            override fun onCountSelected(count: Int) {
                LiveLogHelper.getInstance()
                    .log(LiveLogType.LiveGiftPopSwitchNumber, BaseEventData())
                binding.tvCount.text = count.toString()
                val adapter = giftPanelAdapter
                if (adapter != null) {
                    for (i in 0 until adapter.tabs.size) {
                        if (adapter.tabAdapters[adapter.tabs[i].name] != null) {
                            adapter.tabAdapters[adapter.tabs[i].name]!!
                                .selectPosition(count)
                        }
                    }
                }
            }
        }
        countSelectWindow.setOnDismissListener(GiftPanelDismissListener(this))
    }

    //切换礼物页面，同时请求礼物列表
    fun switchTab(positon: Int, cachedTabs: List<GiftTab>) {
        // Positions past the cached list skip the logging and the fetch but still move the pager
        // and set the icon below.
        if (positon < cachedTabs.size) {
            val tab = cachedTabs[positon]
            val gifValue = tab.value.orEmpty()
            var gifttabName = tab.name.orEmpty()
            // Tab switches are logged as old -> new name only when the name changes.
            if (gifttabName != currentTabName) {
                LiveLogHelper.getInstance().log(
                    LiveLogType.LiveGiftPopSwitch,
                    roomId?.let { LiveGiftPopSwitchLog(it, "${currentTabName} -> $gifttabName") } ?: BaseEventData())
                currentTabName = gifttabName
            }
            // The cache serves any tab but Package, and Package only once it has been fetched
            // since show; an empty cached list still triggers a request.
            if ((gifttabName != "Package" || !packageTabEnabled) && tabGiftCache.containsKey(tab.name)) {
                val giftList = tabGiftCache[gifttabName]
                if (giftList!!.isNotEmpty()) {
                    setPackageIcon(tabs[positon].name == "Package")
                    binding.giftPager.currentItem = positon
                    return
                }
            }
            // Marks Package as fetched for this showing before the response arrives.
            if (gifttabName == "Package") {
                packageTabEnabled = false
            }
            LiveGiftModel.instance.requestGiftList(gifValue, object : LiveGiftModel.CallBack {
                override fun onGiftsLoaded(gifts: List<GiftItemBean>) {
                    updateGiftList(gifttabName, gifts)
                    tabGiftCache[gifttabName] = gifts
                }
            })
        }
        setPackageIcon(tabs[positon].name == "Package")
        binding.giftPager.currentItem = positon
    }

    /**
     * Builds the tab strip and the pager from the loaded tabs and fetches the first tab. An empty
     * list adds a single gift tab to whatever tabs already holds.
     */
    fun initTab(cachedTabs: List<GiftTab>) {
        if (cachedTabs.isEmpty()) {
            tabs.add(GiftTab().apply {
                name = StringsHelper.getString("gift")
                value = "gift"
            })
        } else {
            tabs.clear()
            tabs.addAll(cachedTabs)
        }

        // 隐藏在列表的包裹，并作为固定按钮显示
        val packageTab = tabs.firstOrNull { it.name == "Package" }
        // The Package tab is taken out so the strip adapter, built next from a copy, does not list
        // it, and it is put back at the end of tabs afterwards.
        if (packageTab != null) {
            tabs.remove(packageTab)
            binding.btnPackage.setVisibleOrGone(true)

        } else {
            binding.btnPackage.setVisibleOrGone(false)
        }

        val tabAdapter = GiftTabAdapter(activity!!, ArrayList(tabs))

        this.tabAdapter = tabAdapter
        binding.rvTabs.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.rvTabs.adapter = this.tabAdapter
        // Strip taps pass cachedTabs, the list as loaded, to switchTab.
        this.tabAdapter?.itemClickListener = GiftTabAdapter.OnItemClickListener { position ->
            switchTab(position, cachedTabs)
        }

        if (packageTab != null) tabs.add(packageTab)

        // 初始化 ViewPager
        giftPanelAdapter = GiftPanelAdapter(
            activity, tabs
            , object : GiftListAdapter.OnGiftClickListener {
                // Handles a tap on a gift. An outside callback takes precedence, then package
                // items go to sendPackageGift, and any other gift moves the combo button over the
                // item and goes to sendGift.
                override fun onGiftClick(giftItem: GiftItemBean?, itemView: View) {
                    callback?.let { cb ->
                        selectedGift = giftItem
                        if (!cb.onGiftSelected(giftItem)) cb.onSendGift()
                        return
                    }
                    if (giftItem?.packageGiftItemBean != null) {
                        //背包，道具赠送
                        binding.comboContainer.visibility = View.GONE
                        sendPackageGift(giftItem)
                        return
                    }
                    giftItem?.let { gift ->
                        LiveLogHelper.getInstance().log(
                            LiveLogType.LiveGiftPopClickSend, roomId?.let {
                                LiveGiftPopClickGift(
                                    it,
                                    gift.giftName ?: "null",
                                    gift.defaultBatch
                                )
                            } ?: BaseEventData())
                        val itemViewLocationOnWindow = IntArray(2)
                        val itemViewLocationOnScreen = IntArray(2)
                        itemView.getLocationInWindow(itemViewLocationOnWindow) //以窗口为基准，x,y
                        itemView.getLocationOnScreen(itemViewLocationOnScreen) //以屏幕为基准，x,y

                        LogUtil.getInstance()
                            .info(
                                TAG,
                                "getLocationInWindow,itemView.x=" + itemViewLocationOnWindow[0] + ",itemView.y=" + itemViewLocationOnWindow[1]
                            )
                        LogUtil.getInstance()
                            .info(
                                TAG,
                                "getLocationOnScreen,itemView.x=" + itemViewLocationOnScreen[0] + ",itemView.y=" + itemViewLocationOnScreen[1]
                            )
                        LogUtil.getInstance()
                            .info(
                                TAG,
                                "getNavigationBarCurrentHeight=" + DisplayUtils.getNavigationBarHeightIfShown(
                                    context
                                )
                            )
                        // The combo button is a square 20 dp wider than the item and shifted 10 dp
                        // left, so it overhangs the item by 10 dp on each side. Example: a 200 px
                        // item at density 3 gives a 260 px square starting 30 px left of the item.
                        val layoutWidth = itemView.getWidth()
                        val doubleWidth = layoutWidth + Utils.dp2px(context, 20f)
                        val params = ConstraintLayout.LayoutParams(doubleWidth.toInt(), doubleWidth.toInt())

                        val location11 = IntArray(2)
                        binding.clyGiftPannel.getLocationInWindow(location11) // 把视图在它父 window 里的位置放到 location 数组里
                        // Top is the item's window y minus the panel's, an offset inside the
                        // panel; the start margin uses the item's window x directly.
                        params.topMargin =
                            itemViewLocationOnWindow[1] - location11[1]
                        params.marginStart =
                            itemViewLocationOnWindow[0] - Utils.dp2px(context, 10f).toInt()
                        params.topToTop = R.id.cly_gift_pannel
                        params.startToStart = R.id.cly_gift_pannel
                        binding.comboContainer.layoutParams = params

                        // Kept so the combo button can resend it.
                        selectedGift = gift
                        sendGift(gift)
                    }

                }

                // Selection feedback for a tap, with no send: count label, activity banner,
                // release on the other tabs' adapters and the count picker options.
                override fun onGiftClickWithTab(
                    giftItem: GiftItemBean?,
                    itemView: View,
                    giftTab: GiftTab?
                ) {
                    var defaultBatch = 1
                    var batchAmount: List<Int>? = null
                    var giftName: String? = null

                    if (giftItem?.packageGiftItemBean != null) {
                        defaultBatch = giftItem.packageGiftItemBean?.giftInfo?.defaultBatch ?: 1
                        batchAmount = giftItem.packageGiftItemBean?.giftInfo?.batchAmount
                        giftName = giftItem.packageGiftItemBean?.giftInfo?.giftName
                    } else {
                        defaultBatch = giftItem?.defaultBatch ?: 1
                        batchAmount = giftItem?.batchAmount
                        giftName = giftItem?.giftName
                    }
                    updateActivityBanner(giftItem)
                    binding.tvCount.text = defaultBatch.toString()

                    val adapter = giftPanelAdapter
                    if (adapter != null) {
                        for (i in 0 until adapter.tabs.size) {
                            if (adapter.tabs[i].name != giftTab?.name) {
                                if (adapter.tabAdapters[adapter.tabs[i].name] != null) {
                                    adapter.tabAdapters[adapter.tabs[i].name]!!
                                        .release()
                                }
                            }
                        }
                    }

                    // Picker options come from the gift's own batchAmount, else from the global
                    // batchAmounts; if both are empty the picker keeps its previous options.
                    if (giftItem != null) {
                        if (!batchAmount.isNullOrEmpty()) {
                            countSelectWindow.setCounts(batchAmount, binding.llCount)
                        } else {
                            // 如果没有配置，使用全局配置的
                            if (!batchAmounts.isNullOrEmpty()) {
                                countSelectWindow.setCounts(batchAmounts, binding.llCount)
                            }
                        }

                    }
                    LiveLogHelper.getInstance().log(
                        LiveLogType.LiveGiftPopClickGift, roomId?.let {
                            LiveGiftPopClickGift(
                                it,
                                giftName ?: "null",
                                defaultBatch
                            )
                        } ?: BaseEventData())
                }
            }
        )
        binding.giftPager.adapter = giftPanelAdapter
        binding.giftPager.currentItem = 0 // 默认 tab0
        // The first loaded tab decides the initial fetch; if none loaded, the gift tab added above
        // is used.
        val firstTab = cachedTabs.getOrNull(0) ?: tabs[0]
        var giftCategory: String = firstTab.value ?: "gift"
        currentTabName = firstTab.name ?: "gift"
        // Fetching package here counts as its fetch for this showing.
        if (giftCategory == "package") {
            packageTabEnabled = false
        }
        LiveGiftModel.instance.requestGiftList(
            giftCategory,
            object : LiveGiftModel.CallBack {
                override fun onGiftsLoaded(gifts: List<GiftItemBean>) {
                    // When the first tab is Package, its first gift (index 0) is selected, and the
                    // list is not put in tabGiftCache.
                    if (giftCategory == "package") {
                        selectGift(gifts, 0)
                        updateGiftList(firstTab.name!!, gifts)
                        return
                    }
                    // Unlock check: type 1 compares the account level, type 4 the aristocrat
                    // level, 0 or null is always open, and any other type counts as locked.
                    // Example: unlockType 1, unlockLevel 5 and level 3 is locked; with no unlocked
                    // gift the index is -1 and selectGift does nothing.
                    val level = AccountModel.accountInfo?.userInfo?.level ?: 0
                    val aristocratLevel = LiveUserExtraInfoModel.userInfoExtra?.aristocratLevel ?: 0
                    // 默认选中第一个已解锁的礼物
                    val index = gifts.indexOfFirst { gift ->
                        when (gift.unlockType) {
                            1 -> level >= (gift.unlockLevel ?: 0L)
                            4 -> aristocratLevel >= (gift.unlockLevel ?: 0L)
                            0, null -> true
                            else -> false
                        }
                    }
                    selectGift(gifts, index)
                    updateGiftList(firstTab.name!!, gifts)
                    tabGiftCache[firstTab.name!!] = gifts
                }
            })

        // 监听页面切换，记录信息
        binding.giftPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A page change logs the tab switch, moves the strip's selection to the page and calls
            // switchTab to show cached or fetched gifts.
            override fun onPageSelected(position: Int) {
                if (position < cachedTabs.size) {
                    val newGiftCategory = cachedTabs[position]
                    val newGifValue = newGiftCategory.value
                    val newGifttabName = newGiftCategory.name ?: ""
                    if (newGifttabName != currentTabName) {
                        LiveLogHelper.getInstance().log(LiveLogType.LiveGiftPopSwitch,
                            roomId?.let { LiveGiftPopSwitchLog(it, "${currentTabName} -> $newGifttabName") } ?: BaseEventData())
                        currentTabName = newGifttabName
                    }
                }

                setPackageIcon(tabs[position].name == "Package")
                val adapter = tabAdapter
                // Only the old and new strip items are redrawn.
                if (adapter != null && position >= 0) {
                    val oldSelectPos = adapter.selectedPosition
                    if (oldSelectPos != position) {
                        adapter.selectedPosition = position
                        adapter.notifyItemChanged(oldSelectPos)
                        adapter.notifyItemChanged(adapter.selectedPosition)
                    }
                }
                binding.rvTabs.scrollToPosition(position)
                switchTab(position, cachedTabs)

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.giftPager.offscreenPageLimit = tabs.size  // 全部tab，不然有的tab请求不到礼物
    }

    //根据礼物索引选中礼物
    fun selectGift(gifts: List<GiftItemBean?>, selGiftIndex: Int) {
        // Returns for an empty list or an index out of range, such as the -1 from a list with no
        // unlocked gift.
        if (gifts.isEmpty() || selGiftIndex < 0 || gifts.size <= selGiftIndex) return
        val item = gifts.getOrNull(selGiftIndex)
        item?.isSelect = true

        val pagerAdapter = giftPanelAdapter
        // Only the first tab's list adapter receives removeAt with the index.
        if (pagerAdapter != null && pagerAdapter.tabs.isNotEmpty()) {
            val tabName = pagerAdapter.tabs[0].name
            val adapter = pagerAdapter.tabAdapters[tabName]
            adapter?.removeAt(selGiftIndex)
        }

        // The count label takes the package item's defaultBatch for package gifts, else the gift's
        // own, and 1 when it is missing.
        if (item?.packageGiftItemBean == null) {
            binding.tvCount.text = (item?.defaultBatch ?: 1).toString()
        } else {
            binding.tvCount.text =
                (item.packageGiftItemBean?.giftInfo?.defaultBatch ?: 1).toString()
        }
        updateActivityBanner(item)
    }

    /**
     * Logs a package send as success or fail.
     */
    fun logPackageGift(success: Boolean) {
        LiveLogHelper.getInstance()
            .log(LiveLogType.LivePackageGift, ResultEventData(if (success) "success" else "fail"))
    }

    companion object {
        private const val TAG = "GiftPanelPopupDialog2"
    }

}
