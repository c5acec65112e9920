/*
 * Builds the measure policy for a SubcomposeLayout that draws an invite card on top of a purple
 * backing panel sized from the card itself. The returned lambda first subcomposes and measures the
 * card in slot 1, and the card's content changes with the InviteTab. It then subcomposes the panel
 * in slot 2, converting the card's measured pixel height to dp, so the card must be measured
 * before the panel is built. Both are placed at the origin, panel first, and the layout reports
 * the card's width and the card's height plus px3.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mingu.live.R
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.strings.StringsHelper

/**
 * inviteTaskData is read only inside the click handler, so its value at tap time decides whether
 * the task dialog opens.
 */
internal fun TopContentMeasure(
    px3:Int,
    inviteTab: InviteTab,
    fragment: InviteRewardFragment,
    annotatedString:AnnotatedString,
    inviteTaskData:State<Result<InviteActivityBean>>
): (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    return { measurable, constraints ->
        val primaryPlaceableArray = measurable.subcompose(1) {
            // The card's outer padding (14dp start, 10dp end) mirrors the panel's (10dp start,
            // 14dp end). With width W, the card spans 14 to W-10 and the panel spans 10 to W-14,
            // so only a 4dp strip of the panel shows on the start side. The white background sits
            // inside the outer padding, and the 14dp vertical padding sits inside the white.
            Row(
                modifier = Modifier
                    .padding(start = 14.dp, end = 10.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,

                ) {
                // weight(1f) gives the text column all width the Check button leaves, so the
                // button keeps its wrapped size at the end of the row.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // fragment.inlineContentMap resolves any inline placeholders in
                    // annotatedString; the text is start-aligned only on the broadcaster tab and
                    // centred on every other tab.
                    Text(
                            text = annotatedString,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        textAlign = if (inviteTab == InviteTab.INVITE_BROADCASTER) TextAlign.Start else TextAlign.Center,
                        inlineContent = fragment.inlineContentMap
                    )
                    // Only the game tab gets the underlined link that opens the task dialog.
                    if (inviteTab == InviteTab.INVITE_GAME) {
                        val inviteGameTaskDialogTxt = buildAnnotatedString {
                            withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                                append(StringsHelper.getString("invite_game_list_dialog_text"))
                            }
                        }

                        Text(
                                text = inviteGameTaskDialogTxt,
                            modifier = Modifier
                                .padding(top = 13.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        if (inviteTaskData.value.data?.task?.isNotEmpty() == true) {
                                            // The isNotEmpty check guards first(), which throws on
                                            // an empty list; missing data or a missing task list
                                            // makes the tap do nothing.
                                            inviteTaskData.value.data?.task?.first()?.let {
                                                // Each tap builds a new dialog from the first task,
                                                // the rank list and the view model, with an empty
                                                // callback, and shows it in the child fragment
                                                // manager under an empty tag.
                                                InviteTaskDialogFragment(
                                                    it,
                                                    fragment.rankListData,
                                                    fragment.viewModel
                                                ) {

                                                }.show(fragment.childFragmentManager, "")
                                            }
                                        }
                                    }
                                ),
                            color = colorResource(R.color.color_FF833B),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // The Check button appears for the user, guide and broadcaster tabs; the game tab
                // and any other tab get none.
                if (inviteTab == InviteTab.INVITE_USER || inviteTab == InviteTab.INVITE_GUIDE || inviteTab == InviteTab.INVITE_BROADCASTER) {
                    Box(
                        modifier = Modifier
                            .padding(start = 6.dp, end = 6.dp)
                            .wrapContentSize()
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(
                                        Color(
                                            0xFFFF9300
                                        ), Color(0xFFFFD800)
                                    )
                                ),
                                shape = RoundedCornerShape(topStart = 15.dp, bottomEnd = 15.dp)
                            )
                            .padding(horizontal = 15.dp, vertical = 6.dp)
                            .composed {
                                // No indication means no ripple; the tap forwards the current tab
                                // to onCheckClick.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { fragment.onCheckClick(inviteTab) }
                                )
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "Check",
                                color = Color(0xFF420605),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }

        // The parent constraints are passed unchanged, so fillMaxWidth makes the card as wide as
        // maxWidth. The Row is the single root of slot 1, so index 0 is the card.
        val primaryPlaceables = primaryPlaceableArray.map {
            it.measure(
                constraints
            )
        }
        // This must follow the card's measurement. For example, 300px at density 2.5 gives a 120dp
        // panel, and the 3dp top padding pushes the panel 3dp below the card's bottom edge.
        val secondaryPlaceableArray = measurable.subcompose(2) {
            Box(
                modifier = Modifier
                    .padding(start = 10.dp, end = 14.dp,top = 3.dp)
                    .fillMaxWidth()
                    .height((primaryPlaceables[0].height / LocalDensity.current.density).dp)
                    .background(
                        color = Color(0xFF9741F2),
                        shape = RoundedCornerShape(12.dp)
                    )
            )
        }
        val secondaryPlaceables = secondaryPlaceableArray.map {
            it.measure(
                constraints
            )
        }
        // Adds px3 to the card's height, giving extra room below the card where the shifted panel
        // ends.
        measurable.layout(primaryPlaceables[0].width, px3+primaryPlaceables[0].height) {
            // The secondary box is placed first so it is drawn behind the card.
            secondaryPlaceables[0].placeRelative(0, 0)
            // Placed last, so the card is drawn over the panel.
            primaryPlaceables[0].placeRelative(0, 0)
        }
    }
}
