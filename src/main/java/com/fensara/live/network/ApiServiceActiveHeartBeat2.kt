/*
 * Passes tag activeHeartBeat and text fail to FLog.d when the heartbeat call throws, without
 * reading the Throwable.
 */
package com.fensara.live.network

import com.galderen.base.FLog
import kotlin.jvm.internal.Lambda

internal object ApiServiceActiveHeartBeat2 : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                FLog.d("activeHeartBeat", "fail")
            }
        }
