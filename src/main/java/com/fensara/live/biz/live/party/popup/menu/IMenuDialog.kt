/*
 * Renders a party-room menu sheet made of four-column icon grids, where each cell can show a badge
 * with a count, a plain dot or a text hint. MenuDialog stacks an optional games section, the top
 * items, a divider and then the remaining items. Every cell is drawn by ItemView, which collects
 * the bean's flows so the cell recomposes when its icon, title, count or hint changes. A tap calls
 * the bean's own clickEvent and passes the bean back. RedDotHint draws a text pill, or a small dot
 * when given an empty string.
 */
package com.fensara.live.biz.live.party.popup.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.CuiTextStyle

@Composable
fun ItemView(itemBean: PartyMenuItemBean) {
    // iconId and title are collected without an initial value, so they must be StateFlows, while
    // num and hint start at 0 and null, so no badge shows before their first emission.
    val id = itemBean.iconId.collectAsState().value
    val title = itemBean.title.collectAsState().value
    val num = itemBean.num.collectAsState(0).value
    val hint = itemBean.hint.collectAsState(null).value
    Column(
        modifier = Modifier
            .wrapContentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                itemBean.clickEvent.invoke(itemBean)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier
            .padding(bottom = 8.dp)
            .size(42.dp)) {
            Image(
                painter = painterResource(id),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 1.dp, end = 1.dp)
                    .size(40.dp)
            )
            // The badge is chosen by priority: a positive count wins, then -1 gives a bare dot,
            // then any hint. For example, 7 shows "7", 150 shows "···", and 0 with hint "New"
            // shows the hint pill. Any other negative count with no hint shows nothing.
            if (num > 0) {
                RedDotHint(
                    if (num > 99) "···" else num.toString(),
                )
            } else if(num == -1) {
                // The empty string sends RedDotHint into its dot branch instead of the text pill.
                RedDotHint("")
            } else if (hint != null) {
                // 居中显示
                RedDotHint(
                    hint,
                    modifier = Modifier
                        .padding(start = 26.dp)
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints.copy(maxWidth = Int.MAX_VALUE))
                            // The hint is measured with no width limit, so it keeps its full width
                            // rather than being squeezed into the space left after the 26dp start
                            // padding inside the 42dp box.
                            layout(placeable.width, placeable.height) {
                                // It is shifted right by half of its overflow. A 40px-wide hint in
                                // a 16px slot is placed at x = 12, while a hint that fits gets x =
                                // 0 through coerceAtLeast.
                                placeable.place(
                                    ((placeable.width - constraints.maxWidth) / 2).coerceAtLeast(0),
                                    0
                                )
                            }
                        }
                )
            }
        }
        // Long titles wrap to at most two centered lines and are then cut off with an ellipsis.
        Text(
            title,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = CuiTextStyle.labelStyle()
                .copy(
                color = Color(0xFFB6B6B6),
            )
        )
    }
}

/**
 * topItemBeans and itemBeans always render, split by a divider, and gameBeans adds a titled
 * section above them.
 */
@Composable
fun MenuDialog(topItemBeans: List<PartyMenuItemBean>, itemBeans: List<PartyMenuItemBean>, gameBeans: List<PartyMenuItemBean>? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .heightIn(min = 360.dp)
            .background(
                Color(0xFF2C2449),
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            ),
    ) {
        // Only null hides the games section, so an empty list still shows its header over an empty
        // grid.
        if (gameBeans != null) {
            Text(
                StringsHelper.getString("interactive_games"),
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp, bottom = 18.dp),
                style = CuiTextStyle.titleStyle().copy(color = Color.White, fontSize = 16.sp)
            )
            // Scrolling is turned off in each grid so that the sheet's own layout decides the
            // height and the grid never scrolls separately.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentPadding = PaddingValues(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(25.dp),
                userScrollEnabled = false,
            ) {
                // Each item key comes from bean.key, so keys must be unique within one grid, as
                // lazy grids require.
                items(count = gameBeans.size, key = { gameBeans[it].key }) { index ->
                    ItemView(gameBeans[index])
                }
            }
        }

        Text(
            StringsHelper.getString("menu_capitalization"),
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, bottom = 18.dp),
            style = CuiTextStyle.titleStyle().copy(color = Color.White, fontSize = 16.sp)
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            contentPadding = PaddingValues(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(25.dp),
            userScrollEnabled = false,
        ) {
            items(count = topItemBeans.size, key = { topItemBeans[it].key }) { index ->
                ItemView(topItemBeans[index])
            }
        }
        // A 1dp translucent white line, inset 16dp on both sides, separates the top items from the
        // rest.
        Box(
            modifier = Modifier
                .padding(top = 30.dp, start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0x3DFFFFFF))
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .padding(top = 20.dp, bottom = 35.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(25.dp),
            userScrollEnabled = false,
        ) {
            // The last grid's bottom padding keeps space under the final row of the sheet.
            items(count = itemBeans.size, key = { itemBeans[it].key }) { index ->
                ItemView(itemBeans[index])
            }
        }
    }
}

@Composable
fun RedDotHint(text: String, modifier: Modifier = Modifier) {
    // Non-empty text gets a pill 14dp tall whose 7dp corner radius makes its ends fully round, and
    // the pill grows in width with the text.
    if (text.isNotEmpty()) {
        Box(
            modifier
                .wrapContentWidth()
                .height(14.dp)
                .background(Color(0xFFFF3650), RoundedCornerShape(7.dp))
                .border(width = 1.dp, Color.White, RoundedCornerShape(7.dp))
                .padding(start = 5.dp, end = 5.dp, bottom = 1.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text, color = Color.White,
                fontSize = 9.sp, fontWeight = FontWeight.Bold
            )
        }
    } else {
        // The dot has a fixed size and is built from a new Modifier, so the modifier passed in by
        // the caller has no effect here.
        Box(
            Modifier
                .width(7.dp)
                .height(7.dp)
                .background(Color(0xFFFF3650), RoundedCornerShape(4.dp))
                .border(width = 1.dp, Color.White, RoundedCornerShape(4.dp))
                .padding(start = 5.dp, end = 5.dp, bottom = 1.dp)
        )
    }
}
