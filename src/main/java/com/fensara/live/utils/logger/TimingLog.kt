/*
 * Result of one finished timing: name, elapsed time, active duration and three optional extras.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TimingLog(
    var name: String,
    var timing: Long,
    var ext: String? = null,
    var ext2: String? = null,
    var ext3: String? = null,
    var during: Long = 0,
)
