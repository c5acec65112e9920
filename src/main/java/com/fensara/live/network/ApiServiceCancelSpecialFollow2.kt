/*
 * Forwards a cancel-special-follow Throwable to callback.onError, or does nothing when callback is
 * null.
 */
package com.fensara.live.network

import kotlin.jvm.internal.Lambda

internal class ApiServiceCancelSpecialFollow2(private val callback: Callback<BaseResponse<Boolean>>?
) : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                callback?.onError(e)
            }
        }
