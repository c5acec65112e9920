/*
 * On success, stores the first extra decorator label from the user info in slot 0 of the shared
 * array. Errors, failures and missing labels leave it unchanged. The array must have at least one
 * slot.
 */
package com.fensara.live.biz.live

import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess

class ScheduleInduceLiveRoomChatMessagesCallback(
    val decoratorItems: Array<DecoratorItem?>
) : Callback<Any?>() {


    override fun onSuccess(result: Any?) {
        result as BaseResponse<UserInfoExtra>?
        if (result.isSuccess()) {
            result?.data?.userDecoratorLabels?.extraDecoratorLabel?.firstOrNull()?.let { decoratorItems[0] = it }
        }
    }

    override fun onError(t: Throwable) {
    }
}
