/*
 * Creates a new year/month/day formatter in English at zero UTC offset on each call, avoiding
 * shared SimpleDateFormat state.
 */
package com.live.pk.invite

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal object DateFormatSupplier : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC+0")
    }
}
