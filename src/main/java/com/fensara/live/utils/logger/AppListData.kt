/*
 * Carries one data string, timestamped in milliseconds when the object is created.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class AppListData(
    var data: String? = "",
) {
    var tm: Long = System.currentTimeMillis()
}
