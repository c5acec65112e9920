/*
 * Renders the monthly party salary card of the income center screen with Compose, using state from
 * a view model tied to the activity. The card composable collects the incomeCenterDataHome state
 * and reads baseSalaryInfo through null-safe chains, so absent data gives empty or placeholder
 * text instead of throwing. One inline content map serves the title texts and draws the
 * charming-value icon inside the text. A lazily built style list gives each task progress row its
 * icon and gradient colors by position. When the salary is not yet complete, a countdown view is
 * shown and is handed a lambda that calls viewModel.refresh().
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.biz.liv.usercenter.bind.TipsText
import com.fensara.live.biz.liv.usercenter.user_task.RemainTimeView
import com.fensara.live.utils.formatNumber

class IncomeCenterActivity :
    AppCompatActivity() {

    /**
     * The viewModels delegate scopes the view model to this activity, so the same instance and its
     * state flow outlive configuration changes such as rotation.
     */
    private val viewModel by viewModels<IncomeCenterViewModel>()

    /**
     * Keys here must match the ids passed to appendInlineContent. An id with no matching key
     * leaves its placeholder space blank. The placeholder is 18sp square and centered on the text
     * line. Because it is sized in sp, the icon scales with the user's font size setting.
     */
    private val inlineContentMap = mutableMapOf(
        "ic_charming_value" to InlineTextContent(
            placeholder = Placeholder(
                width = 18.sp,
                height = 18.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(R.drawable.ic_charming_value),
                contentDescription = null
            )
        }
    )

    /**
     * Built once on first access and reused on later recompositions. Position i styles the i-th
     * entry of taskProgressList. The second and third entries share an icon and differ only in
     * their gradient.
     */
    private val secondaryLazy = lazy {
        listOf(
            TaskProgressExt(
                icon = R.drawable.icon_mic_time,
                colors = listOf(Color(0xFF02CCFE), Color(0xFF07DFC8)),
            ),
            TaskProgressExt(
                icon = R.drawable.icon_invite_user,
                colors = listOf(Color(0xFFFFC401), Color(0xFFFFED5C)),
            ),
            TaskProgressExt(
                icon = R.drawable.icon_invite_user,
                colors = listOf(Color(0xFF8C00FF), Color(0xFFFF82DF)),
            ),
        )
    }

    // Monthly party salary card: reward amount, cycle, task progress list and rule notes.
    @Composable
    private fun MonthlyPartySalaryView() {
        // Every new emission of the flow recomposes the whole card, so all the reads below always
        // see the same snapshot of the data.
        val incomeCenterDataHomeState = viewModel.incomeCenterDataHome.collectAsState()

        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = colorResource(com.mingu.live.R.color.color_333333),
                        fontSize = 14.sp,
                    )
                ) {
                    append("Monthly Party Salary ")
                }

                appendInlineContent("ic_charming_value")

                withStyle(
                    style = SpanStyle(
                        color = colorResource(com.mingu.live.R.color.color_FF4290),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Italic,
                    )
                ) {
                    // formatNumber runs only when data, baseSalaryInfo and rewardCredit are all
                    // non-null; otherwise the chain yields null.
                    append(incomeCenterDataHomeState.value.data?.baseSalaryInfo?.rewardCredit?.formatNumber())
                }
            },
            inlineContent = inlineContentMap
        )

        Spacer(modifier = Modifier.height(12.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(15.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(com.mingu.live.R.color.color_333333),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        ) {
                            append("This Month ")
                        }

                        withStyle(
                            style = SpanStyle(
                                color = colorResource(com.mingu.live.R.color.color_999999),
                                fontSize = 12.sp,
                            )
                        ) {
                            // Kotlin string templates print a null value as the text "null", so a
                            // missing cycle shows as "(null)".
                            append("(${incomeCenterDataHomeState.value.data?.baseSalaryInfo?.cycle})")
                        }
                    },
                    inlineContent = inlineContentMap
                )

                // Comparing with true treats missing data or a missing baseSalaryInfo as not
                // complete, which routes those cases to the countdown branch.
                if (incomeCenterDataHomeState.value.data?.baseSalaryInfo?.completeState() == true) {
                    // A green pill with a check icon, the charming icon and the reward amount
                    // marks a completed cycle.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(24.dp)
                            .background(
                                color = Color(0xFF2DCF6A),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .padding(horizontal = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            modifier = Modifier.size(14.dp),
                            painter = painterResource(R.drawable.icon_complete_white),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds
                        )

                        Spacer(modifier = Modifier.width(3.dp))

                        Image(
                            modifier = Modifier.size(18.dp),
                            painter = painterResource(R.drawable.ic_charming_value),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds
                        )

                        // Unlike the title, this text falls back to "--" when the reward amount is
                        // absent.
                        Text(
                            text = incomeCenterDataHomeState.value.data?.baseSalaryInfo?.rewardCredit?.formatNumber()
                                ?: "--",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                } else {
                    // If remainTime is null, nothing is drawn on the right. SpaceBetween then
                    // leaves the cycle title alone at the start of the row. The value is widened
                    // to Long for RemainTimeView, and the final lambda passed to it calls
                    // viewModel.refresh().
                    incomeCenterDataHomeState.value.data?.baseSalaryInfo?.remainTime?.let { remainTime ->
                        RemainTimeView(
                            remainTime.toLong(),
                            Modifier,
                            0,
                            true,
                            { viewModel.refresh() }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(17.dp))

            // A null list, or a null chain leading to it, draws no task rows. The spacer and tip
            // texts below it still appear.
            incomeCenterDataHomeState.value.data?.baseSalaryInfo?.taskProgressList
                ?.forEachIndexed { index, progress ->
                    if (index != 0) {
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                    // Rows past the three predefined styles reuse the last one. For example, with
                    // five progress entries, indices 3 and 4 both get the purple gradient. last()
                    // cannot fail here, because the list always holds three entries.
                    val ext = secondaryLazy.value.getOrElse(index) { secondaryLazy.value.last() }
                    EnterCenterTaskItemView(
                        ext.icon,
                        ext.colors,
                        progress,
                    )
                }

            Spacer(modifier = Modifier.height(13.dp))

            // The two tips are fixed text and do not depend on the collected state. They explain
            // how party hours and valid party days are counted.
            TipsText(
                buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF999999),
                            fontSize = 12.sp,
                        )
                    ) {
                        append("Party Hours:Single time on the mic in party room ≥ 1min")
                    }
                }
            )

            TipsText(
                buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF999999),
                            fontSize = 12.sp,
                        )
                    ) {
                        append("Valid Party Days:Party hours ≥ 1 hour per day")
                    }
                }
            )

            // Bottom padding inside the white rounded card, matching the top spacer so the content
            // does not touch the card's rounded edge.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

}
