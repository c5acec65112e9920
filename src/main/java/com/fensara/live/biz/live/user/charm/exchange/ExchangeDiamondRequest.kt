/*
 * Sends one exchange request and reports the outcome through the view model's messageLiveData. On
 * success, it refreshes the user's extra info, the diamond balance and the item list. Because the
 * function is a suspend function, the caller must run it inside a coroutine.
 */
package com.fensara.live.biz.live.user.charm.exchange

import com.fensara.live.biz.liv.recharge.DiamondsModel
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.UserCharmExchangeItem
import com.fensara.live.biz.live.utils.LiveUserExtraInfoModel
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.getErrorMessage
import com.fensara.live.utils.isSuccess

internal suspend fun exchangeDiamondRequest(item: UserCharmExchangeItem, vm: ExchangeVM) {
    val resp = try {
        LiveApiService.exchange(item)
    } catch (_: Throwable) {
        vm.messageLiveData.postValue(StringsHelper.getString("error"))
        return
    }
    if (!resp.isSuccess()) {
        vm.messageLiveData.postValue(resp.getErrorMessage())
        // Returning here means no refresh happens after a failed exchange.
        return
    }
    vm.messageLiveData.postValue(StringsHelper.getString("success"))
    LiveUserExtraInfoModel.refreshExtraInfo()
    DiamondsModel.refresh()
    // getExchangeItem starts its own coroutine, so this function returns before the item list has
    // been reloaded.
    vm.getExchangeItem() // 刷新列表
}
