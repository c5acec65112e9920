/*
 * Renders one invite-reward task row in Compose for a fragment: a title line with an optional
 * inline diamond icon pair, a reward amount, a gradient progress bar and a current/target readout.
 * Diamond icons inside text come from inlineContentMap, whose keys must match the ids passed to
 * appendInlineContent, or the placeholder stays blank. The view model is created lazily and scoped
 * to the hosting activity, so it can only be touched once the fragment is attached.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.fensara.live.R
import com.fensara.live.biz.live.DiamondType
import com.fensara.live.framework.fragment.BaseFragment

class InviteRewardFragment: BaseFragment() {

    /**
     * Lazy so that requireActivity() runs on first access rather than during construction, when no
     * activity exists yet; using the activity as the store owner means fragments of the same
     * activity get the same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            InviteRewardViewModelFactory(requireActivity().application, UserRepository())
        )[InviteRewardViewModel::class.java]
    }

    /**
     * Each placeholder is sized in sp, so the icons scale with text size; the 16×12 box is filled
     * by the image through fillMaxSize.
     */
    private val inlineContentMap: Map<String, InlineTextContent> =
        mapOf("ic_live_diamonds" to InlineTextContent(
            Placeholder(
                width = 16.sp,
                height = 12.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_live_diamonds),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        },
            "game_diamonds" to InlineTextContent(
                Placeholder(
                    width = 16.sp,
                    height = 12.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                Image(
                    painter = painterResource(id = R.drawable.game_diamonds),
                    contentDescription = "game_diamonds",
                    modifier = Modifier.fillMaxSize()
                )
            })

    // One sub-agency task item: title and reward on top, progress bar and current/target below.
    // Nothing is drawn while the task has no current or target value yet.
    @Composable
    fun renderSubAgencyItem(progress: TaskProgressBean) {
        // Both values are checked, so a task with only one of them still renders nothing.
        if (progress.taskProgressResp?.current == null || progress.taskProgressResp?.target == null) {
            return
        }
        Column(modifier = Modifier.fillMaxWidth(1f).wrapContentHeight().padding(10.dp, 12.dp)) {
            Row(modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 4dp square with 2dp corners, drawn as a round dot in front of the title.
                Box(modifier = Modifier.padding(end = 4.dp).size(4.dp)
                    .background(
                        color = Color(0xFF573F9A),
                        shape = RoundedCornerShape(2.dp)
                    )
                )
                // Titles for the combined unit carry "%normal" and "%game" markers that are
                // swapped for the two diamond icons.
                if (progress.unit == TaskProgressUnit.GAME_AND_NORMAL_DIAMOND) {
                    val tContent = buildAnnotatedString {
                        // With the title "Reach %normal+%game now", the result is "Reach ", the
                        // live-diamond icon, " + ", the game-diamond icon, then " now". Any text
                        // between the two markers is dropped, and without a marker the icons and "
                        // + " are still appended.
                        val normalDiamondIndex = progress.title.indexOf("%normal")
                        if (normalDiamondIndex > -1) {
                            withStyle(style = SpanStyle(color = Color(0xFF573F9A), fontSize = 12.sp)) {
                                append(progress.title.substring(0, normalDiamondIndex))
                            }
                        }
                        appendInlineContent("ic_live_diamonds")
                        withStyle(style = SpanStyle(color = Color(0xFF573F9A), fontSize = 12.sp)) {
                            append(" + ")
                        }
                        appendInlineContent("game_diamonds")
                        val gameDiamondIndex = progress.title.indexOf("%game")
                        if (gameDiamondIndex > -1 && gameDiamondIndex < progress.title.length) {
                            withStyle(style = SpanStyle(color = Color(0xFF573F9A), fontSize = 12.sp)) {
                                // The offset 5 is the length of "%game", so only the text after
                                // the marker is kept.
                                append(progress.title.substring(gameDiamondIndex + 5))
                            }
                        }
                    }

                    Text(
                        text = tContent,
                        inlineContent = inlineContentMap
                    )
                } else {
                    Text(
                        text = progress.title,
                        color = Color(0xFF573F9A),
                        fontSize = 12.sp
                    )
                }
                // The weighted spacer pushes the reward to the end of the row. Its 85dp width
                // matches the current/target column below, so the two line up.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = buildAnnotatedString {
                        // The reward always shows the game-diamond icon, whatever the task unit.
                        appendInlineContent("game_diamonds")
                        withStyle(style = SpanStyle(color = Color(0xFF573F9A), fontSize = 12.sp)) {
                            append("+${progress.rewardDiamond}")
                        }
                    },
                    modifier = Modifier.width(85.dp),
                    inlineContent = inlineContentMap
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.weight(1f)
                        .height(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .drawBehind {
                            drawRect(Color(0xFFD5D9DC), Offset(0f, 0f), Size(size.width, size.height))
                            // getProgressPercent is scaled by 0.01, so it is read on a 0–100
                            // scale. For example, 40 on a 200px bar gives an 80px fill.
                            val percentWidth = (progress.getProgressPercent() * 0.01f) * size.width
                            // The gradient ends at percentWidth rather than at the full width, so
                            // the filled part always runs the whole yellow-to-red range. The clip
                            // above rounds the grey track and the fill alike.
                            drawRect(
                                Brush.linearGradient(
                                    colorStops = *arrayOf(
                                        0.0f to Color(0xFFFFFF00),
                                        1f to Color(0xFFFF1700),
                                    ), start = Offset(0f, 0f), end = Offset(percentWidth, 0f)
                                ), Offset(0f, 0f), Size(percentWidth, size.height)
                            )
                        }
                )
                Spacer(modifier = Modifier.width(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.width(85.dp)
                ){
                    // The icons shown before the numbers depend on the unit. Other units show
                    // numbers only.
                    if (progress.unit == TaskProgressUnit.CHARM) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_live_charming_value),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    if (progress.unit == TaskProgressUnit.GAME_AND_NORMAL_DIAMOND) {
                        Image(
                            painter = painterResource(id = DiamondType.NORMAL_DIAMOND.getIconId()),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            contentScale = ContentScale.FillBounds
                        )
                        Text(
                            text = "+",
                            color = Color(0xFFFF833B),
                            fontSize = 12.sp
                        )
                        Image(
                            painter = painterResource(id = DiamondType.GAME_DIAMOND.getIconId()),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // The weight makes the text take the rest of the fixed 85dp column after any
                    // icons. The target is drawn in the same pink at lower alpha (0x70) so the
                    // current value stands out.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(style = SpanStyle(color = Color(0xFFFF4290), fontSize = 10.sp)) {
                                append(progress.currentDisplay)
                            }
                            withStyle(style = SpanStyle(color = Color(0x70FF4290), fontSize = 10.sp)) {
                                append("/${progress.targetDisplay}")
                            }
                        },
                        modifier = Modifier.weight(1f),
                        inlineContent = inlineContentMap
                    )
                }
            }
        }
    }

}
