/*
 * Builds the record TabConfig: titles come from RecordPageType.values() in declaration order,
 * followed by fixed colors and the 28 dp and 2 dp sizes.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.fensara.live.widget.compose_ui.TabConfig

internal object TabConfigInit : () -> TabConfig {
    override operator fun invoke(): TabConfig =
        TabConfig(RecordPageType.values().map { it.title },
            Color.White,
            Color.White.copy(alpha = 0.64f),
            Color.Transparent,
            Color(0xFFFF4290),
            Dp(28f),
            indicatorHeight = Dp(2f))
}
