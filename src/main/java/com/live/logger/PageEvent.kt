/*
 * Records one page visit, including how it was entered and left, the motions collected while on
 * it, and its timing.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.logger.EntryType
import com.fensara.live.biz.live.logger.ExitType
import java.util.ArrayList

@KeepNotProguard
class PageEvent {
    var pageName:String?=null
    var pageNameExt:String?=null
    var entryType = EntryType.New//进页面的type
    var exitType = ExitType.Next//离开页面的type
    var motionRecord=ArrayList<Motion>()
    var startTime:Long=-1//进页面时间
    var during:Long=-1//在页面中停留时间

    /**
     * Overwrites the -1 default, so startTime is always the construction time in epoch
     * milliseconds.
     */
    init {
        startTime=System.currentTimeMillis()
    }
}
