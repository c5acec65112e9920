/*
 * Draws a bullet row: a small round dot in the given colour, followed by the text. With a click
 * callback, the text is a ClickableText that reports the tapped character offset. Without one, it
 * is a plain Text that fills the rest of the row and can show inline content.
 */
package com.fensara.live.biz.liv.usercenter.bind

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.mingu.live.R

@Composable
fun RetractText(
    text: AnnotatedString,
    color: Color = colorResource(R.color.color_999999),
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    click: ((Int) -> Unit)? = null
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row centres items vertically, so the 7dp top padding moves the 4dp dot down from the
        // centre, and 5dp end padding separates it from the text. RoundedCornerShape(100) makes
        // the dot a circle.
        Box(
            modifier = Modifier
                .padding(
                    top = 7.dp,
                    end = 5.dp
                )
                .size(
                    4.dp
                )
                .clip(RoundedCornerShape(100))
                .background(color)
        )
        // ClickableText gets neither inlineContent nor the weight modifier, so both apply only
        // when click is null.
        click?.let {
            ClickableText(
                text = text, onClick = click
            )
        } ?: kotlin.run {
            Text(
                text = text, modifier = Modifier.weight(1f), inlineContent = inlineContent
            )
        }

    }
}
