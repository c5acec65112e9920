/*
 * Passes the clear-rule Boolean response to callback.deliver with flag true; nothing runs if
 * callback is null.
 */
package com.fensara.live.network

import kotlin.jvm.internal.Lambda

internal class ApiServiceClearRule1(private val callback: Callback<BaseResponse<Boolean>>?
) : Lambda<Unit>(1), Function1<BaseResponse<Boolean>, Unit>{
            override fun invoke(response: BaseResponse<Boolean>) {
                callback?.deliver(response, true)
            }
        }
