/*
 * Returns false when the config switch is off or the message is empty. Otherwise it returns true
 * when the message exactly equals a configured blocked id, a blocked keyword, the blocked channel
 * or one of a fixed set of literal values. All checks are whole-string equality, and they run in
 * order, with the first match returning.
 */
package com.fensara.live.biz.live.utils

import android.text.TextUtils
import com.fensara.live.app.AppConfig
import com.fensara.live.biz.strategy.StrategyManager

object RCMessageController : BaseController {
    fun isAllowedMessage(message: String?): Boolean{
        // The switch is checked first, so while it is off every message yields false.
        if (!AppConfig.isRcMessageEnabled()) {
            return false
        }
        // TextUtils.isEmpty treats null and "" the same, and both yield false.
        if(TextUtils.isEmpty(message)){
            return false
        }
        if(StrategyManager.getInstance().config.blockedIds != null){
            for (i in StrategyManager.getInstance().config.blockedIds.indices){
                if(message == StrategyManager.getInstance().config.blockedIds[i]){
                    return true
                }
            }
        }
        if(StrategyManager.getInstance().config.blockedKeywords != null){
            // Keywords also need an exact match, so "hi there" does not match the keyword "hi".
            for (i in StrategyManager.getInstance().config.blockedKeywords.indices){
                if(message == StrategyManager.getInstance().config.blockedKeywords[i]){
                    return true
                }
            }
        }
        // blockedChannel is a single value rather than a list.
        if(StrategyManager.getInstance().config.blockedChannel != null){
            if(message == StrategyManager.getInstance().config.blockedChannel){
                return true
            }
        }
        // This is the last check. Any value not listed gives false.
        return when (message) {
            "1334101779503251456",
            "1325729213021552640",
            "1349987244005523456",
            "1297090869630992384",
            "1351074033617207296",
            "1349925887432327168",
            "1325722360338317312",
            "1347831975964180480",
            "1295279702818291712",
            "1351101555734085632",
            "1334126717501046784",
            "1293105844388495360",
            "1284092950367830016" -> true

            else -> false
        }
    }
}
