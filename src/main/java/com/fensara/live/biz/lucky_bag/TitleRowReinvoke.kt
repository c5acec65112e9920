/*
 * Captures a titleRow call on LuckyBagSendAndRecordDialog so it can be rerun with a new Composer.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class TitleRowReinvoke(
    private val `$receiver`: LuckyBagSendAndRecordDialog,
    private val `$pagerState`: PagerState,
    private val `$titleList`: List<String>,
    private val `$$changed`: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // The changed argument is ignored; the stored flags, with bit 0 forced on, go through
        // updateChangedFlags instead.
        `$receiver`.titleRow(
            `$pagerState`, `$titleList`, composer, updateChangedFlags(`$$changed`.or(1))
        )
    }
}
