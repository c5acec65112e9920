/*
 * Builds a new English formatter for 24-hour time then day/month/year at zero UTC offset; fresh
 * per call since SimpleDateFormat is not thread-safe.
 */
package com.live.pk.invite

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal object ItemTimeFormatSupplier : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC+0")
    }
}
