/*
 * Hands the Media list response straight to onSuccess.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.Media

/**
 * Paid media
 */
internal class ApiServiceGetChargeMediaSuccess(
    private val callback: Callback<BaseResponse<List<Media?>?>?>?
) : (BaseResponse<List<Media?>?>?) -> Unit {
    /**
     * Null entries are not filtered out here.
     */
    override fun invoke(t: BaseResponse<List<Media?>?>?) {
        callback?.onSuccess(t)
    }
}
