/*
 * Adapts a nullable Callback for the package gift list, typed over PackageGiftItemBean entries,
 * into a Throwable handler that forwards each error to onError.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.bean.PackageGiftItemBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

internal class GetPackageGiftListOnError(
    @JvmField val callback: Callback<BaseResponse<ArrayList<PackageGiftItemBean>>>?
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val callback = this.callback
        // A null callback swallows the error.
        if (callback != null) {
            callback.onError(e)
        }
    }
}
