/*
 * Failure result for an image request; requestFailed defaults to true.
 */
package com.fensara.live.biz.image

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class ImageFailed (
    //图片原始地址
    var url: String = "",
    //错误信息
    var errorMsg: String= "",
    //是否请求失败
    var requestFailed: Boolean = true
)
