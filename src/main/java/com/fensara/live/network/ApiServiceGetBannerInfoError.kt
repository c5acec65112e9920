/*
 * Passes a received Throwable to the callback awaiting a BannerEntity list.
 */
package com.fensara.live.network

import com.fensara.live.biz.banner.bean.BannerEntity

/**
 * Banner info request failed.
 */
internal class ApiServiceGetBannerInfoError(
    private val callback: Callback<BaseResponse<List<BannerEntity?>?>?>?
) : (Throwable) -> Unit {
    /**
     * A null callback swallows the error.
     */
    override fun invoke(t: Throwable) {
        callback?.onError(t)
    }
}
