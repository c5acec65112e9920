/*
 * Casts each network response to BaseResponse and, on success, publishes only the decorators with
 * decoratorType 10 to UserDecoratorsModel.decoratorsLive. Errors are ignored, so the LiveData
 * keeps its previous value.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class GoldIdDecoratorsCallback : Callback<Any>() {

    override fun onError(t: Throwable) {}

    override fun onSuccess(response: Any?) {
        val it = response as BaseResponse<*>
        if (it.isSuccess() && it.data != null) {
            val decoratorsList = it.data as List<DecoratorItem>?
            if (decoratorsList != null) {
                // Published even when empty, so a response with no type-10 items replaces the
                // earlier list.
                val goldIdList = mutableListOf<DecoratorItem>()
                decoratorsList.forEach { decorationItem ->
                    if (decorationItem.decoratorType == 10) {
                        goldIdList.add(decorationItem)
                    }
                }
                // 将查询到的金色ID数据赋值给UserDecoratorsModel
                UserDecoratorsModel.decoratorsLive.value = goldIdList
            }
        }
    }

}
