/*
 * Carries a list of gift entries, each nested GiftInfo pairing gift details with a quantity.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.bean.PackageGiftItemBean

@KeepNotProguard
data class NewbieGiftPopupExtra(
    var giftInfoList: List<GiftInfo>,  //	礼物列表

) {
    /**
     * Every field may be null; userPackageItemInfo defaults to null when omitted.
     */
    @KeepNotProguard
    data class GiftInfo(
        var giftInfo: GiftItemBean?,  //礼物详情
        val quantity: Int?, //新用户礼包数量
        val userPackageItemInfo: PackageGiftItemBean? = null,
    )
}
