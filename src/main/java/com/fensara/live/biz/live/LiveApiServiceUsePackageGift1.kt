/*
 * Success adapter for using a package gift: a function that takes the result response and hands it
 * to the callback's onSuccess, skipped when the callback is null.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.bean.PackageUseResultInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveApiServiceUsePackageGift1(private val callback: Callback<BaseResponse<PackageUseResultInfo>>?) : Function1<BaseResponse<PackageUseResultInfo>, Unit> {
    override fun invoke(response: BaseResponse<PackageUseResultInfo>) {
        callback?.onSuccess(response)
    }
}
