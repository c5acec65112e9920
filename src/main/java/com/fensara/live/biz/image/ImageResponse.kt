package com.fensara.live.biz.image

import com.galderen.base.annotation.KeepNotProguard

/**
 * img holds a complete data URI with its prefix, as built by GetImageTarget.
 */
@KeepNotProguard
data class ImageResponse (
    //图片原始地址
    var url: String = "",
    //图片 Base64 的字符串信息
    var img: String = ""
)
