/*
 * Stores the first extra decorator label from a user-extra reply into slot 0 of an array the
 * caller supplies, so the caller can read it afterwards.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.UserInfoExtra
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class DecoratorLabelCallback(private val items: Array<DecoratorItem?>) : Callback<Any>() {
    override fun onSuccess(response: Any?) {
        val baseResponse = response as BaseResponse<*>?
        if (baseResponse.isSuccess()) {
            val userInfoExtra = baseResponse?.data as UserInfoExtra?
            items[0] = userInfoExtra?.userDecoratorLabels?.extraDecoratorLabel?.firstOrNull()
        }
    }

    /**
     * Errors leave the slot unchanged.
     */
    override fun onError(error: Throwable) {
    }
}
