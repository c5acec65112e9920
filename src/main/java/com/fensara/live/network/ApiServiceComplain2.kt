/*
 * Sends a complaint Throwable to callback.onError, or nowhere if callback is null.
 */
package com.fensara.live.network

import kotlin.jvm.internal.Lambda

internal class ApiServiceComplain2(private val callback: Callback<BaseResponse<Boolean>>?) : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                callback?.onError(e)
            }
        }
