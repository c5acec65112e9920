package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

/**
 * <p>Title: ThirdPartyPaymentEventLog</p>
 * <p>Description：第三方支付 事件上报设计</p>
 *
 */
@StabilityInferred(parameters = 1)
@KeepNotProguard
class ThirdPartyPaymentEventLog(
    //事件类型，用于确认神策数据，比如：
    //second_pay_start 统一订单二级页面点击充值, ’
    //second_pay_success 统一订单二级页面充值成功, ？
    //second_pay_fail 统一订单二级页面充值失败, ?
    //second_pay_cancel 统一订单二级页面取消充值, ？
    //second_pay_order 给包商下单
    var event:String? = "",
    //成功和失败的错误码，用于分析是哪种错误的比例高
    var code:String? = "",
    //价格
    var price:String? = "",
    //商品id
    var item:String? = "",
    //订单id，订单生成时
    var orderId:String? = "",
    //调用支付的位置或模块
    var source:String? = "",
    //透传字段
    var source_ext:String? = ""){

    //事件时间
    var tm:Long = System.currentTimeMillis()
}
