/*
 * Provides the Compose building blocks for the invite reward screen in this fragment: an invite
 * button and a per-user card listing earned rewards and task progress. The button reads the shared
 * selectedTabIndex flow, so whenever the index changes, its label and jump target follow the tab
 * at that position in the list passed in. The user card stacks user info, an "earned" row and one
 * task row per progress entry. The earned row embeds a diamond icon through inlineContentMap,
 * whose keys must match the names given to appendInlineContent.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.fensara.live.R
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatNumber
import com.fensara.live.widget.compose_ui.TabConfig
import kotlinx.coroutines.flow.MutableStateFlow

class InviteRewardFragment : BaseFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this). It is lazy, so the view model is
     * only created the first time .value is read.
     */
    private val viewModel = lazy {
        ViewModelProvider(this)[InviteViewModel::class.java]
    }
    private var tabConfig: TabConfig? = null

    /**
     * Is null when the fragment has no arguments or no "initTab" string.
     */
    private val initTab = lazy {
        arguments?.getString("initTab")
    }

    /**
     * Starts at tab 0. InviteButton collects it as Compose state, so writing a new value
     * recomposes the button.
     */
    private var selectedTabIndex: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Lazy because requireActivity() throws until the fragment is attached; the dialog is built on
     * first use.
     */
    private val loadingDialog = lazy {
        LoadingDialog(requireActivity())
    }

    // Icons embedded in annotated text, looked up by key
    private val inlineContentMap: Map<String, InlineTextContent> = mapOf(
        "game_diamonds" to InlineTextContent(
            Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)
        ) {
            // Each icon fills a 14sp square placeholder centered on the text line; the
            // "game_diamonds" key is the one referenced by the earned row below.
            Image(painter = painterResource(id = R.drawable.game_diamonds), contentDescription = null)
        },
        "ic_live_diamonds" to InlineTextContent(
            Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Center)
        ) {
            Image(painter = painterResource(id = R.drawable.ic_live_diamonds), contentDescription = null)
        }
    )

    @Composable
    fun InviteButton(
        modifier: Modifier,
        titleList: List<InviteTab>
    ) {
        // This local State shadows the field; reading .value inside composition and the click
        // lambda always gives the current index.
        val selectedTabIndex = selectedTabIndex.collectAsState()

        // Padding comes before clickable, border and background, so the 16dp margin stays outside
        // both the tappable area and the drawn pill; indication = null disables the press ripple.
        val modifier1 = modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .fillMaxWidth()
            .height(50.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick@{
                    // Out-of-range guard: with an empty titleList the index 0 fails 0 >= size 0,
                    // so the tap does nothing.
                    if (selectedTabIndex.value < 0
                        || selectedTabIndex.value >= titleList.size
                    ) {
                        return@onClick
                    }
                    val selectedInfo = titleList.getOrNull(selectedTabIndex.value)
                    // Covers both a missing tab and a null or empty URL, since the safe call
                    // yields null when selectedInfo is null; either case makes the tap a no-op.
                    if (selectedInfo?.inviteJumpUrl.isNullOrEmpty()) {
                        return@onClick
                    }
                    ROUTE.jumpUrl(selectedInfo.inviteJumpUrl!!, requireActivity())
                }
            )
            .border(
                width = 2.dp,
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color(0xFFFFEEB2),
                        Color(0xFFF8D071)
                    )
                ),
                shape = RoundedCornerShape(25.dp)
            )
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF8FB8FA),
                        Color(0xFFC874FF)
                    )
                ),
                shape = RoundedCornerShape(25.dp)
            )

        Box(
            modifier = modifier1,
            contentAlignment = Alignment.Center,
        ) {
            // The label falls back to the localized "invite_reward_invite_btn" string when the
            // index has no tab or the tab's inviteText is null.
            val curTab = titleList.getOrNull(selectedTabIndex.value)
            val text = curTab?.inviteText ?: StringsHelper.getString("invite_reward_invite_btn")
            Text(
                text = text,
                color = Color.White,
                fontSize = 16.sp,
            )
        }
    }

    /**
     * 用户邀请item
     */
    @Composable
    fun InviteUserItemView(
        itemData: InviteItemBean,
        inviteTab: InviteTab
    ) {
        // The outer padding is applied before the white rounded background, so it acts as a margin
        // between cards rather than inner spacing.
        Column(
            modifier = Modifier
                .padding(start = 10.dp, top = 8.dp, end = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = Color.White, shape = RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            userInfoView(itemData, inviteTab)

            // 已赚取
            val rModifier = Modifier
                .fillMaxWidth(1f)
                .height(33.dp)
                .background(Color(0xFFFBF7FF))
                .padding(start = 10.dp, end = 10.dp)
            Row(
                modifier = rModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 已赚取
                val makeString = buildAnnotatedString {
                    val makeStr = StringsHelper.getString("invite_user_earned")
                    // The localized template is split around its "%s" marker; for example "Earned
                    // %s so far" gives "Earned " in the muted 10sp style, then the icon, then the
                    // number, then " so far".
                    val makeIndex = makeStr.indexOf("%s")
                    if (makeIndex > -1) {
                        withStyle(
                            style = SpanStyle(color = Color(0xFF9887C7), fontSize = 10.sp)
                        ) {
                            append(makeStr.substring(0, makeIndex))
                        }
                    }
                    // When the template has no "%s", makeIndex is -1 and both text parts are
                    // skipped, so only the icon and the number show.
                    appendInlineContent("game_diamonds")
                    withStyle(
                        style = SpanStyle(color = Color(0xFF7C42FA), fontSize = 12.sp)
                    ) {
                        append(formatNumber(1000L))
                    }
                    if (makeIndex > -1 && makeIndex < makeStr.length) {
                        withStyle(
                            style = SpanStyle(color = Color(0xFF9887C7), fontSize = 10.sp)
                        ) {
                            // Skips the two characters of "%s" so the marker itself is never
                            // rendered.
                            append(makeStr.substring(makeIndex + 2))
                        }
                    }
                }
                // The inlineContent map is required here; without it the appendInlineContent
                // placeholder would render as empty space instead of the diamond icon.
                Text(
                    makeString,
                    inlineContent = inlineContentMap,
                    textAlign = TextAlign.Center
                )
                // With SpaceBetween on the parent row, this inner row is pushed to the right end,
                // opposite the earned text.
                Row(
                    modifier = Modifier
                        .wrapContentWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    TaskStateView(itemData)
                }
            }

            // task item
            itemData.progressList.forEachIndexed { _, taskProgressBean ->
                InviteUserTaskItem(taskProgressBean, inviteTab)
            }

            // bottom空一下
            Spacer(Modifier.height(12.dp))
        }
    }
}
