/*
 * Supplies English-locale formatters for the pattern HH:mm:ss dd/MM/yyyy, building a new instance
 * on every call so callers never share one.
 */
package com.live.preview

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal object TimeFormatProvider : () -> SimpleDateFormat {

    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC+0")
        }
    }
}
