/*
 * Passes tag activeHeartBeat and text succ to FLog.d on a heartbeat response, without reading the
 * response itself.
 */
package com.fensara.live.network

import com.galderen.base.FLog
import kotlin.jvm.internal.Lambda

internal object ApiServiceActiveHeartBeat1 : Lambda<Unit>(1), Function1<BaseResponse<Boolean>, Unit>{
            override fun invoke(response: BaseResponse<Boolean>) {
                FLog.d("activeHeartBeat", "succ")
            }
        }
