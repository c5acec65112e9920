/*
 * Carries the GiftTabResp type that Gson needs to read the cached tab response.
 */
package com.fensara.live.biz.live.popup.giftpanel

import com.google.gson.reflect.TypeToken
import com.fensara.live.biz.live.GiftTabResp

class GiftTabRespType : TypeToken<GiftTabResp>() {


}
