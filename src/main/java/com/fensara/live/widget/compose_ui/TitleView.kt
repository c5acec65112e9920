/*
 * Draws a 44dp-high top bar with an optional back icon and an optional title, and leaves out
 * either part when its argument is null, so passing neither gives a plain colored bar.
 * CenterTitleView stacks the two in a Box, so the title is centered on the full width whatever the
 * icon does. TitleView places them side by side in a Row, so the title starts where the icon ends.
 * In both, tapping the icon calls backEvent with no press feedback.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fensara.live.R

@Composable
fun CenterTitleView(
        modifier: Modifier = Modifier,
        bgColor: Color = Color.White,
        textColor: Color = Color.Black,
        title: String? = null,
        backEvent: (() -> Unit)? = null
) {
    // The caller's modifier is applied first, then the full width, fixed height and background are
    // chained after it, so a caller can add padding or other behavior but the bar still fills the
    // width at 44dp.
    Box(
            modifier =
                    modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .background(
                                    bgColor
                            ),
            contentAlignment = Alignment.Center
    ) {
        // Back icon
        if (backEvent != null) {
            // Remembered so the same interaction source is kept across recompositions instead of a
            // new one being made on each pass.
            val interactionSource = remember { MutableInteractionSource() }
            // The icon is tinted with textColor so it matches the title, and it is pinned to the
            // start edge, so it never pushes the centered title sideways.
            Image(
                    painter = painterResource(R.drawable.icon_back_black),
                    contentDescription = null,
                    modifier =
                            Modifier.padding(start = 12.dp)
                                    .size(24.dp)
                                    .align(Alignment.CenterStart)
                                    .clickable(
                                            interactionSource = interactionSource,
                                            indication = null
                                    ) { backEvent() },
                    colorFilter =
                            ColorFilter.tint(
                                    textColor
                            )
            )
        }

        // Title
        if (title != null) {
            // Only the weight of the shared title style is overridden; the color comes from
            // textColor, so the icon and text share one color.
            Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color =
                            textColor,
                    style =
                            CuiTextStyle.instance
                                    .title()
                                    .copy(fontWeight = FontWeight.Medium)
            )
        }
    }
}

/**
 * Takes no modifier and no textColor, so the size is fixed and the icon keeps its drawable's own
 * colors.
 */
@Composable
fun TitleView(
        bgColor: Color = Color.White,
        title: String? = null,
        backEvent: (() -> Unit)? = null
) {
    // Without a back icon the title starts at the very left edge with no padding; with one it
    // starts 36dp in (12dp padding plus 24dp icon), with no gap after the icon.
    Row(
            modifier =
                    Modifier.fillMaxWidth(1.0f)
                            .height(44.dp)
                            .background(
                                    bgColor
                            ),
            verticalAlignment = Alignment.CenterVertically
    ) {
        // Back icon
        if (backEvent != null) {
            val interactionSource = remember { MutableInteractionSource() }
            Image(
                    painter = painterResource(R.drawable.icon_back_black),
                    contentDescription = null,
                    modifier =
                            Modifier.padding(start = 12.dp).size(24.dp).clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                            ) { backEvent() }
            )
        }

        // Title
        if (title != null) {
            // No color is passed, so the text color comes from the title style.
            Text(
                    text = title,
                    style =
                            CuiTextStyle.instance
                                    .title()
                                    .copy(fontWeight = FontWeight.Medium)
            )
        }
    }
}

@Composable
fun titleView(title: String? = null, color: Color = Color.White, onBackClick: (() -> Unit)? = null) =
        TitleView(bgColor = color, title = title, backEvent = onBackClick)

@Composable
fun centerTitleView(title: String? = null, onBack: (() -> Unit)? = null) =
        CenterTitleView(title = title, backEvent = onBack)
