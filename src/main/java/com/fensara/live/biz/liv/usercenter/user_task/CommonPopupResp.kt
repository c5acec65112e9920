/*
 * Holds a popup response from the server and decodes its loose extraData JSON into a typed object
 * chosen by type. Callers run unpackingData after parsing, then read unpackingExtraData and cast
 * it to the class that matches type. Only the types listed in the companion are decoded.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.PKTaskPopupData
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.bean.JumpInfo

@KeepNotProguard
data class CommonPopupResp(
    val id: String?,
    val businessCode: String?,
    val style: String?,
    val type: String?,
    val title: String?,
    val content: String?,
    val titleIcon: String?,
    val buttonText: String?,
    val jumpInfo: JumpInfo?,
    var extraData: JsonObject? = null
) {
    /**
     * Values of type that unpackingData can decode; each one picks the class that extraData is
     * parsed into.
     */
    companion object {
        const val TYPE_NEWBIE_GUIDE = "give_gift_guide"//新人引导送礼任务弹窗
        const val TYPE_FIRST_RECHARGE_TASK = "first_recharge_task"//首冲引导
        const val TYPE_FIRST_RECHARGE_TASK_REWARD = "first_recharge_task_reward"//首冲奖励
        const val HOST_PK_TASK_FINISHED = "host_pk_task_finished"//主播pk任务完成
    }

    //extraData对应类型
    @Transient
    var unpackingExtraData: Any? = null
        /**
         * Assigned only inside unpackingData; marked transient so Gson skips it when this response
         * is parsed or serialized.
         */
        private set

    /**
     * Decodes at most once. A null extraData or an existing result ends the call, so changing
     * extraData or type after a successful decode has no effect.
     */
    fun unpackingData() {
        if (extraData == null) return
        if (unpackingExtraData != null) return
        unpackingExtraData = when (type) {
            TYPE_NEWBIE_GUIDE -> {
                GsonHolder.gson.fromJson(extraData, NewbieGiftPopupExtra::class.java).apply {
                    //特殊处理一下类型
                    if (this is NewbieGiftPopupExtra) {
                        // Each entry that carries a package item gets a new GiftItemBean wrapping
                        // that item; entries without one keep their parsed giftInfo.
                        giftInfoList?.forEach { info: NewbieGiftPopupExtra.GiftInfo ->
                            if (info.userPackageItemInfo != null) {
                                val giftInfo = GiftItemBean()
                                info.userPackageItemInfo.updateBatchAmount()
                                giftInfo.packageGiftItemBean = info.userPackageItemInfo
                                info.giftInfo = giftInfo
                            }
                        }
                    }
                }
            }

            // Both first recharge types share one extra class, e.g. type first_recharge_task
            // yields a FirstRechargeTaskPopupExtra.
            TYPE_FIRST_RECHARGE_TASK_REWARD, TYPE_FIRST_RECHARGE_TASK -> {
                GsonHolder.gson.fromJson(
                    extraData,
                    FirstRechargeTaskPopupExtra::class.java
                )
            }

            HOST_PK_TASK_FINISHED -> {
                 extraData?.let {
                     val data = Gson().fromJson(it, PKTaskPopupData::class.java)
                     // The completion tip reuses this popup's title, icon and content, and builds
                     // its single task entry from the parsed taskInfo and rewardList.
                     data.taskCompleteTip = TaskCompleteTip(
                         title,
                         titleIcon,
                         content,
                         TaskList().apply {
                             icon = this@CommonPopupResp.titleIcon
                             code = data.taskInfo?.code
                             rewarded = data.taskInfo?.collect
                             // Reward counts are narrowed with toInt; a null count stays null.
                             rewardList = data.rewardList?.map {
                                 Reward(
                                     it.code,
                                     it.count?.toInt(),
                                     it.icon,
                                     it.type,
                                     "amount",
                                     it.name
                                 )
                             }
                             displaySize = "small"
                             progress = Progress(
                                 data.taskInfo?.progress?.current,
                                 data.taskInfo?.progress?.finished,
                                 data.taskInfo?.progress?.target,
                                 "charm"
                             )
                             title = data.taskInfo?.title
                         },
                         businessCode = businessCode,
                         id = id,
                         type = type
                     )
                     // The parsed PKTaskPopupData, now carrying the tip, becomes the result.
                     data
                 } ?: return
            }

            else -> {
                // An unknown type leaves unpackingExtraData null, so a later call tries to decode
                // again.
                return
            }
        }
    }
}
