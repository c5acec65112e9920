/*
 * Holds the live-feature strategy as process-wide mutable switches, which applyStrategy fills from
 * a LiveStrategy. loadStrategy runs only for a logged-in user. With loadLocal it reads a cached
 * JSON file on an IO thread, applies it and then refreshes from the network; otherwise it goes
 * straight to the network. LocalStrategyObserver and NetworkStrategyCallback call back into
 * applyStrategy and logStrategy, so the fields always reflect the last strategy applied. The
 * object also keeps the official-account id set behind isOfficialAccount and builds token-carrying
 * page URLs.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.biz.live.barrage.BarrageManager
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.GuideConfig
import com.fensara.live.biz.live.LiveStrategy
import com.fensara.live.biz.live.PkConfig
import com.fensara.live.biz.live.WallTag
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.StrategyLog
import com.fensara.live.utils.appendTokenParam
import com.uc.common.util.os.ApplicationContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

object LiveStrategyModel {
    /**
     * instance and getInstance return the object itself, for callers written in the Java style.
     */
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    enum class RechargeDialogType {
        DIALOG_TYPE_EXCHANGE_COINS,
        DIALOG_TYPE_EXCHANGE_DIAMONDS,
        DIALOG_TYPE_RECHARGE
    }

    /**
     * This switch and the ones below stay false until applyStrategy copies the server values in.
     */
    @JvmField
    var showImPop: Boolean = false

    @JvmField
    var showSlideLive: Boolean = false

    @JvmField
    var isMinimizeEnabled: Boolean = false

    @JvmField
    var isAudioMixingEnabled: Boolean = false

    @JvmField
    var emojiEnabled: Boolean = false

    @JvmField
    var backgroundEnabled: Boolean = false

    @JvmField
    var isGameKingEnabled: Boolean = false

    @JvmField
    var isLuckySpinDisabled: Boolean = false

    @JvmField
    var isTargetRestricted: Boolean = false

    @JvmField
    var isTaskMode: Boolean = false

    @JvmField
    var isHostCenterEnabled: Boolean = false

    /** The host-center strategy is on: invite links are asked for that page ("5" rather than "4"). */
    fun isStrategyEnabled() = isHostCenterEnabled
    fun isNewStrategy() = isStrategyEnabled()

    /**
     * These getters read the backing field on each call, so they follow later strategy updates.
     */
    val minimizeEnabled get() = isMinimizeEnabled
    val musicEnabled get() = isMusicEnabled
    val isRoomMusicEnabled get() = isMusicEnabled

    @JvmField
    var clearScreenSwitch: Boolean = false

    /**
     * The diamond seller opens its native home page instead of the H5 one.
     */
    @JvmField
    var diamondSellerHomeEnabled: Boolean = false
    val isDiamondSellerEnabled: Boolean get() = diamondSellerHomeEnabled

    /**
     * The audience co-host (connect mic) entry is offered.
     */
    @JvmField
    var isConnectMicEnable: Boolean = false
    var ispOff: Boolean = false
    val isRtmpStrategyEnabled: Boolean get() = isConnectMicEnable

    @JvmField
    val wallTagLiveData: MutableLiveData<List<WallTag?>?> = MutableLiveData()
    /**
     * Filled only while empty, so only the first strategy that carries a wall-tag list sets the
     * tags.
     */
    private val liveWallTagList = ArrayList<WallTag?>()

    /**
     * Holds "1v1" until the first strategy arrives, and applyStrategy then rebuilds it from
     * scratch.
     */
    @JvmField
    var roomTypes: ArrayList<String?> = arrayListOf("1v1")


    /**
     * 3 is also the fallback when a strategy leaves the limit null.
     */
    @JvmField
    var liveCallPendentLimit: Int = 3

    /**
     * Null means no strategy has been applied yet.
     */
    var barrageEnabled: Boolean? = null

    @JvmField
    var guideConfig: GuideConfig? = null

    var pkConfig: PkConfig? = null
    var audienceListSwitch: Boolean = false
    var isMusicEnabled: Boolean = false

    // Diamond seller and game diamond switches, off until a strategy turns them on.
    var useNativeDiamondSeller: Boolean = false
    var resellerCenterEnabled: Boolean = false
    val isReseller get() = resellerCenterEnabled
    var gameDiamondEnabled: Boolean? = null
    var showInviteReward: Boolean? = null

    /** Gift packs can be sent in private chats. */
    var isGiftPackEnabled: Boolean = false

    /**
     * Copies a strategy into the fields, runs the callback with true, and logs the load time when
     * a start time is given.
     */
    @JvmStatic
    fun applyStrategy(from: String?, data: LiveStrategy, startTime: Long?, callback: Function1<Boolean, Unit>?) {
        // Example: roomTypes ["1v1","pk"] and power "vip" give ["1v1","pk","vip"]. A null list and
        // an empty power give [].
        val typeList = data.roomTypes
        if (typeList != null) {
            roomTypes = ArrayList(typeList)
        } else {
            roomTypes = ArrayList()
        }
        val power = data.power
        if (power != null && !power.isEmpty()) {
            roomTypes.add(power)
        }
        val wallTagList = data.liveWallTagList
        if (wallTagList != null && liveWallTagList.isEmpty()) {
            liveWallTagList.addAll(wallTagList)
            // Posts the shared list itself, so observers receive the same instance that this
            // object holds.
            wallTagLiveData.postValue(liveWallTagList)
        }
        val coinsPopover = data.coinsPopover
        if (coinsPopover >= 0) {
        }
        val diamondPopover = data.diamondPopover
        if (diamondPopover >= 0) {
        }
        val promotionGoodsMoneyTrigger = data.promotionGoodsMoneyTrigger
        if (promotionGoodsMoneyTrigger >= 0) {
        }
        val moneyExchangeScale = data.moneyExchangeScale
        if (moneyExchangeScale >= 0) {
        }
        showImPop = data.showImPop
        showSlideLive = data.showSlideLive
        isMinimizeEnabled = data.isMinimizeEnabled
        isTaskMode = data.isTaskMode
        isHostCenterEnabled = data.isHostCenterEnabled
        isAudioMixingEnabled = data.isAudioMixingEnabled
        emojiEnabled = data.emojiEnabled
        backgroundEnabled = data.backgroundEnabled
        isGameKingEnabled = data.isGameKingEnabled
        isLuckySpinDisabled = data.isLuckySpinDisabled
        isTargetRestricted = data.isTargetRestricted
        clearScreenSwitch = data.clearScreenSwitch
        diamondSellerHomeEnabled = data.diamondSellerHomeEnabled
        isConnectMicEnable = data.connectMicEnable
        ispOff = data.ispOff
        liveCallPendentLimit = data.liveCallPendentLimit ?: 3
        guideConfig = data.guideConfig
        pkConfig = data.pkConfig
        audienceListSwitch = data.audienceListSwitch
        barrageEnabled = data.barrageEnabled
        // The room barrage poll runs once the strategy allows barrages.
        BarrageManager.startBarrageFetch()
        isMusicEnabled = data.musicEnabled
        isGiftPackEnabled = data.giftPackEnabled
        showInviteReward = data.showInviteReward
        val officialAccount = data.officialAccount
        // The set is cleared first so that ids the server drops disappear. Nulls from the server
        // are skipped, and the two built-in ids are always added back.
        officialAccountIds.clear()
        if (officialAccount != null) {
            officialAccountIds.addAll(officialAccount.filterNotNull())
        }
        officialAccountIds.add(primaryOfficialAccountId)
        officialAccountIds.add(secondaryOfficialAccountId)
        RCManager.getInstance()
            .cleanStrategyConversations()
        if (officialAccount != null) {
            for (accountId in officialAccount) {
            }
        }
        callback?.invoke(true)
        // Example: a load started at 1000 ms of elapsedRealtime and applied at 1250 logs a
        // duration of 250.
        startTime?.let {
            val duration: Long = SystemClock.elapsedRealtime() - it
            LiveLogHelper.getInstance().log(LiveLogType.Strategy, StrategyLog(roomTypes, from, duration))
        }
    }

    /**
     * Logs the current room types, the given reason in place of a source name, and startTime
     * exactly as passed.
     */
    @JvmStatic
    fun logStrategy(from: String, startTime: Long) {
        LiveLogHelper.getInstance().log(LiveLogType.Strategy, StrategyLog(roomTypes, from, startTime))
    }

    /**
     * startTime is taken before any work so that the log covers file or network time.
     */
    fun loadStrategy(loadLocal: Boolean, callback: Function1<Boolean, Unit>?) {
        val startTime = SystemClock.elapsedRealtime()
        // When logged out, the callback gets false and nothing is read or requested.
        if (!AccountModel.isLogin) {
            callback?.invoke(false)
            return
        }
        DiamondsModel.updateDiamondAccount()
        if (loadLocal) {
            // A missing cache file falls back to the network with the same callback and start
            // time.
            val dest = File(ApplicationContext.getInstance().filesDir, "live_strategy.txt")
            if (!dest.exists()) {
                loadNetworkStrategy(callback, startTime)
                return
            }
            // Reading and parsing run on an IO thread, and the result is delivered on the main
            // thread. A read or parse failure reaches the observer's onError, which then loads
            // from the network.
            Observable.just(dest).map {
                val content = String(it.readBytes())
                Gson().fromJson(content, LiveStrategy::class.java)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LocalStrategyObserver(callback, startTime))
        } else {
            loadNetworkStrategy(callback, startTime)
        }
    }

    /**
     * This id and the next are put into officialAccountIds on every apply, whatever the server
     * sends.
     */
    @JvmField
    val primaryOfficialAccountId = "1650025224328052736"

    @JvmField
    val secondaryOfficialAccountId = "1678592616347860992"
    // Customer service chats go to the primary official account.
    val customerServiceId get() = primaryOfficialAccountId
    val csUserId get() = customerServiceId
    /**
     * Empty until the first applyStrategy, so before then no id counts as official.
     */
    val officialAccountIds: HashSet<String> = HashSet()

    /**
     * Holds the same id as secondaryOfficialAccountId.
     */
    @JvmField
    val presetAccountIds: HashSet<String> = hashSetOf("1678592616347860992")

    /**
     * A null id is never found, because nulls are filtered out before ids are added.
     */
    @JvmStatic
    fun isOfficialAccount(userId: String?): Boolean {
        return officialAccountIds.contains(userId)
    }

    /** Official accounts other than the preset ones only post notices: their chats take no input. */
    @JvmStatic
    fun isHiddenTarget(targetId: String?): Boolean = isOfficialAccount(targetId) && targetId !in presetAccountIds

    /** A link sent by an official account opens as an official link. */
    @JvmStatic
    fun isOfficialLink(targetId: String?): Boolean = isOfficialAccount(targetId)

    @JvmStatic
    val rankingUrl: String?
        get() {
            try {
                return "https://newactivity.livehost.example/ranking".appendTokenParam()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    @JvmStatic
    fun getRankUrl(): String? = rankingUrl

    /**
     * The lucky wheel page, with the user's token.
     */
    fun getWebPageUrl(): String? = "https://newactivity.liveapp.example/wheel".appendTokenParam()

    fun refreshStrategy(loadLocal: Boolean, callback: Function1<Boolean, Unit>?) = loadStrategy(loadLocal, callback)

    /**
     * The reply goes to NetworkStrategyCallback. A null startTime turns off every timing or
     * failure log for this load.
     */
    fun loadNetworkStrategy(callback: Function1<Boolean, Unit>?, startTime: Long?) {
        LiveApiService.getUserLiveStrategy(NetworkStrategyCallback(callback, startTime))
    }
}
