/*
 * Holds the arguments of one timeView call on LuckyBagSendAndRecordDialog so the call can be run
 * again with a fresh Composer.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class TimeViewReinvoke(
    private val `$receiver`: LuckyBagSendAndRecordDialog,
    private val `$isSelected`: Boolean,
    private val `$item`: Int,
    private val `$click`: () -> Unit,
    private val `$$changed`: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // The incoming changed value is ignored, and bit 0 of the stored flags is set first, so a
        // $$changed of 6 becomes 7.
        `$receiver`.timeView(
            `$isSelected`, `$item`, `$click`, composer, updateChangedFlags(`$$changed`
                .or(1))
        )
    }
}
