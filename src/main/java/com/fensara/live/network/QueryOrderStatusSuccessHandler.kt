/*
 * Order status query success: the OrderRespone response goes to deliver with true as the second
 * argument. A null callback makes invoke a no-op.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.OrderRespone

/**
 * 查询订单状态成功处理器
 */
internal class QueryOrderStatusSuccessHandler(
    private val callback: Callback<BaseResponse<OrderRespone>>?
) : (BaseResponse<OrderRespone>) -> Unit {
    override fun invoke(response: BaseResponse<OrderRespone>) {
        callback?.deliver(response, true)
    }
}
