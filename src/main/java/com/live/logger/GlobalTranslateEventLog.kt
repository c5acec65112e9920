/*
 * Holds one translation event: event name, source and target text and languages, type, scene, an
 * auto-translate flag and a creation timestamp, all mutable so callers can fill them after
 * construction.
 */
package com.live.logger

import androidx.compose.runtime.internal.StabilityInferred
import com.galderen.base.annotation.KeepNotProguard

/**
 * 全局翻译事件
 *
 */
@StabilityInferred(parameters = 1)
@KeepNotProguard
class GlobalTranslateEventLog(
    var event: String = "",
) {
    var sourceText: String? = ""
    var targetText: String? = ""
    var sourceLang: String? = ""
    var targetLang: String? = ""

    var type: String? = ""

    var scene: String? = ""
    var tm: Long = System.currentTimeMillis()
    var autoTranslate = 0
    /**
     * Fields set to null print as 'null' inside the quotes, while untouched ones print as empty
     * quotes.
     */
    override fun toString(): String {
        return "GlobalTranslateEventLog(" +
                "event='$event', sourceText='$sourceText', targetText='$targetText', " +
                "sourceLang='$sourceLang', targetLang='$targetLang', type='$type', scene='$scene', " +
                "autoTranslate=$autoTranslate, tm=$tm" + ')'
    }
}
