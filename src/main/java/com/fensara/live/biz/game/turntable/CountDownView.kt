/*
 * Shows a countdown badge, a background image with the current count drawn on it, that pulses
 * between two scales and reports when the count runs out. The count lives in one remembered int
 * state, which drives the scale target, the displayed digit and the finish check. A one-shot
 * effect lowers the count after a second and calls onCountDownFinished once it is at or below
 * zero.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import kotlinx.coroutines.delay

@Composable
internal fun CountDownView(
    onCountDownFinished: () -> Unit
) {
    // Remembered so the value survives recomposition; every read below, in the scale target, the
    // effect and the text, subscribes to it.
    val countDown = remember { mutableIntStateOf(3) }
    // Odd counts target 1.2f and even counts 1f, so each change of the count flips the target: 3
    // gives 1.2f, 2 gives 1f, each reached over 300 ms.
    val scale = animateFloatAsState(
        if (countDown.intValue % 2 == 0) 1f else 1.2f,
        label = "",
        animationSpec = tween(durationMillis = 300, easing = FastOutLinearInEasing)
    )
    // Keyed on Unit, so the block starts once when the view enters composition and counts down
    // once a second; count changes do not restart it.
    LaunchedEffect(Unit) {
        while (countDown.intValue > 0) {
            delay(1000)
            countDown.intValue--
        }
        onCountDownFinished()
    }
    // Once the count reaches zero the whole badge is dropped from the layout.
    if (countDown.intValue > 0) {
        Box(
            modifier = Modifier
                .graphicsLayer {
                    // Reading scale inside the graphics layer applies it at draw time, so the
                    // pulse does not change the measured size or shift the surrounding layout.
                    scaleX = scale.value
                    scaleY = scale.value
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_live_game_turntable_count_down),
                modifier = Modifier
                    .width(115.dp)
                    .height(168.5.dp),
                contentDescription = "CountDown"
            )
            Text(
                text = "${countDown.intValue}",
                color = Color(0xFF855151),
                fontSize = 75.sp,
                style = TextStyle(
                    fontFamily = FontFamily.Default,
                    fontWeight = FontWeight.Medium,
                    shadow = Shadow(
                        color = Color(0xFFFFAEA2),
                        blurRadius = 4f
                    )
                ),
            )
        }
    }

}
