/*
 * Passes an account-deletion Throwable to callback.onError, but only when a callback exists.
 */
package com.fensara.live.network

import kotlin.jvm.internal.Lambda

internal class ApiServiceDeleteAccount2(private val callback: Callback<BaseResponse<Boolean>>?
) : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                callback?.onError(e)
            }
        }
