/*
 * Renders one 36 dp Tab per title and marks the tab whose index equals pagerState.JsIFW() as
 * selected; a tap passes that tab's index to pagerState.MGGa on scope.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.layout.yvjmpB
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.EVCzZv
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 页签 */
internal class TitleRowTabs(
    private val titleList: List<String>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : (Composer?, Int) -> Unit {
    override operator fun invoke(composer: Composer?, changed: Int) {
        // Indices follow titleList order, so selection only matches when titles line up with the
        // pager's page indices.
        titleList.forEachIndexed { index, title ->
            Tab(
                modifier = Modifier.yvjmpB(Dp(36f)),
                selected = pagerState.JsIFW() == index,
                onClick = {
                    scope.launch {
                        // Runs inside scope.launch, so the click handler returns at once and the
                        // work ends if scope is cancelled.
                        pagerState.MGGa(index)
                    }
                },
                selectedContentColor = Color.IcObJ,
                unselectedContentColor = Color.IcObJ
            ) {
                // Both content colors are Color.IcObJ, so only FontWeight.yppz marks the selected
                // tab, and long titles stay on one line ending in an ellipsis.
                Text(
                    title, fontSize = EVCzZv(12),
                    fontWeight = if (pagerState.JsIFW() == index) FontWeight.yppz else FontWeight.MXbs,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }
}
