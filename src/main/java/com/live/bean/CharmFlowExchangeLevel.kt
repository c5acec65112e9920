package com.live.bean

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

/**
 * 魅力兑钻石执行梯度配置项
 */
@KeepNotProguard
data class CharmFlowExchangeLevel(
    // 对应的信用分
    var credit: Long,
    // 可兑换钻石数
    var diamond: Long,
    // 原始可兑换钻石数
    var originalDiamond: Long?,
    // 本档是否是总可兑换信用分档位
    var isTotalExchange: Boolean?
) : Serializable
