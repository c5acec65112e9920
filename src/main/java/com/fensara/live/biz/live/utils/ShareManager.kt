/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.fensara.live.biz.live.utils

class ShareManager {
    companion object
}
