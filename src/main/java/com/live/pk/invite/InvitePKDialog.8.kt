/*
 * Builds a Compose screen inside a dialog fragment for starting a PK. The screen has a header row
 * with a title and three icon buttons, then a gradient banner for random matching, then a tab row
 * above a pager. The tab row and the pager share one PagerState, so swiping a page and selecting a
 * tab stay in step. Each page's title is mapped back to an InviteType, and that page is drawn
 * through invitePKPage with the view model that InviteView receives.
 */
package com.live.pk.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.tabRowView
import com.fensara.live.widget.compose_ui.viewPager

/**
 * Gets its fragment lifecycle from WeakDialogFragment; the Compose UI below is exposed through the
 * InviteView composable.
 */
class InvitePKDialog : WeakDialogFragment() {

    /**
     * Scoped to the hosting activity, so this instance is shared with other fragments of that
     * activity and outlives the dialog.
     */
    private val pkViewModel: Lazy<InvitePKViewModel> =
        viewModels<InvitePKViewModel>(ownerProducer = { requireActivity() })

    /**
     * Scoped to this fragment alone, so it is a separate InvitePKViewModel instance from
     * pkViewModel and is cleared with the dialog.
     */
    private val pkViewModel2: Lazy<InvitePKViewModel> = viewModels<InvitePKViewModel>()


    /**
     * Lays out the whole dialog body in a 15dp-padded column; the caller supplies the view model
     * that is forwarded to every page.
     */
    @Composable
    fun InviteView(viewModel: InvitePKViewModel) {
        // rememberPagerState keeps the current page across recompositions; the same state object
        // must reach both tabRowView and viewPager to keep them linked.
        var viewPagerState: PagerState = rememberPagerState()
        Column(
            modifier = Modifier.padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Header row: the title takes weight 1f, so it gets all the width left after the three
            // fixed 20dp icons and their padding.
            Row(
                modifier = Modifier.padding(vertical = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = StringsHelper.getString("initiate_pk"),
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = com.mingu.live.R.color.color_333333),
                    fontSize = 16.sp,
                )
                // Search icon; the last icon uses start padding only, so it sits flush with the
                // column's right padding.
                Image(
                    painter = painterResource(id = com.mingu.live.R.drawable.icon_pk_search),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 14.dp)
                        .size(20.dp)
                        // click without ripple
                        .composed {
                            // composed is needed because remember can only run in a composable
                            // context, which gives each icon its own interaction source.
                            clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() }
                            ) {

                            }
                        },
                    contentScale = ContentScale.FillBounds
                )
                // Record icon, built with the same ripple-free click modifier as the search icon.
                Image(
                    painter = painterResource(id = com.mingu.live.R.drawable.icon_pk_record),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 14.dp)
                        .size(20.dp)
                        .composed {
                            clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() }
                            ) {

                            }
                        },
                    contentScale = ContentScale.FillBounds
                )
                // Settings icon; its click handler is built the same way.
                Image(
                    painter = painterResource(id = com.mingu.live.R.drawable.icon_pk_setting),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 14.dp)
                        .size(20.dp)
                        .composed {
                            clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() }
                            ) {

                            }
                        },
                    contentScale = ContentScale.FillBounds
                )

            }
            // Banner row, at least 72dp tall and growing with its content; the gradient is drawn
            // inside an 8dp rounded shape.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(min = 72.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0x3BFF56D3),
                                Color(0x3BFF807F)
                            )
                        ),
                        RoundedCornerShape(8.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the tip text take whatever width is left after the 120dp box on
                // the right.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 15.dp),
                ) {
                    Text(
                        text = StringsHelper.getString("randomly_pk_tip"),
                        color = colorResource(id = com.mingu.live.R.color.color_333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )

                }
                // Fixed 120dp box; children are centred unless they set their own alignment.
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(120.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Pinned to the bottom centre of the box, 66x45dp, with 4dp end padding.
                    Image(
                        painter = painterResource(id = com.mingu.live.R.drawable.icon_pk_invite_face),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .width(66.dp)
                            .height(45.dp)
                            .align(
                                alignment = Alignment.BottomCenter
                            ),
                    )
                    // Declared after the image, so inside the Box it is drawn on top of the face
                    // image.
                    renderContent()
                }
            }

            // The clip and the background use the same top-rounded 16dp shape, so both the tab
            // content and the fill are cut to the rounded corners.
            tabRowView(
                tabConfig = getTabConfig(),
                pagerState = viewPagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(min = 40.dp)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(
                        Color(0xFF9779F2),
                        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    ),
                true
            )

            // weight(1f) gives the pager the column's remaining height; the page index is looked
            // up in the same titleList that the tab row uses.
            viewPager(getTabConfig().titleList, viewPagerState, Modifier.fillMaxWidth().weight(1f)) { page, _ ->
                InviteType.values().first { getTabConfig().titleList[page] == it.title }.apply {
                    // Inside apply, this is the matched InviteType, so each page is rendered for
                    // its own invite type.
                    invitePKPage(viewModel, this)
                }
            }
        }
    }
}
