package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

/**
 * 加载状态
 * @param status 加载状态
 * @param process 加载进度
 * @param showProcess 是否显示加载条
 */
@KeepNotProguard
data class H5ProgressInfo(
    val status: Int?,
    val process: Int?,
    val showProcess: Boolean?
)
