/*
 * Hands the anchor wall search result, a list of AnchorPopular entries, to callback.deliver with
 * flag true; a null callback skips delivery entirely.
 */
package com.fensara.live.network

import com.fensara.live.biz.wall.singlewall.AnchorPopular
import kotlin.jvm.internal.Lambda

internal class ApiServiceAnchorWallSearch1(private val callback: Callback<BaseResponse<ArrayList<AnchorPopular>>>?
) : Lambda<Unit>(1), Function1<BaseResponse<ArrayList<AnchorPopular>>, Unit>{
            override fun invoke(response: BaseResponse<ArrayList<AnchorPopular>>) {
                callback?.deliver(response, true)
            }
        }
