/*
 * Forwards a clear-rule Throwable to callback.onError, skipping the call when callback is null.
 */
package com.fensara.live.network

import kotlin.jvm.internal.Lambda

internal class ApiServiceClearRule2(private val callback: Callback<BaseResponse<Boolean>>?
) : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                callback?.onError(e)
            }
        }
