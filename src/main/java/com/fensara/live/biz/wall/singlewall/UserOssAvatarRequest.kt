package com.fensara.live.biz.wall.singlewall

import com.galderen.base.annotation.KeepNotProguard

/**
 * One avatar path whose signed URL is asked for.
 */
@KeepNotProguard
data class UserOssAvatarRequest(var avatar: String = "")
