/*
 * Handles the gift-tab response by overwriting the cached tab JSON. It passes the fresh tags and
 * batch amounts to the listener only when no cached tags were shown before.
 */
package com.fensara.live.biz.live.popup.giftpanel

import com.google.gson.Gson
import com.fensara.live.biz.live.GiftTab
import com.fensara.live.biz.live.GiftTabResp
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

class GiftTabsCallback(
    private val initialTags: List<GiftTab>?,
    private val tab: LiveGiftModel.CallBackTab?
) : Callback<BaseResponse<GiftTabResp>>() {
    override fun onSuccess(data: BaseResponse<GiftTabResp>?) {
        val tabResp = data?.data
        tabResp?.let {
            //update cache
            SharedPreferenceUtil.putString3("live_gift_tab", Gson().toJson(tabResp))
            // initialTags is non-null when getGiftTabs already delivered cached tabs, so in that
            // case the fresh tabs only refresh the cache.
            if (tabResp.tags != null && initialTags == null) {
                tab?.onTabsLoaded(tabResp.tags!!, tabResp.batchAmount)
            }
        }
    }

    override fun onError(t: Throwable) {}
}
