/*
 * Describes one profile image; every field except mediaPath may be null, and instances are
 * Serializable.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard
import java.io.Serializable

@KeepNotProguard
data class UserProfileImg(
    var path: String?,
    var sort: Int?,
    var localPath: String?,
    val violation: Boolean?,
    val mediaPath: String
): Serializable
