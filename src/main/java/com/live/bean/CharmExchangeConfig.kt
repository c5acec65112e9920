package com.live.bean

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.entity.UserInfo

/**
 * 交换配置对象
 */
@KeepNotProguard
data class CharmExchangeConfig(
    // 魅力兑钻石执行梯度配置集合
    var generalRateList: List<CharmFlowExchangeLevel>?,
    // 绑定账户
    val bindUser: UserInfo?,
    // 客户端信息
    val client: ClientInfo?,
    // 总可兑换状态
    val totalRate: ExchangeRate?,
    // 自定义可兑换状态
    val customRate: ExchangeRate?,
    // 可兑换金额
    val creditBalance: Long?,
    // 是否使用兑换提额功能
    val mulCheck: Boolean? = null,
    // 是否使用兑换提额功能
    val mulCheckV2: Boolean? = null,
    // 兑换提额基础值
    val mulCheckBaseCredit: Long? = null,
    // 是否展示兑换入口在半屏页
    val displayInHalfRechargePage: Boolean? = null,
    //用戶代理充值钻石兑换魅力入口
    val hasResellerExchangeDiamondEntrance: Boolean? = null
) : ExchangeLimit()
