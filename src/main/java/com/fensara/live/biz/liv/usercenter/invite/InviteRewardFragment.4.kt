/*
 * Draws, with Jetpack Compose inside a fragment, one invite-task card built from an
 * InviteItemBean. The card's statuses come from the bean's end timestamp and its progressList
 * entries. They pick the reward button's colour and icon and decide whether a "Click to receive"
 * tag is laid over the card. The receive states are handed to awardButton as mutable state, and
 * the refresh callback goes to TaskStateView.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fensara.live.R
import com.fensara.live.biz.live.DiamondType
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.widget.compose_ui.TabConfig
import kotlin.Lazy

class InviteRewardFragment : BaseFragment() {

    var tabConfig: TabConfig? = null

    val lazyDelegate: Lazy<*>

    val inlineContent: Map<String, InlineTextContent>

    /**
     * Each remember here has no key, so its value is worked out the first time the item enters
     * composition and is then kept across recompositions.
     */
    @Composable
    fun InviteAgencyItemView(
        itemData: InviteItemBean,
        inviteTab: InviteTab,
        refresh : () -> Unit
    ) {
        // True while the task's end timestamp is still in the future.
        val canOperate =
            remember { itemData.taskEndTimestamp - System.currentTimeMillis() > 0 }
        // True when at least one progress entry is finished but not yet rewarded.
        val canReceive = remember {
            itemData.progressList.any {
                it.taskProgressResp?.finished == true && it.rewarded == false
            }
        }
        val allDone = remember { itemData.progressList.any { it.taskProgressResp?.finished == true } }
        // This is held in mutable state, so writing to it recomposes this card and the colour
        // choice below.
        val hasReceived =
            remember { mutableStateOf(itemData.progressList.any { it.rewarded == true }) }
        // Receiving is open only after the end time has passed and an unrewarded finished entry
        // exists. For example, with an end time 1000 ms in the past and one entry that is finished
        // with rewarded false, this starts true.
        val canReceiveED = remember { mutableStateOf(!canOperate && canReceive) }

        // This totals rewardDiamond over finished entries, whether or not they were rewarded, and
        // counts null as 0. For example, finished entries of 50 and null plus an unfinished 30
        // give 50.
        val rewardDiamond = remember {
            itemData.progressList
                .filter { it.taskProgressResp?.finished == true }
                .sumOf { it.rewardDiamond ?: 0L }
        }

        // The received state is checked first, so one rewarded entry shows the select look even if
        // other entries could still be received.
        val (bgColor, drawableRes) = when {
            hasReceived.value -> Pair(Color(0xFF6B61E1), R.drawable.icon_select)
            canReceiveED.value -> Pair(Color(0xFF6E63E2), R.drawable.icon_unlock)
            else -> Pair(Color(0xFFC8AFFF), R.drawable.icon_lock)
        }

        // The Box lets the hint below be drawn on top of the card column, because it comes later
        // in the same Box.
        Box(modifier = Modifier.wrapContentSize()) {
            Column(
                modifier = Modifier
                    .padding(start = 10.dp, top = 8.dp, end = 10.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White, RoundedCornerShape(16.dp))
            ) {
                // 用户信息区域
                userInfoView(itemData = itemData,inviteTab = inviteTab)
                // 任务状态栏
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(33.dp)
                        .background(Color(0xFFFBF7FF))
                        .padding(start = 10.dp, end = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TaskStateView(itemData = itemData) { refresh() }
                    // This weighted spacer takes the leftover width and pushes the award button to
                    // the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    // The two state holders are passed to awardButton itself, so anything it
                    // writes to them changes this card's colour and hint.
                    awardButton(
                        hasReceived,
                        canReceiveED,
                        bgColor.value.toLong(),
                        drawableRes,
                        itemData.userId,
                        rewardDiamond,
                        inviteTab,
                        DiamondType.GAME_DIAMOND.iconId
                    )
                }
                // One sub-row is drawn for each progress entry, in list order.
                itemData.progressList.forEach { subProcess ->
                    renderSubAgencyItem(progress = subProcess)
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            // 可领取提示
            if (canReceiveED.value) {
                // This tag is pinned to the card's top-end corner at fixed offsets and shows only
                // while canReceiveED is true.
                Box(
                    modifier = Modifier
                        .padding(top = 65.dp, end = 28.dp)
                        .width(70.dp)
                        .height(20.dp)
                        .align(Alignment.TopEnd)
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_click_to_receive),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                    // The text is centred over the tag image, which is scaled to fit the 70×20 dp
                    // box.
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

}
