/*
 * Sends the complaint Boolean response to callback.deliver with flag true; a null callback makes
 * it a no-op.
 */
package com.fensara.live.network

import kotlin.jvm.internal.Lambda

internal class ApiServiceComplain1(private val callback: Callback<BaseResponse<Boolean>>?) : Lambda<Unit>(1), Function1<BaseResponse<Boolean>, Unit>{
            override fun invoke(response: BaseResponse<Boolean>) {
                callback?.deliver(response, true)
            }
        }
