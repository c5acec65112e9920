/*
 * Forwards an IM session creation Throwable to callback.onError, and does nothing when no callback
 * was given.
 */
package com.fensara.live.network

import com.fensara.live.biz.im.entity.SessionModel
import kotlin.jvm.internal.Lambda

internal class ApiServiceCreateImSession2(private val callback: Callback<BaseResponse<SessionModel>>?
) : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                callback?.onError(e)
            }
        }
