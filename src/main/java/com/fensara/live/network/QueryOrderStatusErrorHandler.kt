/*
 * Order status query failure: the Throwable reaches the callback's onError as is, and nothing runs
 * when callback is null.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.OrderRespone

/**
 * 查询订单状态错误处理器
 */
internal class QueryOrderStatusErrorHandler(
    private val callback: Callback<BaseResponse<OrderRespone>>?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback?.onError(throwable)
    }
}
