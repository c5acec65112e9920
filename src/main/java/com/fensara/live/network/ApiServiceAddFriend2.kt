/*
 * Forwards an add-friend Throwable to callback.onError, and does nothing when callback is null.
 */
package com.fensara.live.network

import kotlin.jvm.internal.Lambda

internal class ApiServiceAddFriend2(private val callback: Callback<BaseResponse<Boolean>>?
) : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                callback?.onError(e)
            }
        }
