/*
 * Calls callback.onSuccess directly with the cancel-special-follow response, rather than deliver;
 * a null callback makes it a no-op.
 */
package com.fensara.live.network

import kotlin.jvm.internal.Lambda

internal class ApiServiceCancelSpecialFollow1(private val callback: Callback<BaseResponse<Boolean>>?
) : Lambda<Unit>(1), Function1<BaseResponse<Boolean>, Unit>{
            override fun invoke(response: BaseResponse<Boolean>) {
                callback?.onSuccess(response)
            }
        }
