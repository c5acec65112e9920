/*
 * Tracks one page visit: its name, how it was entered and left, the recorded motions, the start
 * time and the duration.
 */
package com.fensara.live.utils.logger

import com.fensara.live.biz.live.logger.EntryType
import com.fensara.live.biz.live.logger.ExitType
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class PageEvent {
    var pageName: String? = null
    var pageNameExt: String? = null
    var entryType: EntryType = EntryType.New
    var exitType: ExitType = ExitType.Next
    var motionRecord: ArrayList<Motion> = arrayListOf()
    var startTime: Long = -1
    /**
     * -1 marks unset; init overwrites startTime with the current time, while during stays -1 until
     * assigned.
     */
    var during: Long = -1

    init {
        startTime = System.currentTimeMillis()
    }
}
