/*
 * Adapts a nullable Callback for the package gift list into a one-argument function whose invoke
 * hands each response of PackageGiftItemBean entries to onSuccess.
 */
package com.fensara.live.biz.live

import com.fensara.live.biz.live.bean.PackageGiftItemBean
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

internal class GetPackageGiftListOnSuccess(
    @JvmField val callback: Callback<BaseResponse<ArrayList<PackageGiftItemBean>>>?
) : Lambda<Unit>(1), (BaseResponse<ArrayList<PackageGiftItemBean>>) -> Unit {

    override fun invoke(it: BaseResponse<ArrayList<PackageGiftItemBean>>) {
        val callback = this.callback
        // Skipped entirely when no callback was supplied.
        if (callback != null) {
            callback.onSuccess(it)
        }
    }
}
