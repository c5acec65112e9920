/*
 * Mutable holder for an id, a percent and a message, all defaulted.
 */
package com.fensara.live.biz.im.entity

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class RechargeLinkInvitation {
    var uniqueId = ""
    var percent = 0
    var message = ""
}
