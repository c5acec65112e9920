/*
 * Tracks one page view at a time. startPage opens a PageEvent; endCurrentPage then sets its exit
 * type and duration, reports it as a PageView log and clears it.
 */
package com.fensara.live.utils.logger

import com.fensara.live.biz.live.logger.EntryType
import com.fensara.live.biz.live.logger.ExitType
import android.os.Bundle

open class PvLogManager {
    
    var currentPage:PageEvent? = null
    
    fun startPage(entryType:EntryType,pageName:String){
        // A page still open is closed with ExitType.Unknown before the new one starts, so it is
        // still reported.
        if(currentPage != null){
            endCurrentPage(ExitType.Unknown)
            currentPage = null
        }
        currentPage = PageEvent()
        currentPage!!.entryType = entryType
        currentPage!!.pageName = pageName
    }
    
    fun endCurrentPage(exitType:ExitType){
        currentPage?.let {
            it.exitType = exitType
            it.during = System.currentTimeMillis() - it.startTime
            val type = LogType.PageView
            LogServer.instance.report(type,it)
            // The bundle is filled but not passed on
            val bundle = Bundle()
            bundle.putString("page_name",it.pageName)
            bundle.putString("type",type.typeName)
            // Cleared last, so a repeated call does nothing until startPage runs again.
            currentPage = null
        }
    }
    
    fun onMotion(motion: String){
    }

}
