package com.fensara.live.biz.im.friends

/**
 * A follow (follow = true) or unfollow of the user with userId.
 */
class UserFollow {
    var userId: String? = null
    var follow: Boolean = false
}
