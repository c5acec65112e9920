/*
 * Builds, with Jetpack Compose, the party hourly reward card of an income center screen from data
 * held in an activity-scoped view model. The activity exposes one composable that collects the
 * view model's state and reads everything from its data's dailyRewardInfo. It shows today's cycle
 * with three stat tiles and a note, then tomorrow's cycle with its reward figures, then a gradient
 * panel holding a progress bar and upgrade requirements. Every charm amount is preceded by an icon
 * placed through the shared inlineContentMap, whose key must match each appendInlineContent call.
 * All reads go through safe calls, so missing data never throws during composition.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mingu.live.R
import com.fensara.live.biz.liv.usercenter.bind.RetractText
import com.fensara.live.utils.toDisplayString
import com.fensara.live.utils.toFormattedString

    /**
     * Activity that owns the view model and the inline icon map used by its composable; every
     * changing value on the card comes from the view model's flow, and the rest is fixed text and
     * styling.
     */
    class IncomeCenterActivity : AppCompatActivity() {

        /**
         * Created lazily on first access through the viewModels delegate, so the instance is
         * scoped to this activity and outlives configuration changes; reading it before the
         * activity is attached to its application throws.
         */
        val viewModel by viewModels<IncomeCenterViewModel>()

        // Inline icon shown in front of charm amounts
        val inlineContentMap: Map<String, InlineTextContent> = mapOf(
            "ic_charming_value_16" to InlineTextContent(
                Placeholder(
                    width = 14.sp,
                    height = 14.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                ), {

                    // Draws the drawable stretched to the 14 by 14 sp placeholder box; because the
                    // placeholder is sized in sp, the icon scales with the user's font size
                    // setting along with the surrounding text.
                    Image(
                        painter = painterResource(id = R.drawable.ic_charming_value_16),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            )
        )

        /**
         * Emits a title, a spacer and a card as siblings without a wrapping layout, so the
         * caller's layout decides how they are stacked; it can only be called from a composable
         * scope.
         */
        @Composable
        fun partyHourlyRewardView() {
            // collectAsState with no initial value only accepts a StateFlow, so the first frame
            // uses its current value; reading the delegated state here makes this whole function
            // recompose whenever the flow emits a new value.
            val incomeCenterDataHome by viewModel.incomeCenterDataHome2.collectAsState()
            // Section title sits outside the white card, above it, and is fixed text rather than
            // data from the view model.
            Text(
                "Party Hourly Reward",
                color = colorResource(id = R.color.color_333333),
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // White rounded card; background comes before padding in the modifier chain, so the
            // fill also covers the 10 dp side insets while the children are pushed inwards.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(start = 10.dp, end = 10.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                Spacer(modifier = Modifier.height(15.dp))
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.color_333333),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        ) {
                            append("Today ")
                        }
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.color_999999),
                                fontSize = 12.sp,
                            )
                        ) {
                            // A string template turns a null anywhere in the chain into the text
                            // null, so missing data shows as (null) rather than dropping the
                            // parentheses.
                            append("(${incomeCenterDataHome.data?.dailyRewardInfo?.cycle})")
                        }
                    },
                    inlineContent = inlineContentMap
                )
                Spacer(modifier = Modifier.height(13.dp))
                // The three tiles each take weight 1f, so they split the row's width left after
                // the two 6 dp spacers equally; for a 300 dp row each tile gets (300 - 12) / 3 =
                // 96 dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Background is drawn first and the 1 dp border on top, both with the same 8
                    // dp rounded shape, so the border follows the fill's corners; the fixed 54 dp
                    // height keeps the three tiles level whatever their text.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .height(54.dp)
                            .background(
                                color = colorResource(id = R.color.color_F9F9F9),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = Color(0xFFEFEFEF),
                                shape = RoundedCornerShape(8.dp),
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            buildAnnotatedString {
                                // The id must equal a key in inlineContentMap, and that map must
                                // also be passed to this Text, otherwise no icon is drawn in front
                                // of the amount.
                                appendInlineContent("ic_charming_value_16")
                                withStyle(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.color_333333),
                                        fontSize = 14.sp,
                                    )
                                ) {
                                    // Uses the same toDisplayString helper as the third tile, so a
                                    // change to that helper alters both icon-prefixed tiles at
                                    // once.
                                    append(incomeCenterDataHome.data?.dailyRewardInfo?.giftCharms?.toDisplayString())
                                }
                            },
                            inlineContent = inlineContentMap
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            "Gift Charms",
                            fontSize = 10.sp,
                            color = colorResource(id = R.color.color_999999),
                        )
                    }
                    // Same 6 dp gap as before the third tile; both gaps enter the width split of
                    // the weighted tiles.
                    Spacer(modifier = Modifier.width(6.dp))
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .height(54.dp)
                            .background(
                                color = colorResource(id = R.color.color_F9F9F9),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = Color(0xFFEFEFEF),
                                shape = RoundedCornerShape(8.dp),
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.color_333333),
                                        fontSize = 14.sp,
                                    )
                                ) {
                                    // Hours are inserted raw with an H suffix and no icon, so a
                                    // value of 5 reads 5H and a missing value reads nullH.
                                    append("${incomeCenterDataHome.data?.dailyRewardInfo?.partyValidHour}H")
                                }
                            },
                            inlineContent = inlineContentMap
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            "Party Hours",
                            fontSize = 10.sp,
                            color = colorResource(id = R.color.color_999999),
                        )
                    }
                    Spacer(modifier = Modifier.width(6.dp))
                    // Repeats the first tile's modifier chain; the three chains have to be kept in
                    // step for the tiles to stay the same size and style.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .height(54.dp)
                            .background(
                                color = colorResource(id = R.color.color_F9F9F9),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = Color(0xFFEFEFEF),
                                shape = RoundedCornerShape(8.dp),
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            buildAnnotatedString {
                                appendInlineContent("ic_charming_value_16")
                                withStyle(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.color_333333),
                                        fontSize = 14.sp,
                                    )
                                ) {
                                    // Icon plus toDisplayString, matching the gift charms tile, so
                                    // both charm tiles present their numbers the same way.
                                    append(incomeCenterDataHome.data?.dailyRewardInfo?.partyHourlyReward?.toDisplayString())
                                }
                            },
                            inlineContent = inlineContentMap
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            "Party Hourly Reward",
                            fontSize = 10.sp,
                            color = colorResource(id = R.color.color_999999),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // RetractText is given a prebuilt AnnotatedString whose only span sets the grey 12
                // sp style, so the note's styling is decided here.
                RetractText(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = Color(0xFF999999),
                                fontSize = 12.sp,
                            )
                        ) {
                            append("Automatically receive party hourly reward at 0:00 UTC every day.")
                        }
                    }
                )
                Spacer(modifier = Modifier.height(25.dp))
                // Unlike the Today label there is no trailing space, so this reads Tomorrow(cycle)
                // while the other reads Today (cycle).
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.color_333333),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        ) {
                            append("Tomorrow")
                        }
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.color_999999),
                                fontSize = 12.sp,
                            )
                        ) {
                            // nextCycle goes through a template like today's cycle, so the same
                            // null rendering applies.
                            append("(${incomeCenterDataHome.data?.dailyRewardInfo?.nextCycle})")
                        }
                    },
                    inlineContent = inlineContentMap
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.color_999999),
                                fontSize = 10.sp,
                            )
                        ) {
                            append("Party Hourly Reward: ")
                        }
                        appendInlineContent("ic_charming_value_16")
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.color_333333),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        ) {
                            // Tomorrow's hourly reward uses toFormattedString while the daily
                            // total below uses toDisplayString, so the two figures on neighbouring
                            // lines can be shown in different formats.
                            append(incomeCenterDataHome.data?.dailyRewardInfo?.nextCycleDailyHourlyReward?.toFormattedString())
                        }
                    },
                    inlineContent = inlineContentMap
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.color_999999),
                                fontSize = 10.sp,
                            )
                        ) {
                            append("Daily Party Hourly Reward: ")
                        }
                        appendInlineContent("ic_charming_value_16")
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.color_333333),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        ) {
                            // Reads through nextCycleLevelInfo; if that level info is absent the
                            // chain yields null before the formatter is reached.
                            append(incomeCenterDataHome.data?.dailyRewardInfo?.nextCycleLevelInfo?.hourlyRewardCredit?.toDisplayString())
                        }
                    },
                    inlineContent = inlineContentMap
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Inner panel filled with a vertical gradient from the first color at the top to
                // the second at the bottom, using the same 12 dp rounded shape and side insets as
                // the outer card.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color(0xFFFFF0F6),
                                    Color(0xFFFFFDFE),
                                )
                            ),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(start = 10.dp, end = 10.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Spacer(modifier = Modifier.height(18.dp))
                    // Only levels that define a gift credit are shown in the progress bar
                    val rewardLevelList =
                        incomeCenterDataHome.data?.dailyRewardInfo?.hourlyRewardLevelList?.filter { it.giftCredit != null }
                    // Defaults to 0 when any link of the chain is null, so the progress view
                    // always gets a non-null Long even when the level list it receives is null.
                    val giftCredit =
                        incomeCenterDataHome.data?.dailyRewardInfo?.curCycleLevelInfo?.giftCredit
                            ?: 0L
                    // Receives the filtered list, which is null when the data or
                    // hourlyRewardLevelList is missing and empty when no level has a gift credit;
                    // for levels with gift credits null, 1000 and 5000 it receives just the 1000
                    // and 5000 levels.
                    TaskProgressView(
                        progressList = rewardLevelList,
                        giftCredit = giftCredit
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // padding(7.dp, 12.dp) is horizontal then vertical, giving 7 dp at the sides
                    // and 12 dp at top and bottom inside the white box.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(6.dp)
                            )
                            .padding(7.dp, 12.dp),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // One line built from five segments in order: grey lead text, icon, bold
                        // amount still needed, grey suffix, then a second icon with the pink
                        // per-hour credit of the next level.
                        Text(
                            buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xFF666666),
                                        fontSize = 10.sp,
                                    )
                                ) {
                                    append("Need ")
                                }
                                appendInlineContent("ic_charming_value_16")
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xFF333333),
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                ) {
                                    // Wrapping the nullable call in a template means a missing
                                    // count renders as the text null instead of an empty span.
                                    append("${incomeCenterDataHome.data?.dailyRewardInfo?.nextCycleNextLevelNeedCount?.toFormattedString()}")
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xFF666666),
                                        fontSize = 10.sp,
                                    )
                                ) {
                                    append(" to upgrade")
                                }
                                appendInlineContent("ic_charming_value_16")
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xFFFF4290),
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                ) {
                                    // The next level's hourly credit is inserted through its plain
                                    // string form, not through either formatting helper used
                                    // elsewhere, and is then followed by /h.
                                    append("${incomeCenterDataHome.data?.dailyRewardInfo?.nextCycleLevelNextLevelInfo?.hourlyRewardCredit}/h")
                                }
                            },
                            inlineContent = inlineContentMap
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xFF666666),
                                        fontSize = 10.sp,
                                    )
                                ) {
                                    append("Gift Charms ")
                                }
                                appendInlineContent("ic_charming_value_16")
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xFF333333),
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                ) {
                                    // Shows the gift credit of nextCycleLevelInfo, the same level
                                    // object the Daily Party Hourly Reward line reads its hourly
                                    // credit from.
                                    append("${incomeCenterDataHome.data?.dailyRewardInfo?.nextCycleLevelInfo?.giftCredit?.toFormattedString()}")
                                }
                            },
                            inlineContent = inlineContentMap
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        RetractText(
                            buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xFF999999),
                                        fontSize = 12.sp,
                                    )
                                ) {
                                    // The 7 in the label is literal text and is not derived from
                                    // nextCyclelevelStatCycle, which only fills the brackets.
                                    append("Recent 7 days(${incomeCenterDataHome.data?.dailyRewardInfo?.nextCyclelevelStatCycle})")
                                }
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // Bottom gap inside the white card, below the gradient panel and above the card's
                // rounded lower edge.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
