/*
 * Draws the match button of a PK invite dialog in Compose, choosing its look from the view model's
 * elapsed-seconds state. A negative count shows a gradient start button; zero or more shows a
 * white cancel button with the running seconds. Both looks send taps to the same matchButtonClick
 * handler, so that handler, not this layout, decides what a tap does.
 */
package com.live.pk.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.live.pk.PKViewModel
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper

class InvitePKDialog : WeakDialogFragment() {
    /**
     * 匹配按钮
     */
    @Composable
    fun matchButton() {
        // collectAsState subscribes to elapsedSeconds, so each new value recomposes this button
        // and flips between the two branches below.
        val count = pkViewModel.elapsedSeconds.collectAsState()
        // A negative value means no match is running: show the start button,
        // otherwise show the cancel button with the running seconds.
        if (count.value < 0) {
            // Both branches use the same padding and 107 by 32 size, so the button does not move
            // or resize when the state flips.
            Box(modifier = Modifier
                .padding(0.dp, 28.dp, 0.dp, 12.dp)
                .width(107.dp)
                .height(32.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color(0xFFFF56D4), Color(0xFFFF4752), Color(0xFFFF8080)
                        )
                    ), RoundedCornerShape(25)
                )
                .composed {
                    // composed gives remember a composition scope, so the interaction source lasts
                    // across recompositions; indication = null drops the ripple on tap.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) { matchButtonClick() }
                }, contentAlignment = Alignment.Center) {
                // The label text is looked up through StringsHelper by the "match_now" key.
                Text(
                    text = StringsHelper.getString("match_now"),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp
                )
            }
        } else {
            Box(modifier = Modifier
                .padding(0.dp, 28.dp, 0.dp, 12.dp)
                .width(107.dp)
                .height(32.dp)
                .background(
                    Color.White, RoundedCornerShape(25)
                )
                .composed {
                    // This is the same handler as the start branch, so the tap's meaning as start
                    // or cancel is decided inside matchButtonClick.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) { matchButtonClick() }
                }, contentAlignment = Alignment.Center) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.color_FF4290),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // The cancel label is bold at 14sp, while the counter appended after
                            // it keeps the same colour at a smaller 10sp.
                            append(StringsHelper.getString("cancel"))
                        }
                        withStyle(
                            SpanStyle(
                                color = colorResource(R.color.color_FF4290),
                                fontSize = 10.sp
                            )
                        ) {
                            // With a value of 7 this appends "  7s"; a value of 0 still shows "0s"
                            // here, since only negative values switch to the start button.
                            append("  ${count.value}s")
                        }
                    })
            }
        }
    }
}
