/*
 * Mutable row for one blocked user; strings default to empty, never null.
 */
package com.fensara.live.biz.block.mvp

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class BlockItem {
    var age = 0
    var gender = 0
    var avatar: String = ""
    var broadcasterId: String = ""
    var nickName: String = ""
    var registerCountry: String = ""
}
