/*
 * Passes a broadcaster-invitation check Throwable to callback.onError, but only when a callback
 * was supplied.
 */
package com.fensara.live.network

import kotlin.jvm.internal.Lambda

internal class ApiServiceCheckBroadcasterInvitation2(private val callback: Callback<BaseResponse<Boolean>>?
) : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                callback?.onError(e)
            }
        }
