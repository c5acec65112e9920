package com.fensara.live.utils.logger

import com.fensara.live.biz.live.logger.EntryType
import com.fensara.live.biz.live.logger.ExitType

/**
 * Page views of web pages, named by their URL; the motions a page reports through the JS bridge
 * are recorded on the open page and sent with it.
 */
object PvWebFragmentLogManager : PvLogManager() {
    fun onEntry(entryType: EntryType, url: String) = startPage(entryType, url)

    fun onExit(exitType: ExitType) = endCurrentPage(exitType)

    fun onMotion(motion: String, x: Int, y: Int) {
        currentPage?.motionRecord?.add(Motion(x, y, motion))
    }
}
