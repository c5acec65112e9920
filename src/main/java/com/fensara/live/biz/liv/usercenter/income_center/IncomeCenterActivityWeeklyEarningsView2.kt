/*
 * Draws a weekly earnings card with three parts: a header strip showing the formatted weekly total
 * next to an inline icon, a time view titled with the chosen option's name, and an earnings
 * breakdown. Both State objects are read during composition, so any new value in them recomposes
 * the card. The item cells, the time view and the inline icon map all come from
 * IncomeCenterActivity, and this class only arranges them. homeTopStep "hourTop" gives one row of
 * three items, "commissionTop" gives a two-by-two grid, and any other value, including null, shows
 * no breakdown.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mingu.live.R
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.utils.formatAmount

/**
 * Implements a composable function of BoxScope, so an instance can be handed straight over as Box
 * content; the box receiver is not used for layout. index chooses which option name titles the
 * time view.
 */
internal class IncomeCenterActivityWeeklyEarningsView2(private val activity: IncomeCenterActivity, private val incomeCenterOption: State<Result<IncomeCenterOption>>, private val index: Int, private val showTimeSelect: Boolean, private val weeklyEarningsInfo: State<Result<WeeklyEarningsInfo>>) :
    @Composable Function1<BoxScope, Unit> {
    @Composable
    override fun invoke(box: BoxScope) {

        var name: String
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    .background(
                        color = Color(0xFFFFF0F8),
                        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Spacer(modifier = Modifier.width(10.dp))

                // The label, the inline icon placeholder and the amount are joined into one
                // AnnotatedString, so they render as a single Text with per-span styles.
                val weeklyTitle = buildAnnotatedString {
                    // 第一段文字：黑色
                    withStyle(
                        style = SpanStyle(
                            fontSize = 12.sp,
                            color = Color.Black.copy(0.37f)
                        )
                    ) {
                        append("Weekly Earnings ")
                    }
                    // This id must match a key in activity.inlineContentMap, which the Text below
                    // receives; that map supplies what is drawn in this slot.
                    appendInlineContent("ic_charming_value")
                    // 第二段文字：粉色
                    withStyle(
                        style = SpanStyle(
                            fontSize = 14.sp,
                            color = colorResource(id = R.color.color_FF4290),
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        //粉色
                        val money = weeklyEarningsInfo.value.data?.weeklyEarnings?.formatAmount()
                        // The amount is read inside composition, so a new weeklyEarningsInfo value
                        // redraws the header with the freshly formatted total.
                        append(money)
                    }
                }

                Text(
                    text = weeklyTitle,
                    inlineContent = activity.inlineContentMap

                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // getOrNull keeps an out-of-range index from throwing. With two options and index 3,
            // or before any data has loaded, the title falls back to "--".
            name = ((incomeCenterOption.value.data?.options?.getOrNull(index))?.name ?: "--")

            // showTimeSelect is passed through unchanged, so the caller decides whether the time
            // selector appears.
            activity.timeView(title = name, showTimeSelect = showTimeSelect)
            val homeTopStep = weeklyEarningsInfo.value.data?.homeTopStep
            // The layout is chosen by exact string match. Any other value leaves the card with
            // only the header and the time view.
            if (homeTopStep == "hourTop") {

                // SpaceEvenly spreads three content-sized items and two dividers evenly across the
                // full width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    activity.weeklyEarningsItemView(
                        value = weeklyEarningsInfo.value.data?.giftCharms,
                        label = "Gift Charms"
                    )
                    // A 1dp by 14dp translucent divider. The same divider separates every pair of
                    // neighbouring items in both layouts.
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(14.dp)
                            .background(color = Color(0xFF333333).copy(alpha = 0.14f))
                    )
                    // Only the invitation commission cell gets a click handler, and each layout
                    // builds it from the activity with its own factory.
                    activity.weeklyEarningsItemView(
                        value = weeklyEarningsInfo.value.data?.giftInvitationCommission,
                        label = "Invitation Commission",
                        onClick = weeklyEarningsInvitationClick1(activity)
                    )
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(14.dp)
                            .background(color = Color(0xFF333333).copy(alpha = 0.14f))
                    )
                    activity.weeklyEarningsItemView(
                        value = weeklyEarningsInfo.value.data?.partyHourlyReward,
                        label = "Party Hourly Reward"
                    )
                }
            } else if (homeTopStep == "commissionTop") {
                // Two rows of two cells. weight(1f) on each cell gives both cells equal shares of
                // the row width left after the 1dp divider.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        activity.weeklyEarningsItemView(
                            value = weeklyEarningsInfo.value.data?.giftCharms,
                            label = "Gift Charms",
                            modifier = Modifier.weight(1f)
                        )
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .height(14.dp)
                                .background(color = Color(0xFF333333).copy(alpha = 0.14f))
                        )
                        activity.weeklyEarningsItemView(
                            value = weeklyEarningsInfo.value.data?.giftBonus,
                            label = "Gift Bonus",
                            modifier = Modifier.weight(1f)
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        activity.weeklyEarningsItemView(
                            value = weeklyEarningsInfo.value.data?.commission,
                            label = "Gift Commission",
                            modifier = Modifier.weight(1f)
                        )
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .height(14.dp)
                                .background(color = Color(0xFF333333).copy(alpha = 0.14f))
                        )
                        activity.weeklyEarningsItemView(
                            value = weeklyEarningsInfo.value.data?.giftInvitationCommission,
                            label = "Invitation Commission",
                            modifier = Modifier.weight(1f),
                            onClick = weeklyEarningsInvitationClick2(
                                activity
                            )
                        )
                    }
                    // Bottom spacing exists only in this branch, so the hourTop row ends with no
                    // gap below it.
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}
