/*
 * Forwards a failure from the package-gift request to the nullable callback's onError; the result
 * type only fixes the callback's generic type.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.bean.PackageUseResultInfo
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback

internal class LiveApiServiceUsePackageGift2(private val callback: Callback<BaseResponse<PackageUseResultInfo>>?) :
    Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        callback?.onError(e)
    }
}
