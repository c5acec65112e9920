/*
 * Carries the generic ArrayList<GiftItemBean> type so Gson can read cached gift lists.
 */
package com.fensara.live.biz.live.popup.giftpanel

import com.google.gson.reflect.TypeToken
import com.fensara.live.biz.live.bean.GiftItemBean

class GiftItemListType : TypeToken<ArrayList<GiftItemBean>>() {


}
