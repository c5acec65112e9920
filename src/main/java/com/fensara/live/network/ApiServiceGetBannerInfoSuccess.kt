/*
 * Hands the BannerEntity list response to the callback through deliver rather than onSuccess.
 */
package com.fensara.live.network

import com.fensara.live.biz.banner.bean.BannerEntity

/**
 * Banner info.
 */
internal class ApiServiceGetBannerInfoSuccess(
    private val callback: Callback<BaseResponse<List<BannerEntity?>?>?>?
) : (BaseResponse<List<BannerEntity?>?>?) -> Unit {
    /**
     * The flag is fixed at true.
     */
    override fun invoke(t: BaseResponse<List<BannerEntity?>?>?) {
        callback?.deliver(t, true)
    }
}
