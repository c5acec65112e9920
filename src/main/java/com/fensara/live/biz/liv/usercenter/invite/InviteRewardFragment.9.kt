/*
 * Draws the header of an invite-reward page in Jetpack Compose for one of four invite tabs: a
 * scrolling backdrop with a title image, a rules button, an explanation line and a statistics
 * card. Every figure comes from the LiveData that InviteViewModel returns for the tab.
 * observeAsState turns that LiveData into Compose state, so each new value recomposes the header.
 * Each read casts the data to InviteActivityBean and falls back to zero or a default when it is
 * absent. The tab chooses the explanation, the title image and the card: INVITE_USER gets a
 * gradient card with an optional more-rewards button, and the other tabs get a three-cell card.
 * Both buttons open links through requireActivity at tap time, so they rely on the fragment being
 * attached when tapped.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.DiamondType
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.biz.live.utils.locked.AreaLockedManager
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatAmount
import com.fensara.live.utils.openUrl
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Fragment that hosts the invite-reward header composable; the header draws from the view model
 * and tab it is given rather than from fields of the fragment.
 */
class InviteRewardFragment : BaseFragment() {

    /**
     * Builds the header for one tab; the caller's modifier goes only to the outer scrolling Box,
     * so the caller decides the header's size and position while everything inside keeps fixed dp
     * offsets.
     */
    @Composable
    fun TopContent(viewModel: InviteViewModel, inviteTab: InviteTab, modifier: Modifier) {
        // Nullable state: before the LiveData emits, value is null, and every read below falls
        // back to 0, 0L or a default reward rather than failing.
        val amountData = viewModel.getTabLiveData(inviteTab).observeAsState()
        // The explanation is built once per composition from the tab and the current amount data;
        // because it reads amountData, a new emission rebuilds the string as well.
        val annotatedString = buildAnnotatedString {
            // Every InviteTab case is listed, so the when is exhaustive; a new tab value must be
            // handled here, in the title-image when and in the label whens further down.
            when (inviteTab) {
                InviteTab.INVITE_USER -> {
                    val str = StringsHelper.getString("invite_reward_user_explain")
                    // The purple 12sp span is the common body style of all four explanations; only
                    // the game tab adds differently styled parts after it.
                    withStyle(SpanStyle(fontSize = 12.sp, color = Color(0xFF573F9A))) {
                        append(str)
                    }
                }

                InviteTab.INVITE_BROADCASTER -> {
                    val str = StringsHelper.getString("invite_reward_anchor_explain")
                    withStyle(SpanStyle(fontSize = 12.sp, color = Color(0xFF573F9A))) {
                        append(str)
                    }
                }

                // The game tab is the only one whose explanation carries live data: fixed text,
                // then an inline-content slot, then the reward amount in orange.
                InviteTab.INVITE_GAME -> {
                    withStyle(SpanStyle(fontSize = 12.sp, color = Color(0xFF573F9A))) {
                        append(StringsHelper.getString("invite_reward_game_explain"))
                    }
                    // This reserves an inline-content placeholder keyed by the id between the text
                    // and the number; the slot depends on the id matching an inlineContent entry
                    // wherever the string is shown.
                    appendInlineContent(id = "ic_live_diamonds")
                    withStyle(SpanStyle(fontSize = 12.sp, color = Color(0xFFFF833B))) {
                        // The digits take their symbols from Locale.ENGLISH rather than the device
                        // locale, so grouping and decimal marks come out the same in every
                        // language setting.
                        val df = DecimalFormat()
                        df.decimalFormatSymbols =
                            DecimalFormatSymbols.getInstance(Locale.ENGLISH)
                        // The cast is to a nullable type, so a null value or null data yields null
                        // instead of throwing, and the chain below stays null-safe.
                        val activityBean =
                            amountData.value?.data as InviteActivityBean?
                        val reward = activityBean?.inviteGamerTaskConfig?.rewardDiamond ?: 2000L
                        // When no game task config has arrived yet, the amount printed is the 2000
                        // fallback. Once config arrives, its rewardDiamond replaces it on the next
                        // recomposition.
                        append(df.format(reward))
                    }
                }

                InviteTab.INVITE_GUIDE -> {
                    withStyle(SpanStyle(fontSize = 12.sp, color = Color(0xFF573F9A))) {
                        append(StringsHelper.getString("invite_reward_guide_explain"))
                    }
                }
            }

        }
        // The header scrolls vertically inside whatever bounds the caller's modifier gives it; the
        // background image below fills the scrolling content, not just the visible part.
        Box(
            modifier = modifier
                .verticalScroll(ScrollState(0))
        ) {
            // matchParentSize sizes the background to the Box after the Column has been measured,
            // so the image stretches with FillBounds to cover the whole header height whatever the
            // tab shows.
            Image(
                painter = painterResource(R.drawable.icon_invite_bg),
                contentDescription = "",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.matchParentSize()
            )
            // The Column stacks three parts: the title area with its rules button, the explanation
            // line, then one of the two statistics cards.
            Column {
                // Children of this Box overlap: each is placed by its own padding from the
                // top-start corner, except the diamond art, which is aligned to the top end.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_invite_diamond),
                        contentDescription = "",
                        modifier = Modifier
                            .width(160.dp)
                            .height(130.dp)
                            .align(Alignment.TopEnd)
                    )
                    // Only the user and broadcaster tabs take their title art from the area-locked
                    // feature, so those two can differ by region; game and guide use fixed
                    // drawables.
                    Image(
                        painter = painterResource(
                            id = when (inviteTab) {
                                InviteTab.INVITE_USER -> AreaLockedManager.getFeature().iconRes
                                InviteTab.INVITE_BROADCASTER -> AreaLockedManager.getFeature().broadcasterRes
                                InviteTab.INVITE_GAME -> R.drawable.icon_invite_gamer_text
                                InviteTab.INVITE_GUIDE -> R.drawable.icon_invite_guide_text
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 11.dp, top = 30.dp)
                            .width(215.dp)
                            .height(50.dp),
                    )
                    // This plain white block is drawn before the gradient button and sits 2dp
                    // further right and down than it. That leaves a white edge below and to the
                    // right of the button, like a shadow. Move both together to keep that offset.
                    Box(
                        modifier = Modifier
                            .padding(top = 102.dp, start = 45.dp)
                            .width(158.dp)
                            .height(26.dp)
                            .background(Color.White, RoundedCornerShape(topStart = 15.dp, bottomEnd = 15.dp))
                    )
                    // The visible rules button: a pink-to-violet gradient with only the top-start
                    // and bottom-end corners rounded, matching the white block behind it.
                    Box(
                        modifier = Modifier
                            .padding(top = 100.dp, start = 43.dp)
                            .width(158.dp)
                            .height(26.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFFEA71FD), Color(0xFF7571FD)
                                    )
                                ),
                                shape = RoundedCornerShape(topStart = 15.dp, bottomEnd = 15.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Only the text itself is clickable, not the whole gradient box, and a
                        // null indication means a tap shows no ripple.
                        Text(
                            text = StringsHelper.getString("check_the_rules"),
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The URL starts as null so a failure while building it leaves
                                // nothing to open.
                                var url: String? = null
                                try {
                                    // The rules page gets two query parameters: isHost is "1" when
                                    // LiveStrategyModel reports a host and "0" otherwise, and
                                    // regionCode is read from the signed-in account's user info at
                                    // tap time.
                                    url = Uri.parse("https://activity.example/invitationTip").buildUpon()
                                        .appendQueryParameter("isHost", if (LiveStrategyModel.isHost()) "1" else "0")
                                        .appendQueryParameter(
                                            "regionCode",
                                            AccountModel.accountInfo?.userInfo?.liveUserRegionCode
                                        )
                                        .build().toString()
                                } catch (e: Exception) {
                                    // Any exception while building the URL is only printed; url
                                    // stays null and the tap does nothing.
                                    e.printStackTrace()
                                }
                                if (url != null) {
                                    // requireActivity is evaluated on the tap, not during
                                    // composition, so the fragment has to be attached at that
                                    // moment.
                                    url.openUrl(requireActivity())
                                }
                            },
                            color = Color.White,
                            fontSize = 12.sp
                        )
                    }
                }

                // vertical offset of the explanation text, in pixels
                val textOffset = with(LocalDensity.current) { 3.dp.toPx() }.toInt()
                // The top padding separates the explanation from the title area; the extra 3dp
                // offset below is added inside the layout so it counts toward the measured height.
                Box(modifier = Modifier.padding(top = 15.dp)) {
                    // SubcomposeLayout measures the explanation Text and then reports a taller
                    // size than the text itself. Padding the Text would give the same look. The
                    // slot key is the tab, so switching tabs gives the text a fresh composition
                    // slot.
                    SubcomposeLayout { constraints ->
                        val placeables = subcompose(inviteTab) {
                            Text(text = annotatedString)
                        }.map { it.measure(constraints) }
                        // With a single Text there is one placeable; the maxOfOrNull fallbacks
                        // only matter if the slot emits nothing, which gives a width of 0 and a
                        // height equal to textOffset.
                        val width = placeables.maxOfOrNull { it.width } ?: 0
                        // Worked example: on a density of 2.0, 3dp is 6px, so a Text measured at
                        // 40px tall gives a layout 46px tall.
                        val height = (placeables.maxOfOrNull { it.height } ?: 0) + textOffset
                        layout(width, height) {
                            // Placing at y = textOffset pushes the text down by the same amount
                            // that was added to the height, so the extra space is above the text
                            // and nothing is clipped at the bottom.
                            placeables.forEach { it.placeRelative(0, textOffset) }
                        }
                    }
                }

                // The user tab gets a two-row card with an optional more-rewards button; every
                // other tab falls through to the three-cell card in the else branch.
                if (inviteTab == InviteTab.INVITE_USER) {
                    // The outer box is the 80dp gradient frame with only the top corners rounded;
                    // the inner Row is inset 6dp and 10dp so the gradient shows as a border around
                    // the pale panel.
                    Box(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 16.dp)
                            .fillMaxWidth()
                            .height(80.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFF8FB8FA), Color(0xFFC874FF)
                                    )
                                ),
                                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                            )
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 10.dp)
                                .fillMaxSize()
                                .background(Color(0xFFFDF4FF), RoundedCornerShape(9.dp)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.width(12.dp))
                            // weight(1f) lets this column take all width the spacers and the
                            // optional button leave, so the button keeps its natural width at the
                            // right edge.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentHeight()
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(
                                        text = StringsHelper.getString("total_received"),
                                        color = Color(0xFF573F9A),
                                        fontSize = 10.sp,
                                        textAlign = TextAlign.Center
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Image(
                                        painter = painterResource(DiamondType.GAME_DIAMOND.iconId),
                                        contentDescription = null,
                                        modifier = Modifier.size(14.dp)
                                    )
                                    // formatAmount receives 0L until the data arrives, so the
                                    // total shows as whatever that helper renders for zero.
                                    Text(
                                        text = formatAmount(
                                            (amountData.value?.data as InviteActivityBean?)?.totalReward ?: 0L
                                        ),
                                        color = Color(0xFFFF833B),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                                Spacer(modifier = Modifier.height(7.dp))
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(
                                        text = StringsHelper.getString("invited_new_user"),
                                        color = Color(0xFF573F9A),
                                        fontSize = 10.sp,
                                        textAlign = TextAlign.Center
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                    Image(
                                        painter = painterResource(R.drawable.icon_invite_friends),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .padding(end = 2.dp)
                                            .size(14.dp)
                                    )
                                    // The invited count falls back to 0 before the cast-and-read
                                    // chain has data, and is shown as a plain integer string
                                    // without grouping.
                                    Text(
                                        text = ((amountData.value?.data as InviteActivityBean?)?.inviteCount
                                            ?: 0).toString(),
                                        color = Color(0xFFE671FD),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            // The link is taken from the user task config; if the data, the config
                            // or the link itself is null, the button is not composed and the row
                            // ends with the two spacers.
                            val moreRewardsLink = (amountData.value?.data as InviteActivityBean?)
                                ?.inviteUserTaskConfig?.moreRewardsLink
                            if (moreRewardsLink != null) {
                                // The click is added inside composed so that remember has a
                                // composition in which to keep the interaction source; the Box is
                                // 32dp tall and wraps the width of its label.
                                Box(
                                    modifier = Modifier
                                        .height(32.dp)
                                        .wrapContentWidth()
                                        .composed {
                                            clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            ) {
                                                // moreRewardsLink is a non-null local captured by
                                                // the lambda, so the tap opens the link that was
                                                // current when this composition ran.
                                                moreRewardsLink.openUrl(requireActivity())
                                            }
                                        }
                                ) {
                                    // The button art fills the Box with FillBounds, so it
                                    // stretches to whatever width the padded label needs.
                                    Image(
                                        painter = painterResource(R.drawable.icon_invite_user_bt_bg),
                                        contentDescription = null,
                                        contentScale = ContentScale.FillBounds,
                                        modifier = Modifier.matchParentSize()
                                    )
                                    Text(
                                        text = StringsHelper.getString("more_rewards"),
                                        modifier = Modifier
                                            .padding(horizontal = 12.dp)
                                            .align(Alignment.Center),
                                        color = Color.White,
                                        fontSize = 12.sp
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                    }
                } else {
                    // The three-cell card for the broadcaster, game and guide tabs: a fixed 80dp
                    // background image with three equal white cells laid over it.
                    Box(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 16.dp)
                            .fillMaxWidth()
                            .height(80.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.icon_invite_collect_bg),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                        )
                        // Each cell has weight(1f) with 6dp spacers between them, so the three
                        // cells split the remaining width evenly whatever the screen size.
                        Row(modifier = Modifier.padding(horizontal = 6.dp, vertical = 10.dp)) {
                            Box(
                                modifier = Modifier
                                    .height(60.dp)
                                    .background(Color.White, RoundedCornerShape(10.dp))
                                    .weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Image(
                                            painter = painterResource(DiamondType.GAME_DIAMOND.iconId),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(end = 2.dp)
                                                .size(14.dp)
                                        )
                                        // The first cell shows the same total reward value as the
                                        // user-tab card, with the same fallback of 0L.
                                        Text(
                                            text = formatAmount(
                                                (amountData.value?.data as InviteActivityBean?)?.totalReward ?: 0L
                                            ),
                                            color = Color(0xFFFF833B),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                    Text(
                                        text = StringsHelper.getString("total_received"),
                                        modifier = Modifier.padding(top = 2.dp),
                                        color = Color(0xFF573F9A),
                                        fontSize = 10.sp,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.width(6.dp))
                            Box(
                                modifier = Modifier
                                    .height(60.dp)
                                    .background(Color.White, RoundedCornerShape(10.dp))
                                    .weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Image(
                                            painter = painterResource(R.drawable.icon_invite_friends),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(end = 2.dp)
                                                .size(14.dp)
                                        )
                                        // The second cell shows inviteCount; its label depends on
                                        // the tab, and for broadcasters also on the config's
                                        // gender field.
                                        Text(
                                            text = ((amountData.value?.data as InviteActivityBean?)?.inviteCount
                                                ?: 0).toString(),
                                            color = Color(0xFFE671FD),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                    // The label is chosen as a string key and only then resolved
                                    // through StringsHelper, so both the gendered keys and the
                                    // tab's own key go through the same lookup.
                                    Text(
                                        text = when (inviteTab) {
                                            // For the broadcaster tab, a gender of 2 in the config
                                            // selects the female wording; any other value, or a
                                            // missing config, selects the default wording.
                                            InviteTab.INVITE_BROADCASTER -> {
                                                val gender = (amountData.value?.data as InviteActivityBean?)
                                                    ?.inviteBroadcasterTaskConfig?.gender
                                                if (gender == 2) "invite_reward_anchor_female_invited_count"
                                                else "invite_reward_anchor_invited_count"
                                            }

                                            else -> inviteTab.inviteNumText
                                        }.let { StringsHelper.getString(it) },
                                        modifier = Modifier.padding(top = 2.dp),
                                        color = Color(0xFF573F9A),
                                        fontSize = 10.sp,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.width(6.dp))
                            Box(
                                modifier = Modifier
                                    .height(60.dp)
                                    .background(Color.White, RoundedCornerShape(10.dp))
                                    .weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Image(
                                            painter = painterResource(R.drawable.icon_invite_friends),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(end = 2.dp)
                                                .size(14.dp)
                                        )
                                        // The third cell shows matchConditionCount, the one figure
                                        // used only by this card; it falls back to 0 like the
                                        // others.
                                        Text(
                                            text = ((amountData.value?.data as InviteActivityBean?)
                                                ?.matchConditionCount ?: 0).toString(),
                                            color = Color(0xFFE671FD),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                    // This label repeats the second cell's rule with the
                                    // valid-count keys: female keys when gender is 2 on the
                                    // broadcaster tab, otherwise the tab's validNumText key.
                                    Text(
                                        text = when (inviteTab) {
                                            InviteTab.INVITE_BROADCASTER -> {
                                                val gender = (amountData.value?.data as InviteActivityBean?)
                                                    ?.inviteBroadcasterTaskConfig?.gender
                                                if (gender == 2) "invite_reward_anchor_female_valid_count"
                                                else "invite_reward_anchor_valid_count"
                                            }

                                            else -> inviteTab.validNumText
                                        }.let { StringsHelper.getString(it) },
                                        modifier = Modifier.padding(top = 2.dp),
                                        color = Color(0xFF573F9A),
                                        fontSize = 10.sp,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
