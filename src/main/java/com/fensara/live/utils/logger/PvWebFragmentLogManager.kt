package com.fensara.live.utils.logger

import com.fensara.live.biz.live.logger.EntryType
import com.fensara.live.biz.live.logger.ExitType

/**
 * Page-view log of the web pages: one page per loaded url, with the taps the page reports.
 */
class PvWebFragmentLogManager : PvLogManager() {

    fun onEntry(entryType: EntryType, url: String) = startPage(entryType, url)

    fun onExit(exitType: ExitType) = endCurrentPage(exitType)

    companion object {
        @JvmField
        val INSTANCE = PvWebFragmentLogManager()

        fun onMotion(type: String, x: Int, y: Int) {
            INSTANCE.currentPage?.motionRecord?.add(Motion(x, y, type))
        }
    }
}
