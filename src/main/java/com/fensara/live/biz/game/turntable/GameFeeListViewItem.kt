/*
 * Draws one cell of the entry-fee grid: a button background showing whether this fee is selected,
 * with the fee amount and a diamond icon over it. Clicking the cell selects the fee through
 * noRippleClickable. Selection is read from the shared state, so every cell redraws when it
 * changes.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R

@Composable
internal fun LazyGridItemScope.GameFeeListViewItem(
    index: Int,
    list: List<Long>,
    state: State<Long?>,
    dialog: TurntableGameDialog
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(56.dp)
            .noRippleClickable(state, list, index, dialog),
        contentAlignment = Alignment.Center,
    ) {
        // A cell counts as selected when the state equals its fee, and a null state leaves every
        // cell unselected.
        val painter = painterResource(
            if (state.value != list[index]) R.drawable.turntable_button_2
            else R.drawable.turntable_button_4
        )
        Image(
            painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // 创建包含文本和表情的 AnnotatedString
        val text = buildAnnotatedString {
            // Color.Unspecified leaves the colour to the Text default while the span fixes the
            // size at 16 sp; for a fee of 100 the text is "100 " followed by the icon.
            withStyle(style = SpanStyle(color = Color.Unspecified, fontSize = 16.sp)) {
                append(
                    "${list[index]} "
                )
            }

            // 使用 appendInlineContent 添加表情
            appendInlineContent("ic_live_diamonds")
        }

        // The placeholder id appended above must match a key in dialog.inlineContents for the icon
        // to be drawn.
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = text, inlineContent = dialog.inlineContents
        )

    }

}
