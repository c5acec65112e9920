/*
 * Passes an anchor wall search Throwable to callback.onError; with a null callback nothing runs,
 * so the error goes nowhere.
 */
package com.fensara.live.network

import com.fensara.live.biz.wall.singlewall.AnchorPopular
import kotlin.jvm.internal.Lambda

internal class ApiServiceAnchorWallSearch2(private val callback: Callback<BaseResponse<ArrayList<AnchorPopular>>>?
) : Lambda<Unit>(1), Function1<Throwable, Unit>{
            override fun invoke(e: Throwable) {
                callback?.onError(e)
            }
        }
