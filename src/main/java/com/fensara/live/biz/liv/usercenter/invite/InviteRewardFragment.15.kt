/*
 * Draws one invite-task row in a Compose fragment. A progress entry becomes a title, a
 * "current/target" count, a filled progress bar and an award button, and a hint is laid over the
 * row when the reward is ready but not yet taken. Two remembered state holders, reward-taken and
 * finished, are seeded from the entry and handed to AwardButton as MutableState objects. Any write
 * to them recomposes the row's color, icon and hint. The fragment's InviteTab argument and view
 * model are both resolved lazily on first access.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.fensara.live.R
import com.fensara.live.framework.fragment.BaseFragment

// Invite reward page. InviteUserTaskItem draws one invite task from a task progress entry,
// with its progress bar, reward button and the click-to-receive hint.
class InviteRewardFragment : BaseFragment() {

    /**
     * Read on first access, so arguments must be set by then; the value is null when there are no
     * arguments or no parcel is stored under INTENT_EXTRA_DATA.
     */
    private val inviteTabData by lazy {
        arguments?.getParcelable<InviteTab>(INTENT_EXTRA_DATA)
    }
    /**
     * viewModels() scopes the InviteViewModel to this fragment and creates it on first use.
     */
    private val viewModel: InviteViewModel by viewModels()

    private val inlineContentMap: Map<String, InlineTextContent> = emptyMap()

    @Composable
    private fun InviteUserTaskItem(progress : TaskProgressBean, inviteTab: InviteTab) {

        // If taskProgressResp, current or target is null, the item emits nothing, not even an
        // empty row.
        progress.taskProgressResp?.let { taskProgressResp ->
                if(taskProgressResp.current != null && progress.taskProgressResp.target!=null) {

                    // With no key, remember keeps the first value while this item stays composed,
                    // so later changes to progress.rewarded are not picked up; only writes to the
                    // state change it. A null rewarded counts as false.
                    val isGotReward = remember { mutableStateOf(progress.rewarded == true) }

                    // Seeded the same way as isGotReward; a null finished counts as false.
                    val isFinish = remember { mutableStateOf(progress.taskProgressResp.finished == true) }

                    // Reward-taken is checked before finished, so an entry with rewarded true and
                    // finished false still shows the select icon.
                    val (borderColor, imageId) = when {
                        isGotReward.value -> Pair(Color(0xFF6B61E1), R.drawable.icon_select)
                        isFinish.value -> Pair(Color(0xFF6E63E2), R.drawable.icon_unlock)
                        else -> Pair(Color(0xFFC8AFFF), R.drawable.icon_lock)
                    }

                    // The outer Box lets the claim hint be drawn on top of the row.
                    Box {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(68.dp)
                                .padding(horizontal = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // weight(1f) gives this column all the width that the spacer and award
                            // button leave free.
                            Column(modifier = Modifier.weight(1f)) {

                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Box(
                                        modifier = Modifier
                                            .padding(end = 4.dp)
                                            .size(4.dp)
                                            .background(
                                                color = Color(0xFF573F9A),
                                                shape = RoundedCornerShape(2.dp)
                                            ))
                                    Text(
                                        progress.title,
                                        color = Color(0xFF573F9A),
                                        fontSize = 12.sp,
                                    )
                                }

                                Spacer(modifier = Modifier.height(2.dp))

                                // For currentDisplay "3" and targetDisplay "5" this reads "3/5".
                                // The "3" is solid pink, and "/5" is the same pink at alpha 0x70,
                                // about 44 percent.
                                val annotatedString = buildAnnotatedString {
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0xFFFF4290),
                                            fontWeight = FontWeight.yppz
                                        )
                                    ) {
                                        append(progress.currentDisplay)
                                    }

                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0x70FF4290),
                                        )
                                    ) {
                                        append("/" + progress.targetDisplay)
                                    }
                                }
                                // The 8dp start padding lines the count up with the title text,
                                // past the 4dp dot and its 4dp end gap.
                                Text(text = annotatedString, modifier = Modifier.padding(start = 8.dp), fontSize = 10.sp)

                                Spacer(modifier = Modifier.height(8.dp))

                                Row(
                                    modifier = Modifier
                                        .padding(2.dp)
                                        .fillMaxWidth()
                                        .height(14.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Only the filled part is drawn, so the rest of the bar stays
                                    // transparent. The 4dp corners on an 8dp height round both
                                    // ends fully.
                                    Box(modifier = Modifier
                                        .weight(1f)
                                        .height(8.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .drawBehind {
                                            // Fill the bar in proportion to current / target
                                            val resp = progress.taskProgressResp
                                            // This reads progress.taskProgressResp again instead
                                            // of the captured value. Nulls fall back to 0, which
                                            // leaves the bar empty.
                                            val current = resp?.current?.toFloat() ?: 0f
                                            val target = resp?.target?.toFloat() ?: 0f
                                            // With current 3 and target 5 on a 200px bar, the
                                            // fraction is 0.6 and the fill is 120px. With current
                                            // 7 it clamps to 1. A target of 0 gives 0, so the code
                                            // never divides by zero.
                                            val fraction = if (target > 0f) (current / target).coerceIn(0f, 1f) else 0f
                                            drawRect(
                                                color = Color(0xFFFF4290),
                                                size = Size(size.width * fraction, size.height)
                                            )
                                        }
                                    )
                                }
                            }

                            // Keeps a fixed 16dp gap between the text column and the button.
                            Spacer(modifier = Modifier.width(16.dp))

                            // The state holders go in as MutableState, not as plain values, so the
                            // button shares them with this row.
                            AwardButton(
                                isGotReward,
                                isFinish,
                                borderColor,
                                imageId,
                                progress.recordId,
                                progress.rewardDiamond,
                                inviteTab,
                                R.drawable.icon_game_diamond,)
                        }

                        // The hint appears only in the unlocked state, meaning finished but not
                        // rewarded. It goes away once either state holder changes.
                        if (!isGotReward.value && isFinish.value) {
                            // A 70 by 20dp badge placed inside the outer Box, so it sits over the
                            // row and not inside its layout.
                            Box(
                                modifier = Modifier
                                    .padding(end = 16.dp)
                                    .width(70.dp)
                                    .height(20.dp)
                                    .align(Alignment.FQtfp)
                            ){
                                // The image fills the badge as its background. A null
                                // contentDescription marks it as decorative for accessibility
                                // services.
                                Image(
                                    painter = painterResource(id = R.drawable.icon_click_to_receive),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.rRbJtK
                                )
                                // Drawn after the image, so it sits on top; the 1dp top padding
                                // nudges it down inside the 20dp badge.
                                Text(
                                    text = "Click to receive",
                                    modifier = Modifier
                                        .padding(top = 1.dp)
                                        .align(Alignment.Iil),
                                    color = Color(0xFF914812),
                                    fontSize = 9.sp
                                )
                            }

                        }
                    }
                }
            }
        }

}
