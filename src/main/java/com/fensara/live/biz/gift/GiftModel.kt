/*
 * Holds gift lists that the callbacks in this package replace when responses arrive. Each
 * room-state event refetches the full and activity gift lists, updateUserSupportGiftList loads a
 * user's activity gifts, and logGiftResponse reports send results to stats.
 */
package com.fensara.live.biz.gift

import android.annotation.SuppressLint
import android.text.TextUtils
import com.fensara.live.app.EventCenter
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.network.ApiService
import com.fensara.live.utils.logger.GiftLog
import com.fensara.live.utils.logger.LogType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object GiftModel {
    /**
     * Null until GiftListCallback first succeeds; after that it holds only gifts whose code is a
     * key of giftDisplayMap.
     */
    var giftList: MutableList<GiftSend>? = null
    var giftDisplayMap= GiftDisplay.giftDisplay//礼物显示映射表
    val giftDisplays get() = giftDisplayMap

    @JvmField
    val instance = this
    var userActivityGiftList: ArrayList<GiftSend>? = null

    var activityShowGiftList: ArrayList<GiftSend>? = null

    // 每次收到事件都重新拉取礼物列表和活动礼物列表
    @SuppressLint("CheckResult")
    fun init() = staticInit()

    fun staticInit() {
        EventCenter.roomStateRelay.subscribe {
            ApiService.fetchGiftList(GiftListCallback())
            ApiService.fetchActivityShowGiftList(ActivityShowGiftListCallback())
        }
    }

    /** An activity gift: it has no bundled image and is shown by its thumbnail from the activity gift list. */
    fun isSendGift(giftCode: String?): Boolean = giftCode != null && isSpecialGiftCode(giftCode)

    fun isSpecialGiftCode(giftCode: String): Boolean {
        // 世界杯足球礼物,世界杯冠军
        return (TextUtils.equals(giftCode, "worldcup_football")
                || TextUtils.equals(giftCode, "worldcup_trophy")
                ||
                //活动礼物，开头为"act_gift_"
                (!TextUtils.isEmpty(giftCode) && giftCode.startsWith("act_gift_") ))
    }
    /**
     * Runs both blocks concurrently and invokes next only after both finish; the full list is
     * fetched only if it is null or empty.
     */
    suspend fun CoroutineScope.updateUserSupportGiftList(userId: String, next: () -> Unit) {
        awaitAll(
            async {
                if (this@GiftModel.giftList == null || this@GiftModel.giftList!!.isEmpty()) {
                    suspendCancellableCoroutine<Unit> { cont -> ApiService.fetchGiftList(GiftListCallback { cont.resume(Unit) }) }
                }
            },
            async {

                // Cleared in place so stale entries are gone before UserActivityGiftListCallback
                // assigns a new list.
                userActivityGiftList?.clear()
                suspendCancellableCoroutine<Unit> { cont ->
                    ApiService.fetchUserActivityGiftList(
                        userId,
                        UserActivityGiftListCallback { cont.resume(Unit) }
                    )
                }
            }
        )
        next.invoke()
    }


    fun recordGiftResult(giftUid: String, respCode: String, code: String) = logGiftResponse(giftUid, respCode, code)

    fun logGiftResponse(giftUid: String, respCode: String, code: String) {
        // Tags the stat event with resp, the response code and the caller's code in extData1 to
        // extData3.
        val giftLog = GiftLog("gift", "im", giftUid).apply {
            extData1 = "resp"
            extData2 = respCode
            extData3 = code
        }
        StatHelper.getInstance().log(LogType.ClientEvent, giftLog)
    }
}
