/*
 * Draws pill-shaped gradient confirm buttons in two variants that work the same way. The caller's
 * modifier gets a minimum width and a fixed height. A three-stop horizontal gradient, chosen by
 * `enable`, is painted behind a pill shape, and a ripple-free click handler forwards to onClick
 * only when enabled. ConfirmButton fixes its label style and adds horizontal padding, while
 * ConfirmButton2 takes a TextStyle and adds no padding.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ConfirmButton(
    text: String,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    widthIn: Float = 200f,
    height: Float = 42f,
    onClick: (() -> Unit)? = null
) {
    // widthIn sets only a minimum, so a long label can widen the button past 200 dp while the
    // height stays fixed; because these come after the caller's modifier, a size the caller
    // already set constrains them.
    val modifierSize = modifier
        .widthIn(min = widthIn.dp)
        .height(height.dp)
    // Enable only picks which three gradient stops are drawn; layout, label and click wiring are
    // the same in both states.
    val gradientColors: List<Color> = if (enable) {
        listOf(
            Color(0xFFFF55CA),
            Color(0xFFFF465E),
            Color(0xFFFF7C7C),
        )
    } else {
        listOf(
            Color(0xFFFDDBF5),
            Color(0xFFFDD7DF),
            Color(0xFFFEE4E5),
        )
    }
    // Background comes before padding, so the gradient fills the whole 42 dp box;
    // RoundedCornerShape(100) asks for 100 percent corners, which Compose limits to half the
    // shorter side, here 21 dp, giving fully rounded ends.
    Box(
        modifier = modifierSize
            .background(
                brush = Brush.horizontalGradient(
                    colors = gradientColors,
                    startX = 0f,
                ),
                shape = RoundedCornerShape(100),
            )
            // Clickable without ripple indication; clicks are ignored while disabled
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
                onClickLabel = null,
                onClick = if (enable) {
                    {
                        // The safe call turns a null onClick into a no-op; enabled stays true on
                        // the modifier, so a disabled button still takes the tap and only runs an
                        // empty lambda.
                        onClick?.invoke()
                    }
                } else {
                    {}
                }
            )
            .padding(horizontal = 25.dp)
    ) {
        // The label is centred in the Box, and the 25 dp side padding sits inside the clickable
        // area, so taps beside the text still count.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Defaults to 290 by 48 dp, so the pill radius works out to 24 dp; with no inner padding, a long
 * label can run right up to the rounded ends.
 */
@Composable
fun ConfirmButton2(
    text: String,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    widthIn: Float = 290f,
    height: Float = 48f,
    textStyle: TextStyle = TextStyle(
        color = Color.White,
        fontSize = 16.sp,
    ),
    onClick: (() -> Unit)? = null
) {
    val modifierSize = modifier
        .widthIn(min = widthIn.dp)
        .height(height.dp)
    val gradientColors: List<Color> = if (enable) {
        listOf(
            Color(0xFFFF55CA),
            Color(0xFFFF465E),
            Color(0xFFFF7C7C),
        )
    } else {
        listOf(
            Color(0xFFFDDBF5),
            Color(0xFFFDD7DF),
            Color(0xFFFEE4E5),
        )
    }
    Box(
        modifier = modifierSize
            .background(
                brush = Brush.horizontalGradient(
                    colors = gradientColors,
                    startX = 0f,
                ),
                shape = RoundedCornerShape(100)
            )
            // Clickable without ripple indication; clicks are ignored while disabled
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
                onClickLabel = null,
                onClick = if (enable) {
                    {
                        onClick?.invoke()
                    }
                } else {
                    {}
                },
            )
    ) {
        // All of the label's look comes from textStyle, and the default is white 16 sp without the
        // bold weight ConfirmButton uses.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            style = textStyle
        )
    }
}

@Composable
fun CommonButton(
    text: String,
    modifier: Modifier = Modifier,
    height: Float = 42f,
    onClickFunction: (() -> Unit)? = null
) = ConfirmButton(text = text, modifier = modifier, height = height, onClick = onClickFunction)

@Composable
fun ConfirmButtonWithStyle(text: String, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) =
    ConfirmButton(text = text, modifier = modifier, onClick = onClick)
