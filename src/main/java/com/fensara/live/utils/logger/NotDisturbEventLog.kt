/*
 * Holds an event with two switch states stored as strings and, unlike most sibling records, no
 * timestamp.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class NotDisturbEventLog(var event: String? = "") {
    var isSwitchNotDisturbCall:String? = ""
    var isSwitchNotDisturbIm:String? = ""
}
