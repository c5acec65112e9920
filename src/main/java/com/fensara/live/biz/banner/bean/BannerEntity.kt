/*
 * Immutable banner record; CheckBannerStatusCallback filters on type, and the adapter loads pic.
 */
package com.fensara.live.biz.banner.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class BannerEntity(
    val bizType/*业务类型*/: Int,
    val isFirstLottery/*是否报名转盘后*/:Boolean,
    val jumpUrl/*跳转地址*/:String,
    val minLevel/*最小等级*/:Int,
    val pic /*图片地址*/:String,
    val type/*banner类型*/:Int) {



}
