/*
 * Hands the broadcaster-invitation check response straight to callback.onSuccess rather than
 * deliver; a null callback ignores it.
 */
package com.fensara.live.network

import kotlin.jvm.internal.Lambda

internal class ApiServiceCheckBroadcasterInvitation1(private val callback: Callback<BaseResponse<Boolean>>?
) : Lambda<Unit>(1), Function1<BaseResponse<Boolean>, Unit>{
            override fun invoke(response: BaseResponse<Boolean>) {
                callback?.onSuccess(response)
            }
        }
