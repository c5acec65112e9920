package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * 钻石卖家首页数据。
 */
@KeepNotProguard
data class DiamondSellerHomeResp(
    val userId: String?,
    val currentLevel: DiamondSellerLevel?,
    val sellingDiamond: Long?,
    val cycle: String?,
    val priceText: String?,
    val balance: Long?,
    val diamondSold: Long?,
    val buyerCount: String?,
    val transfers: String?,
    val downgradeLevel: DiamondSellerLevel?,
    val upgradeLevel: DiamondSellerLevel?,
    val rules: List<DiamondSellerLevel>?,
    var tabList: List<String>?,
    val secondResellerTaskInfo: SecondResellerTaskInfo?,
    val needFillInfo: Boolean? = null,
)
