/*
 * Draws one invite reward card with Compose inside a fragment. The card first works out the reward
 * state from the item's progress entries and the current time, then picks the lock, unlock or
 * rewarded colour and icon. It then lays out the user info, a row with the task state and award
 * button, and one row per progress entry. `awardButton` gets the `MutableState` holders themselves
 * rather than their values, and the same `isUnlock` state also decides whether the overlay badge
 * is shown.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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

class InviteRewardFragment : BaseFragment() {

    /**
     * One invite reward entry: the invited user's info, the reward row and the list of its tasks,
     * with a "Click to receive" badge on top while the reward is unlocked.
     */
    @Composable
    fun InviteAnchorItemView(itemData: InviteItemBean, inviteTab: InviteTab, refresh: () -> Unit){
        // `remember` has no keys, so this is computed on first composition and does not change as
        // time passes. The period counts as running only while the end timestamp is still in the
        // future; an end time 1000 ms ahead gives true.
        val isProgress: Boolean = remember { itemData.taskEndTimestamp - System.currentTimeMillis() > 0L }
        // Only entries whose `rewarded` is exactly false count here; a null `rewarded` does not.
        val allFinish: Boolean = remember { itemData.progressList.any { r -> r.progressResp?.finished == true && r.rewarded==false } }
        val hasFinish: Boolean = remember { itemData.progressList.any { r -> r.progressResp?.finished == true } }
        // True as soon as any single entry is marked rewarded, even if other finished entries are
        // not.
        val isRewarded: MutableState<Boolean> = remember { mutableStateOf(itemData.progressList.any { it.rewarded == true }) }
        // Unlocked once the task period is over and a finished task still waits for its reward
        val isUnlock: MutableState<Boolean> = remember { mutableStateOf(!isProgress && allFinish) }
        // Adds up diamonds over finished entries only. An entry with a null or empty tier list
        // adds its flat `rewardDiamond`. Otherwise it adds each tier whose threshold `current` has
        // reached. For example, with current 5 and tiers at 3 (10 diamonds) and 8 (20 diamonds),
        // the entry adds 10.
        val isCanRewardedValue: Long = remember {
            itemData.progressList.filter { it.progressResp?.finished == true }.sumOf {
                if (it.progressRewardList.isNullOrEmpty()) it.rewardDiamond ?: 0L
                else it.progressRewardList!!.sumOf { item ->
                    val current = it.progressResp?.current
                    val progress = item.progress
                    if (current != null && progress != null && current >= progress
                    ) item.rewardDiamond ?: 0L else 0L
                }
            }
        }
        // Checked in order, so a rewarded card shows the selected style even when it is also
        // unlocked; anything else falls back to the locked style.
        val (color, boca) = when{
            isRewarded.value -> Color(0xFF_6B61E1) to R.drawable.icon_select
            isUnlock.value -> Color(0xFF_6E63E2) to R.drawable.icon_unlock
            else -> Color(0xFF_C8AFFF) to R.drawable.icon_lock
        }
        Box(Modifier.wrapContentSize()) {

            Column(Modifier.padding(top = 8.dp, start = 10.dp, end = 10.dp).fillMaxWidth().wrapContentHeight()
                    .background(Color.White, RoundedCornerShape(16.dp))) {
                userInfoView(itemData, inviteTab)
                Row(modifier=Modifier.fillMaxWidth().height(33.dp).background(Color(0xFF_FBF7FF)).padding(start = 10.dp, end = 10.dp), horizontalArrangement=Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // The refresh callback is handed on so the task state view can ask the caller
                    // to reload.
                    TaskStateView(itemData) { refresh() }
                    Spacer(Modifier.weight(1f))
                    // Always passes the game diamond icon, whatever the tab.
                    awardButton(isRewarded, isUnlock, color, boca, itemData.userId, isCanRewardedValue, inviteTab, DiamondType.GAME_DIAMOND.iconId)
                }
                for (progress in itemData.progressList) {
                    // Only a null tier list takes this branch; an empty, non-null list still goes
                    // to `AnchorPartyTaskItem`.
                    if (progress.progressRewardList == null) {
                        renderSubAgencyItem(progress)
                    } else {
                        AnchorPartyTaskItem(progress)
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Drawn after the card column in the same `Box`, so it sits on top of the card at the
            // top end, 65 dp down. Reading `isUnlock.value` means a change to that state
            // recomposes and hides or shows the badge.
            if (isUnlock.value) {
                Box(modifier = Modifier
                        .padding(start = 0.dp, end = 28.dp, top = 65.dp)
                        .width(70.dp)
                        .height(20.dp)
                        .align(Alignment.TopEnd)){
                    Image(painter = painterResource(id = R.drawable.icon_click_to_receive), modifier = Modifier.fillMaxSize(), contentDescription = null, contentScale = ContentScale.Crop)
                    Text(text = "Click to receive", modifier = Modifier.padding(top = 1.dp).align(Alignment.Center), fontSize = 9.sp, color = Color(0xFF_914812))
                }
            }

        }
    }
}
