/*
 * Sends the PP channel IblPPOrderInfo response directly to callback.onSuccess, not deliver; a null
 * callback makes this a no-op.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.IblPPOrderInfo
import kotlin.jvm.internal.Lambda

internal class ApiServiceCreatePPChannel1(private val callback: Callback<BaseResponse<IblPPOrderInfo>>?
) : Lambda<Unit>(1), Function1<BaseResponse<IblPPOrderInfo>, Unit>{
            override fun invoke(response: BaseResponse<IblPPOrderInfo>) {
                callback?.onSuccess(response)
            }
        }
