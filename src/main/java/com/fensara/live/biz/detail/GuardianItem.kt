/*
 * Serializable guardian entry holding sort order, user id and nickname, defaulting to zero and
 * empty strings.
 */
package com.fensara.live.biz.detail

import com.galderen.base.annotation.KeepNotProguard

import java.io.Serializable

@KeepNotProguard
class GuardianItem : Serializable {
    var sort: Int = 0

    var userId: String = ""
    var nickname: String = ""

}
