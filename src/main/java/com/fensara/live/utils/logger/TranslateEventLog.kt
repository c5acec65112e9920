/*
 * Carries a translation event for logging: event, page, original and translated text, size, target
 * language, channel and time.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TranslateEventLog(
        var event: String? = "",
        var page: String? = ""
) {
    var tran_time: Long = 0
    var text_size: Int = 0
    var original_text: String? = ""
    var tran_text: String? = ""
    var target_lang: String? = ""
    var channel_name: String? = ""
}
