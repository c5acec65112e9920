/*
 * Describes one user tag with its text, color and an optional tip.
 */
package com.live.bean

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class UserTag {
    var tag: String = ""
    var tagColor: String = ""
    var tagTip: String? = null
}
