package com.fensara.live.biz.wall.singlewall

import com.galderen.base.annotation.KeepNotProguard

/**
 * A stored avatar path and the signed URL the server gives for it.
 */
@KeepNotProguard
data class UserOssAvatar(var avatar: String = "", var remoteUrl: String = "")
