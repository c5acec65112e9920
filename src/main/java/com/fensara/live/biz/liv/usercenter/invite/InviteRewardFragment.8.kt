/*
 * Renders one invite record as a card in a Compose list. The card has a gradient header with the
 * task state, the invitee's avatar, level icon, nickname, ID and registration time, a reward
 * button, and one progress bar per task. Two remembered flags, seeded from the item, set the
 * button's colour and icon and decide whether the "Click to receive" badge shows. The same
 * MutableState objects go to awardButton along with the first task's recordId. The gender icon
 * comes from the tab's data read through viewModel rather than from the item, and only on the
 * broadcaster tab.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.fensara.live.R
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.utils.defaultAvatarRes
import com.fensara.live.utils.levelIconRes
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Fragment hosting the composable that draws a single invite reward card.
 */
class InviteRewardFragment : BaseFragment() {

    /**
     * Draws one card for itemData; inviteTab picks the time label text and decides whether the
     * broadcaster gender icon may appear.
     */
    @Composable
    fun InviteItemView(
        itemData: InviteItemBean,
        inviteTab: InviteTab,
    ) {
        // Starts from itemData.rewarded. remember has no key, so the held value is kept across
        // recompositions of this call instead of being re-read from itemData, and the state object
        // itself is passed on to awardButton.
        val existNoRewardedBoolean: MutableState<Boolean> =
            remember { mutableStateOf(itemData.rewarded) }
        // True when every task of the item has finished
        val existNoUnlockBoolean: MutableState<Boolean> = remember {
            // all on an empty progressList yields true, so an item with no tasks counts as
            // unlocked; a task whose taskProgressResp is null counts as unfinished.
            mutableStateOf<Boolean>(
                itemData.progressList.all {
                    it.taskProgressResp?.finished == true
                },
            )
        }
        // Colour and icon of the reward button by reward state
        val (initValue, icon) = when {
            // Order matters: the rewarded state wins over unlocked, so a rewarded item whose tasks
            // are all finished still gets icon_select; icon_lock is used only when neither flag is
            // set.
            existNoRewardedBoolean.value -> Color(0xFF6B61E1) to R.drawable.icon_select
            existNoUnlockBoolean.value -> Color(0xFF6E63E2) to R.drawable.icon_unlock
            else -> Color(0xFFC8AFFF) to R.drawable.icon_lock
        }
        Box(
            modifier = Modifier
                .padding(start = 10.dp, top = 8.dp, end = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color.Transparent,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            Column(verticalArrangement = Arrangement.Top) {
                // Header strip, 30dp tall with a pink-to-blue horizontal gradient, centring
                // whatever TaskStateView draws for the item.
                Row(
                    modifier = Modifier
                        .padding(start = 2.dp, top = 2.dp, end = 2.dp)
                        .fillMaxWidth()
                        .height(30.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(Color(0xFFFEDAFF), Color(0xFFD1F3FF)),
                            ),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) { TaskStateView(itemData) }

                Row(
                    Modifier
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Shows the gender-based default avatar until the avatar model loads; a 16dp
                    // corner radius on a 32dp square makes it a circle.
                    AsyncImage(
                        model = itemData.avatar,
                        placeholder = painterResource(defaultAvatarRes(itemData.gender)),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .clip(RoundedCornerShape(16.dp))
                    )
                    // Weight with fill true makes this column take all the width left between the
                    // avatar and the award button.
                    Column(
                        modifier = Modifier
                            .weight(1f, true)
                            .padding(start = 8.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The level icon appears only when the item has a level and
                            // levelIconRes maps it to a drawable; otherwise only the 2dp spacer
                            // precedes the nickname.
                            itemData.level?.also {
                                levelIconRes(it)?.also {
                                    Image(painter = painterResource(it), contentDescription = null)
                                }
                            }
                            Spacer(Modifier.width(2.dp))
                            Text(
                                text = itemData.nickname,
                                color = Color(0xFF573F9A),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Row(verticalAlignment = Alignment.Top) {
                            // 1 = male, 2 = female
                            val gender = if (inviteTab == InviteTab.INVITE_BROADCASTER) {
                                // Gender comes from the tab-wide broadcaster task config, not from
                                // this item, so every card on that tab shows the same icon; any
                                // null link in the chain yields null.
                                viewModel.getTabLiveData(inviteTab).value?.data?.inviteBroadcasterTaskConfig?.gender
                            } else {
                                null
                            }
                            // Values other than 1 or 2, and null, give no icon at all, leaving
                            // only the ID in this row.
                            val resourceId = when (gender) {
                                1 -> R.drawable.ic_invite_reward_anchor_gender_male
                                2 -> R.drawable.ic_invite_reward_anchor_gender_female
                                else -> null
                            }
                            resourceId?.let {
                                val painter = painterResource(it)
                                // Width follows the drawable's own proportions at a fixed 16dp
                                // height; for example, an intrinsic 24 by 16 drawable gives ratio
                                // 1.5 and so a 24dp wide icon.
                                Image(
                                    painter = painter,
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier
                                        .alignByBaseline()
                                        .padding(end = 3.dp)
                                        .height(16.dp)
                                        .aspectRatio(painter.intrinsicSize.width / painter.intrinsicSize.height),
                                    contentDescription = null
                                )
                            }
                            idView(itemData.uid, Modifier.alignByBaseline())
                        }
                        // Label text from inviteTab followed by the registration time as
                        // month/day/year and 24-hour time in the device's default time zone.
                        // Locale.ENGLISH keeps the digits independent of the device locale, and a
                        // null registerTime is formatted as 0 ms, which prints the epoch instant.
                        Text(
                            text = "${inviteTab.getTimeText()} " +
                                    SimpleDateFormat(
                                        "MM/dd/yyyy HH:mm:ss",
                                        Locale.ENGLISH
                                    )
                                        .format(itemData.registerTime ?: 0L),

                            color = Color(0xFF9887C7),
                            fontSize = 10.sp
                        )
                    }
                    // Receives the two state holders plus the colour and icon chosen above; the
                    // recordId is the first task's, or null when progressList is empty.
                    awardButton(
                        existNoRewardedBoolean,
                        existNoUnlockBoolean,
                        initValue,
                        icon,
                        itemData.progressList.firstOrNull()?.recordId,
                        itemData.rewardDiamond,
                        inviteTab,
                        R.drawable.ic_live_diamonds
                    )
                }

                Column(modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 24.dp)) {
                    // Each task adds a 16dp spacer even when it is skipped below, so tasks without
                    // full progress data still leave a gap.
                    itemData.progressList.forEachIndexed { _, it ->
                        Spacer(Modifier.height(16.dp))
                        val currentValue = it.taskProgressResp?.current
                        val targetValue = it.taskProgressResp?.target
                        // A task shows its bullet title and progress bar only when both current
                        // and target are present.
                        if (currentValue != null && targetValue != null) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Box(
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .size(4.dp)
                                        .background(Color(0xFF573F9A), RoundedCornerShape(2.dp))
                                )
                                Text(
                                    text = it.getTitle(),
                                    color = Color(0xFF573F9A),
                                    fontSize = 12.sp
                                )
                            }

                            Row(
                                modifier = Modifier
                                    .padding(2.dp)
                                    .fillMaxWidth()
                                    .height(14.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Progress bar filled by current / target
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(8.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .drawBehind {
                                            // DrawScope is the receiver here, so it still refers
                                            // to the task from forEachIndexed, and the counts are
                                            // read again at draw time.
                                            val resp = it.taskProgressResp
                                            val current = resp?.current?.toFloat() ?: 0f
                                            val target = resp?.target?.toFloat() ?: 0f
                                            // A target of zero or less gives zero progress,
                                            // avoiding a division by zero; for example, current 3
                                            // and target 10 fill 30% of the width.
                                            val progress = if (target > 0f) current / target else 0f
                                            // The faint track is drawn first over the whole bar,
                                            // then the solid fill on top, starting from the left
                                            // edge.
                                            drawRect(color = Color(0x1AFF4290))
                                            // progress is not clamped: current 15 over target 10
                                            // gives 1.5 times the width, and the clip on this Box
                                            // trims the overflow, so the bar just shows full.
                                            drawRect(
                                                color = Color(0xFFFF4290),
                                                size = size.copy(width = size.width * progress)
                                            )
                                        }
                                )
                                Box(
                                    modifier = Modifier
                                        .width(88.dp)
                                        .padding(start = 10.dp),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    // Builds "current/target", with the current count bold in
                                    // solid pink and the slash and target in translucent pink.
                                    val annotatedString =
                                        AnnotatedString.Builder().apply {
                                            withStyle(
                                                SpanStyle(
                                                    color = Color(0xFFFF4290),
                                                    fontWeight = FontWeight.Bold
                                                )
                                            ) {
                                                append(it.getCurrentDisplay())
                                            }
                                            withStyle(SpanStyle(color = Color(0x70FF4290))) {
                                                append("/${it.getTargetDisplay()}")
                                            }
                                        }.toAnnotatedString()

                                    Text(
                                        text = annotatedString,
                                        fontSize = 10.sp
                                    )
                                }
                            }

                        }

                    }
                }
            }
            // The badge shows only when the item is not yet rewarded but all its tasks are
            // finished, the same case that picks icon_unlock above. It is declared after the
            // Column, so it draws over the card's top-end corner.
            if (!existNoRewardedBoolean.value && existNoUnlockBoolean.value)
                Box(
                    modifier = Modifier
                        .padding(top = 27.dp, end = 16.dp)
                        .width(70.dp)
                        .height(20.dp)
                        .align(Alignment.TopEnd)
                ) {

                    // The background image is cropped to fill the 70 by 20dp badge, with the label
                    // centred on top of it.
                    Image(
                        painter = painterResource(R.drawable.icon_click_to_receive),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                        contentDescription = null
                    )
                    Text(
                        text = "Click to receive",
                        modifier = Modifier
                            .padding(top = 1.dp)
                            .align(Alignment.Center),
                        color = Color(0xFF914812),
                        fontSize = 9.sp
                    )
                }
        }
    }

}
