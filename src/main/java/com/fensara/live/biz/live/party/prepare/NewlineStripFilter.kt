/*
 * Removes newline characters from text entered into an input field.
 */
package com.fensara.live.biz.live.party.prepare

import android.text.InputFilter
import android.text.Spanned

/**
 * 剔除输入内容中的换行符
 */
object NewlineStripFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // Null keeps the edit as typed; otherwise every newline is dropped.
        return if (source.contains("\n")) source.replace("\n".toRegex(), "")else null
    }
}
