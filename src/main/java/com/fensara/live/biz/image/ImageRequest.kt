/*
 * Image to load by URL; width and height default to zero.
 */
package com.fensara.live.biz.image

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class ImageRequest (
    //图片原始地址
    var url: String = "",
    var width: Int = 0,
    var height: Int = 0
)
