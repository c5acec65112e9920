/*
 * Defines a fragment holding a lazily fetched view model, an empty inline-content map and a
 * composable reward pill. The pill shows a state icon, a diamond icon and the reward amount. Its
 * first tap sets two caller-owned flags to true, and later taps do nothing. The caller reads those
 * flags to restyle or reward.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.fensara.live.framework.fragment.BaseFragment

class InviteRewardFragment : BaseFragment() {

    /**
     * Resolved on first access; the fragment-scoped provider returns the same instance across
     * configuration changes.
     */
    private val viewModel: InviteViewModel by lazy {
        ViewModelProvider(this).get(InviteViewModel::class.java)
    }

    private val inlineContentMap: Map<String, InlineTextContent> = emptyMap()

    /**
     * Height 24dp with a 12dp corner radius gives fully rounded ends, so the row draws as a
     * capsule sized to its content.
     */
    @Composable
    fun AwardButton(rewarded: MutableState<Boolean>, isTaskFinish: MutableState<Boolean>, stateBgColor: Color
                    , iconId: Int, recordId: Long?, rewardDiamond: Long?, inviteTab: InviteTab, diamondIcon: Int) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .height(24.dp)
                .background(stateBgColor, shape = RoundedCornerShape(12.dp))
                .padding(horizontal = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (!isTaskFinish.value) {
                            isTaskFinish.value = true
                            rewarded.value = true
                        }
                    }),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )

            // The 4dp padding puts a gap on each side of the 14dp diamond, so the icon takes 22dp
            // inside the 24dp row.
            Image(
                painter = painterResource(id = diamondIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(14.dp)
            )

            Text(
                text = rewardDiamond.toString(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFFFFE000)
            )
        }
    }

}
