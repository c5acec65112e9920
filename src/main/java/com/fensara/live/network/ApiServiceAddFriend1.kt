/*
 * Forwards the add-friend Boolean response to callback.deliver with flag true, and does nothing
 * when callback is null.
 */
package com.fensara.live.network

import kotlin.jvm.internal.Lambda

internal class ApiServiceAddFriend1(private val callback: Callback<BaseResponse<Boolean>>?
) : Lambda<Unit>(1), Function1<BaseResponse<Boolean>, Unit>{
            override fun invoke(response: BaseResponse<Boolean>) {
                callback?.deliver(response, true)
            }
        }
