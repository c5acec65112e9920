/*
 * Holds a jump target read from JSON and, for in-app targets only, turns its raw extra JSON into a
 * typed object on demand. Callers run unpackingData first, then read unpackingExtraData, which
 * stays null for the H5 and browser types.
 */
package com.fensara.live.biz.live.bean

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.DiamondsGoods
import com.fensara.live.biz.live.GameInfo
import com.fensara.live.biz.live.utils.LivePageUtils

@KeepNotProguard
data class JumpInfo(
    val type: String?,
    val address: String?,
    val extraData: JsonObject?
) {

    /**
     * Transient marks the field transient, which Gson skips by default, and the private setter
     * leaves unpackingData as the only writer.
     */
    @Transient
    var unpackingExtraData: Any? = null
        private set

    /**
     * 只有app才需要解析数据，这里根据address不同解析为不同数据
     */
    fun unpackingData() {
        if (extraData == null) return
        // 已经解析过了
        if (unpackingExtraData != null) return
        // A null type exits without parsing, and the H5 and browser branch keeps the result null.
        when (type ?: return) {
            TYPE_FULL_H5, TYPE_BROWSER, TYPE_HALF_H5 -> {}
            TYPE_APP -> {
                unpackingExtraData = when (address) {
                    ADDRESS_GAME -> GsonHolder.gson.fromJson(extraData, GameInfo::class.java)
                    ADDRESS_BUY_RECHARGE_GOODS -> GsonHolder.gson.fromJson(
                        extraData,
                        DiamondsGoods::class.java
                    )

                    else -> {
                        // An address outside the live page list returns early, so the result stays
                        // null and a later call tries again.
                        if (address !in LivePageUtils.addressList.value) return
                        val type =
                            object : TypeToken<Map<String, String>>() {}.type
                        GsonHolder.gson.fromJson<Map<String, String>>(
                            extraData,
                            type
                        )
                    }

                }
            }
        }
    }

    override fun toString(): String {
        return "JumpInfo(type=$type, address=$address, extraData=$extraData)"
    }

    companion object {
        const val TYPE_FULL_H5 = "full_h5"
        const val TYPE_BROWSER = "browser"
        const val TYPE_APP = "app"
        const val TYPE_HALF_H5 = "half_h5"

        const val ADDRESS_GAME = "game"
        const val ADDRESS_BUY_RECHARGE_GOODS = "buy_recharge_goods"
    }

}
