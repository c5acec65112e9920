/*
 * Carries one billing order's goods, order and trade numbers, amounts, currency and payment URL.
 * The amounts are strings, and only tradeNo is non-null.
 */
package com.fensara.live.biz.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class BillingOrderInfo(
    /**
     * 商品代码
     */
    var goodsCode: String?,
    /**
     * 商品名称
     */
    var goodsName: String?,
    /**
     * 订单号
     */
    var orderNo: String?,
    /**
     * 支付金额
     */
    var payAmount: String?,
    /**
     * 实付金额
     */
    var paidAmount: String?,
    /**
     * 实付币种
     */
    var paidCurrency: String?,
    /**
     * 支付地址
     */
    var requestUrl: String?,
    /**
     * 交易号
     */
    var tradeNo: String
)
