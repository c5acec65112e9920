/*
 * Serves gift-panel data cache-first: JSON stored in shared preferences is parsed and delivered at
 * once, then a server request refreshes the stored copy through the callback classes. Tab lists go
 * through getGiftTabs and GiftTabsCallback, and per-tab gift lists go through requestGiftList,
 * getGiftLists and GiftListCallback. The package tab uses PackageGiftListCallback instead. The
 * singleton holds giftItemMap, which GiftListCallback fills by gift code, and a main-looper
 * Handler that queues gift image loads.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.fensara.live.biz.live.GiftTab
import com.fensara.live.biz.live.GiftTabResp
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.bean.GiftItemBean
import com.fensara.live.biz.live.bean.SendGiftInfo
import com.fensara.live.biz.live.chatpad.ActionRunnable
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.utils.SharedPreferenceUtil
import com.fensara.live.utils.LogUtil

object LiveGiftModel : ViewModel(), LiveRoomSpannableParser.LinkGiftDelegate {
    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Shared across all tabs and filled from response callbacks, so a gift code seen in a later
     * response replaces the earlier entry.
     */
    val giftItemMap: HashMap<String, GiftItemBean> = hashMapOf()

    override fun loadGiftImage(giftId: String, listener: LiveRoomSpannableParser.OnImageLoadedListener) {
        // A zero delay still posts to the main looper, so the image load runs after the current
        // main-thread task instead of inline.
        mainHandler.postDelayed(ActionRunnable(giftId, listener, 7), 0)
    }

    fun requestGiftList(typeCode: String?, back: CallBack?) {
        // The package tab always gets the cached list, or an empty one, before the request, and
        // PackageGiftListCallback then delivers a second time with the server's list.
        if (typeCode == "package") {
            if (back != null && typeCode != null) {
                back.onGiftsLoaded(getGiftLists(typeCode) ?: arrayListOf())
            }
            LiveApiService.getPackageGiftList(listOf(1), PackageGiftListCallback(back))
        } else {
            var tabs: ArrayList<GiftItemBean>? = null
            if (back != null && typeCode != null) {
                tabs = getGiftLists(typeCode)
                if (!tabs.isNullOrEmpty()) {
                    back.onGiftsLoaded(tabs)
                }
            }

            // When a non-empty cached list was shown, the refresh runs with no callback, so the panel
            // keeps showing the cache and only the stored copy is updated.
            if (!tabs.isNullOrEmpty()) {
                LiveApiService.getGiftList(typeCode, GiftListCallback(typeCode, null))
            } else {
                LiveApiService.getGiftList(typeCode, GiftListCallback(typeCode, back))
            }
        }
    }

    fun getGiftLists(typeCode: String): ArrayList<GiftItemBean>? {
        val pre = SharedPreferenceUtil.getPreferences()
        val key = "live_gift_tab_$typeCode"
        // When nothing is stored, the empty default makes Gson return null, so callers must handle
        // a null list.
        val json = pre.getString(key, "")
        LogUtil.getInstance().info("LiveGiftModel", json)
        val tabs =
            Gson().fromJson<ArrayList<GiftItemBean>>(json, GiftItemListType().type)
        tabs?.let {
            LogUtil.getInstance().info("LiveGiftModel", it.toString())
        }
        return tabs
    }

    fun getGiftTabs(tab: CallBackTab?) {
        val p = SharedPreferenceUtil.getPreferences()
        val json = p.getString("live_gift_tab", "")
        LogUtil.getInstance().info("LiveGiftModel", json)
        val tabResp = Gson().fromJson<GiftTabResp>(json, GiftTabRespType().type)
        tabResp?.let { LogUtil.getInstance().info("LiveGiftModel", tabResp.toString()) }
        var tagsCache: List<GiftTab>? = null
        tabResp?.tags?.let { tagsCache = it }
        // Cached tabs are delivered only when the stored response has tags, and tagsCache also
        // tells GiftTabsCallback whether to deliver the fresh tabs.
        if (tabResp != null && tab != null && tagsCache != null) {
            tab.onTabsLoaded(tabResp.tags!!, tabResp.batchAmount)
        }

        //同时向服务器请求，确认是否更新
        LiveApiService.getLiveGiftTypes(GiftTabsCallback(tagsCache, tab))
    }

    /**
     * Sends gifts from the user's package; onSuccess gets the number the server sent.
     */
    fun sendPackageGift(info: SendGiftInfo, onSuccess: (successAmount: Int) -> Unit, onFailure: () -> Unit) {
        LiveApiService.usePackageGift(info, SendPackageGiftCallback(onSuccess, onFailure))
    }

    interface CallBack {
        fun onGiftsLoaded(gift: List<GiftItemBean>)
    }

    interface CallBackTab {
        fun onTabsLoaded(tab: List<GiftTab>, batchAmount: List<Int>?)
    }
}
