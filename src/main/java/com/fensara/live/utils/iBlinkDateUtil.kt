package com.fensara.live.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object iBlinkDateUtil {

    /**
     * Parses text in the pattern; text that does not parse gives the current time.
     */
    @JvmStatic
    fun str2Date(text: String?, pattern: String): Date {
        return try {
            SimpleDateFormat(pattern, Locale.US).parse(text ?: "") ?: Date()
        } catch (e: Exception) {
            Date()
        }
    }

    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(date)

    /**
     * A millisecond time given as text, as a day; text that is no number counts as 0.
     */
    @JvmStatic
    fun formatDate(time: String?): String = formatDate(Date(time?.toLongOrNull() ?: 0L), "yyyy-MM-dd")

    /**
     * Whether both times fall on the same calendar day in the device time zone.
     */
    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
