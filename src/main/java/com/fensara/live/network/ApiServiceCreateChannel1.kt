/*
 * Passes the channel-creation VideoCall response to callback.deliver with flag true; when callback
 * is null the response is discarded.
 */
package com.fensara.live.network

import com.fensara.live.biz.liv.model.VideoCall
import kotlin.jvm.internal.Lambda

internal class ApiServiceCreateChannel1(private val callback: Callback<BaseResponse<VideoCall>>?
) : Lambda<Unit>(1), Function1<BaseResponse<VideoCall>, Unit>{
            override fun invoke(response: BaseResponse<VideoCall>) {
                callback?.deliver(response, true)
            }
        }
