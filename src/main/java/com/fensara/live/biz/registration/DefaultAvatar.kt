/*
 * Describes one preset avatar; selected marks the item the user picked in the avatar list.
 */
package com.fensara.live.biz.registration

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class DefaultAvatar(
    var path: String = "",
    var gender: Int = 0,
    var url: String = "",
    var selected: Boolean = false,
    var localResId: Int = 0
)
