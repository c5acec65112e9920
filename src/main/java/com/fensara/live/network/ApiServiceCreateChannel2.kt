/*
 * Forwards any channel-creation Throwable to callback.onError; a null callback leaves the failure
 * unreported to the caller.
 */
package com.fensara.live.network

import com.fensara.live.biz.liv.model.VideoCall
import kotlin.jvm.internal.Lambda

internal class ApiServiceCreateChannel2(private val callback: Callback<BaseResponse<VideoCall>>?
) : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                callback?.onError(e)
            }
        }
