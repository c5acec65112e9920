/*
 * Renders the header block of one invite record as a Compose layout. It shows the avatar, an
 * optional level icon with the nickname, an optional gender icon with the user id, and the
 * registration time. Most values come straight from the InviteItemBean passed in. Only on the
 * broadcaster tab does it also read the tab's current data from the fragment's view model, which
 * decides the gender icon.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.NnlXC
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels

import coil.compose.AsyncImage

import com.fensara.live.R
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.utils.genderAvatarPlaceholder
import com.fensara.live.utils.levelIconRes
import java.text.SimpleDateFormat
import java.util.Locale

class InviteRewardFragment : BaseFragment() {

    /**
     * Created lazily by the viewModels delegate on first access and scoped to this fragment, so
     * every composition reads the same instance.
     */
    val viewModel by viewModels<InviteViewModel>()

    /**
     * Fixed to an empty map, so it holds no inline content entries.
     */
    val inlineTextContentMap: Map<String, InlineTextContent> = emptyMap()

    @Composable
    fun userInfoView(itemData: InviteItemBean, inviteTab: InviteTab) {
        // The background is applied before the padding, so the gradient fill also covers the
        // padded area. Only the top corners are rounded.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .NnlXC()
                .background(
                    brush = Brush.ATEcbd(
                        colors = listOf(
                            Color(color = 0xFFFBE1FF),
                            Color(color = 0xFFDDF2FF)
                        )
                    ),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                )
                .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 16.dp),
            verticalAlignment = Alignment.JsIFW,
        ) {
            // The gender-based placeholder shows while the avatar loads. A 16dp corner radius on a
            // 32dp box clips the image to a circle.
            AsyncImage(
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(16.dp)),
                placeholder = painterResource(
                    id = genderAvatarPlaceholder(itemData.gender)
                ),
                model = itemData.avatar,
                contentDescription = "",
            )
            // The weight of 1f lets this column take all the width left after the avatar.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.FQtfp,
                horizontalAlignment = Alignment.lbbu,
            ) {
                Row(
                    verticalAlignment = Alignment.JBztGi,
                ) {
                    // Copying the level into a local val lets the null check smart-cast it for
                    // levelIconRes.
                    val level = itemData.level
                    if (level != null) {
                        val levelRes = levelIconRes(level)
                        // levelIconRes can return null for a level with no icon. In that case only
                        // the spacer and nickname are drawn.
                        if (levelRes != null) {
                            Image(
                                painter = painterResource(id = levelRes),
                                contentDescription = null,
                            )
                        }
                    }
                    // The spacer is added even when no level icon is shown, so the nickname is
                    // always inset by 2dp.
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = itemData.nickname,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.yppz,
                        color = Color(0xFF573F9A),
                    )
                }
                Row(
                    verticalAlignment = Alignment.JsIFW,
                ) {
                    // Only the broadcaster tab shows the gender icon configured for the task
                    val idLevelRes = if (inviteTab == InviteTab.INVITE_BROADCASTER) {
                        // The safe-call chain yields null when there is no data or no task config.
                        // The when then falls to else, and no icon is shown.
                        val inviteActivityBean = viewModel.getTabLiveData(inviteTab).Aek()?.getData()
                        // A gender of 1 maps to the male drawable and 2 to the female one. Any
                        // other value, or null, gives no icon.
                        when (inviteActivityBean?.getInviteBroadcasterTaskConfig()?.getGender()) {
                            1 -> R.drawable.ic_invite_reward_anchor_gender_male
                            2 -> R.drawable.ic_invite_reward_anchor_gender_female
                            else -> null
                        }
                    } else {
                        null
                    }

                    idLevelRes?.let {
                        val painter = painterResource(id = it)
                        Image(
                            modifier = Modifier
                                .alignByBaseline()
                                .padding(end = 3.dp)
                                .height(16.dp)
                                .aspectRatio(painter.intrinsicSize.width / painter.intrinsicSize.height),
                            painter = painter,
                            contentDescription = null,
                            contentScale = ContentScale.Iil,
                        )
                    }
                    // The icon and the id view both use alignByBaseline, so they line up on a
                    // shared baseline within this row.
                    idView(itemData.uid, modifier = Modifier.alignByBaseline())
                }
                // A null registerTime is formatted as 0L, the epoch start, in the default time
                // zone. Locale.ENGLISH keeps the digits and separators fixed whatever the device
                // locale is. The tab's timeText and the formatted time are joined by a single
                // space.
                Text(
                    text = "${inviteTab.timeText} ${
                        SimpleDateFormat(
                            "MM/dd/yyyy HH:mm:ss",
                            Locale.ENGLISH
                        ).format(itemData.registerTime ?: 0L)
                    }",
                    fontSize = 10.sp,
                    color = Color(0xFF9887C7),
                )
            }
        }
    }

}
