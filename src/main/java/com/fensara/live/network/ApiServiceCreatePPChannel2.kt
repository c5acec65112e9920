/*
 * Forwards a PP channel creation Throwable to callback.onError, or does nothing if callback is
 * null.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.IblPPOrderInfo
import kotlin.jvm.internal.Lambda

internal class ApiServiceCreatePPChannel2(private val callback: Callback<BaseResponse<IblPPOrderInfo>>?
) : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                callback?.onError(e)
            }
        }
