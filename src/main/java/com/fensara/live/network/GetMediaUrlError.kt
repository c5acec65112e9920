/*
 * Forwards a media-URL request failure to onError; with a null callback the error is dropped.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.Media
import java.util.ArrayList

internal class GetMediaUrlError (private val callback: Callback<BaseResponse<ArrayList<Media>>?>?) :Function1<Throwable,Unit>{
    override fun invoke(p1: Throwable) {
        callback?.onError(p1)
    }

}
