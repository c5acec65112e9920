/*
 * Sends the IM session SessionModel response straight to callback.onSuccess, not through deliver;
 * a null callback ignores it.
 */
package com.fensara.live.network

import com.fensara.live.biz.im.entity.SessionModel
import kotlin.jvm.internal.Lambda

internal class ApiServiceCreateImSession1(private val callback: Callback<BaseResponse<SessionModel>>?
) : Lambda<Unit>(1), Function1<BaseResponse<SessionModel>, Unit>{
            override fun invoke(response: BaseResponse<SessionModel>) {
                callback?.onSuccess(response)
            }
        }
