/*
 * Holds an in-app review event name and two extra strings, with no timestamp.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class ReviewInAppEvent constructor(
    var event: String? = "",
    var extData: String? = ""
) {
    var extData1: String? = ""
}
