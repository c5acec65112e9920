package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * @param diamondResellerTag 是否显示标签
 * @param diamondReseller 是否Diamond Reseller
 * @param diamondResellerLevel 等级
 * @param diamondResellerMedal 等级文字
 * @param diamondResellerMedalIcon 等级icon
 */
@KeepNotProguard
data class DiamondResellerLabel(
    val diamondResellerTag : Boolean?,
    val diamondReseller : Boolean?,
    val diamondResellerLevel : Int?,
    val diamondResellerMedal : String?,
    val diamondResellerMedalIcon : String?) {

}
