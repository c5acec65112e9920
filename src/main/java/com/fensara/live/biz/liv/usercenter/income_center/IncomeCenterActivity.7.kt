/*
 * Builds two Compose pieces of an income center screen: a title bar with back navigation and an
 * optional withdraw link, and an animated overlay for choosing a time option. Both read state
 * flows from viewModel through collectAsState, so they recompose when incomeCenterOption or
 * withdrawAddress change. Neither keeps its own state: user choices go back to viewModel, which
 * decides what is shown next. The overlay is dismissed through showTimeSelect(false), while its
 * card absorbs its own taps.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.CuiTextStyle

class IncomeCenterActivity : AppCompatActivity() {



    /**
     * Visibility follows the show argument, and index marks the current selection passed to the
     * card content.
     */
    @Composable
    fun TimeSelectView(index: Int, show: Boolean) {
        val incomeCenterOption by viewModel.incomeCenterOption.collectAsState()
        AnimatedVisibility(visible = show) {
            // Padding comes before the click modifier, so the top 134dp lies outside the overlay's
            // tap area and taps there do not dismiss it.
            Box(modifier = Modifier
                .padding(top = 134.dp)
                .fillMaxSize()
                .background(Color.Transparent)
                .noRippleClickable {
                    // Any tap in the overlay but outside the card closes the picker.
                    viewModel.showTimeSelect(false)
                }) {
                Card(
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp, top = 40.dp)
                        .fillMaxWidth()
                        // consumes clicks so they do not reach the surrounding overlay
                        .noRippleClickable {

                        },
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White, contentColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    // The chosen option from the card content is forwarded unchanged to
                    // switchTimeOption. Whether the picker also closes is left to viewModel.
                    timeSelectCardContent(incomeCenterOption, index) {
                        viewModel.switchTimeOption(it)
                    }
                }
            }
        }
    }

    @Composable
    fun TitleView() {
        // withdrawAddress may be null, and that decides whether the Withdraw link appears at all.
        val current by viewModel.withdrawAddress.collectAsState()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The back icon has no ripple, because its indication is null, and it closes the
            // activity with finish().
            Image(
                painter = painterResource(R.drawable.icon_back_black),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { finish() },
                colorFilter = ColorFilter.tint(Color.White)
            )
            // weight(1f) gives the title all the width left between the icon and the trailing
            // item, and the text is centered in that space.
            Text(
                text = StringsHelper.getString("income_center"),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = CuiTextStyle.title.copy(color = Color.White)
            )
            if (current != null) {
                // The address read at composition time is passed to onWithdrawClick when the link
                // is tapped.
                Text(
                    text = "Withdraw",
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier.noRippleClickable { onWithdrawClick(current) },
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
            } else {
                // A 24dp spacer matches the back icon's width, so the title stays centered when
                // there is no withdraw link.
                Box(
                    modifier = Modifier.width(24.dp)
                )
            }

        }
    }

}
