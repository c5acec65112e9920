/*
 * Hands the media-URL response, a list of Media, to deliver with true; a null callback does
 * nothing.
 */
package com.fensara.live.network

import com.fensara.live.biz.entity.Media
import java.util.ArrayList

internal class GetMediaUrlSuccess (private val callback: Callback<BaseResponse<ArrayList<Media>>?>?) :Function1<BaseResponse<ArrayList<Media>>,Unit>{
    override fun invoke(p1: BaseResponse<ArrayList<Media>>) {
        callback?.deliver(p1,true)
    }

}
