package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * 导流配置
 * @param giftCode 打赏礼物ID
 * @param giftIconUrl 礼物图标地址
 * @param giftIconFormat 礼物图标格式
 */
@KeepNotProguard
data class GuideGiftConfig(
    val giftCode: String?,
    val giftIconUrl: String?,
    val giftIconFormat: String?
)
