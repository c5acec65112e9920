/*
 * Renders an invite-reward task card with Jetpack Compose inside a fragment. It shows a header row
 * with the task title and its total diamond reward, then a progress bar with reward milestones
 * placed along it. Both the bar's filled width and each milestone's horizontal position are
 * fractions of the task's target value. Sizes measured through onGloballyPositioned are written
 * into remembered state, and the offset lambdas read that state during placement, so milestone
 * positions depend on sizes recorded in an earlier layout pass. The diamond placeholder map is
 * built once per fragment and shared by every header row.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.fensara.live.biz.live.DiamondType
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.widget.compose_ui.TabConfig
import kotlin.math.roundToInt

class InviteRewardFragment : BaseFragment() {

    private var tabConfig: TabConfig? = null

    /**
     * The delegate is kept as a Lazy, so the view model is created only when its value is first
     * read.
     */
    private val lazyValue: Lazy<InviteViewModel> = viewModels()

    /**
     * Maps the inline-content key used by the header's annotated string to a 14sp square
     * placeholder that draws the game-diamond icon; the key passed to appendInlineContent must
     * match this entry for the icon to appear.
     */
    private val inlineContentMap = mutableMapOf<String, InlineTextContent>().apply {
        put("game_diamonds", InlineTextContent(Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.TextCenter)) {
            Image(
                painter = painterResource(id = DiamondType.GAME_DIAMOND.iconId),
                contentDescription = null,
            )
        })
    }
    /**
     * Draws one task card from a TaskProgressBean: a header row, an 8dp gap, then a 65dp box
     * holding the bar and its milestone columns.
     */
    @SuppressLint
    @Composable
    fun AnchorPartyTaskItem(
        progress: TaskProgressBean
    ) {
        // Nothing is emitted unless both current and target are present, so the zero fallbacks in
        // the drawing code below only guard the target-zero case.
        if (progress.taskProgressResp?.current == null || progress.taskProgressResp?.target == null) return

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 10.dp, vertical = 12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier.padding(end = 4.dp).size(4.dp)
                        .background(
                            color = Color(0xFF573F9A),
                            shape = RoundedCornerShape(2.dp)
                        ),
                )
                Text(text = progress.title, color = Color(0xFF573F9A), fontSize = 12.sp)
                Spacer(modifier = Modifier.weight(1f))
                // The diamond glyph comes first as inline content, followed by the amount; for
                // example, rewardDiamond 500 renders as the icon and then +500.
                val text = buildAnnotatedString {
                    appendInlineContent("game_diamonds")
                    withStyle(style = SpanStyle(color = Color(0xFF573F9A), fontSize = 12.sp)) {
                        append("+${progress.rewardDiamond}")
                    }
                }
                // The fixed 85dp width gives the reward text the same space whatever the length of
                // the amount.
                Text(
                    text = text,
                    modifier = Modifier.width(85.dp),
                    inlineContent = inlineContentMap
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Holds the outer box's size, written after each layout and read by the milestone
            // offsets; while it is still zero, every milestone is placed at the bar's start.
            val progressBarSize = remember { mutableStateOf(IntSize(0L)) }
            // Holds the measured size of each milestone column, keyed by the reward itself; the
            // offsets subtract half of this width to center a column, or all of it to right-align
            // one.
            val itemHeightMap = remember { mutableStateOf(mutableMapOf<AnchorProgressReward, IntSize>()) }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(65.dp)
                    .onGloballyPositioned { coordinates -> progressBarSize.value = coordinates.size }
            ) {
                // This is the bar's left inset in pixels, currently zero; the fill and the
                // milestone positions both start from it, so they stay in step.
                val barStart = with(LocalDensity.current) { 0.dp.toPx() }

                Box(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .drawBehind {
                            // Filled part of the bar, proportional to current / target
                            val current = progress.taskProgressResp?.current?.toFloat() ?: 0f
                            val target = progress.taskProgressResp?.target?.toFloat() ?: 0f
                            // Current is capped at target, and a zero target gives an empty bar.
                            // With target 100, current 40 and a 300px bar, the fill is 120px; a
                            // current of 150 fills all 300px.
                            val progressRatio = if (target > 0f) current.coerceAtMost(target) / target else 0f
                            drawRect(
                                color = Color(0xFF573F9A),
                                topLeft = Offset(barStart, 0f),
                                size = Size((size.width - barStart) * progressRatio, size.height)
                            )
                        }
                )

                progress.progressRewardList?.forEach { reward ->
                    val last = reward.equals(progress.progressRewardList.last())
                    // Equality, not list position, decides this, so any reward equal to the final
                    // element is also right-aligned.
                    val itemHeightAlignment = if (last) Alignment.End else Alignment.CenterHorizontally
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .wrapContentWidth()
                            .onGloballyPositioned {
                                // Until this fires for a reward, the lookup below yields 0, so the
                                // column is placed by its left edge rather than its center.
                                itemHeightMap.value[reward] = it.size
                            }
                            .offset {
                                // Place the reward at its share of the target along the bar
                                val target = progress.taskProgressResp?.target?.toFloat() ?: 0f
                                val rewardRatio =
                                    if (target > 0f) (reward.progress ?: 0L).toFloat() / target else 0f
                                val itemWidth = itemHeightMap.value[reward]?.width ?: 0
                                val barWidth = progressBarSize.value.width - barStart
                                // With target 100 and a 300px bar, a reward at progress 50 whose
                                // column is 40px wide lands at 150 - 20 = 130. The last reward, at
                                // 100, lands at 300 - 40 = 260, so its right edge meets the bar's
                                // end.
                                val x = barStart + barWidth * rewardRatio -
                                    if (last) itemWidth.toFloat() else itemWidth / 2f
                                IntOffset(x.roundToInt(), 0)
                            },
                        horizontalAlignment = itemHeightAlignment
                    ) {
                        // The label is the reward's progress (0 when absent) followed by the H
                        // suffix, held to 30dp tall.
                        Text(
                            text = "${reward.progress ?: 0L}H",
                            modifier = Modifier.height(30.dp),
                            color = Color(0xFF573F9A),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        // Pushes the icon and amount to the bottom of the 65dp box, below the bar.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = DiamondType.GAME_DIAMOND.iconId),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp)
                        )
                        Text(
                            text = "+${reward.rewardDiamond}",
                            color = Color(0xFF573F9A),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
