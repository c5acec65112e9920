/*
 * Draws the tab indicator line by passing the tab positions and the shared PagerState to
 * pagerTabIndicatorOutlined with color_FF4290, 1f and 36 dp.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.mingu.live.R
import com.fensara.live.widget.compose_ui.TabPosition
import com.fensara.live.widget.compose_ui.pagerTabIndicatorOutlined

/** 页签横线 */
internal class TitleRowIndicator(
    private val pagerState: PagerState,
    private val `$dirty`: Int,
) : (List<TabPosition>, Composer?, Int) -> Unit {
    override operator fun invoke(tabPositions: List<TabPosition>, composer: Composer?, changed: Int) {
        // An empty position list draws nothing.
        if (tabPositions.isNotEmpty()) {
            // Bits 1 to 3 of $dirty move to bits 4 to 6 and are merged with 221192, so a $dirty of
            // 6 yields 221240.
            pagerTabIndicatorOutlined(
                tabPositions, pagerState,
                colorResource(R.color.color_FF4290), null, 1f, Dp(36f), composer, `$dirty`.shl(3)
                    .and(112).or(221192), 8
            )

        }
    }
}
