/*
 * Shows a dialog with two swipeable pages, one for inviting a host and one for a sub-agency, each
 * with a description and a button that copies that page's invite link. The two constructor links
 * go into a fixed two-item list whose titles become the tab labels, so the tab index, the page
 * index and the list index all match. One pager state drives both the tab row and the pager, so
 * tapping a tab or swiping keeps them in step. Copying the link logs an event chosen by page
 * index, puts the link on the clipboard and closes the dialog.
 */
package com.fensara.live.biz.liv.usercenter.invite

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.fensara.live.R
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.copyText
import com.fensara.live.widget.compose_ui.TabConfig
import com.fensara.live.widget.compose_ui.tabRowView
import com.fensara.live.widget.compose_ui.viewPager

class InviteHostOrSubAgencyDialog(
    hostLink: String = "",
    agencyLink: String = "",
    private val initialPage: Int = 0,
) : DialogFragment() {

    /**
     * The order is fixed: index 0 is the host entry and index 1 is the agency entry. Both
     * ItemPage's log choice and the tab order depend on this.
     */
    private val items = listOf(
        Bean(
            title = StringsHelper.getString("invite_reward_anchor_tab"),
            des = StringsHelper.getString("invite_host_des"),
            link = hostLink,
        ),
        Bean(
            title = StringsHelper.getString("invite_reward_guide_tab"),
            des = StringsHelper.getString("invite_sub_agency_des"),
            link = agencyLink,
        )
    )

    /**
     * Built lazily on first read during composition. The titles are taken from items, so the tab
     * count always equals the page count.
     */
    private val tabConfig = lazy {
        TabConfig(
            items.map { it.title },
            Color.White,
            Color.White,
            Color.LightGray,
            Color.White,
            20.dp,
            indicatorHeight = 3.dp
        )
    }

    /**
     * The links and the page are not written to the saved Bundle; the defaults above only let the
     * system re-create the fragment, and the restored dialog then closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The whole dialog body is Compose content hosted in one ComposeView. All sizing and
        // clipping happen inside ContentView.
        return ComposeView(requireActivity()).apply {
            setContent { ContentView() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the window background and decor padding, and making the window match the
        // parent, leaves only the composable's rounded card visible, with no platform dialog frame
        // around it.
        dialog?.window?.apply {
            // transparent window background
            setBackgroundDrawable(ColorDrawable(0))
            decorView?.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    @Composable
    private fun ContentView() {
        // Out-of-range values are not clamped here. Any page past the last item renders nothing,
        // because of the getOrNull check below.
        val pageState = rememberPagerState(initialPage = this@InviteHostOrSubAgencyDialog.initialPage) { items.size }
        Box(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(16.dp))
        ) {
            // The children are stacked in this Box in order: the gradient header, then the tab row
            // over it, then the close button, then the pager. Later children draw on top of
            // earlier ones.
            Box(
                modifier = Modifier
                    .width(306.dp)
            ) {
                // The header is 94dp tall but the tab row is only 48dp. The pager starts at 48dp,
                // so the page's rounded top covers the lower 46dp of the header (94 − 48).
                Box(
                    modifier = Modifier
                        .width(306.dp)
                        .height(94.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF4EB2FF),
                                    Color(0xFFC67FFF)
                                )
                            ),
                            shape = RoundedCornerShape(16.dp)
                        )
                )
                // Shares pageState with the pager below. Selecting a tab changes the same state
                // the pager reads.
                tabRowView(
                    tabConfig = tabConfig.value, pagerState = pageState, modifier = Modifier
                        .width(270.dp)
                        .height(48.dp)
                        .clip(RoundedCornerShape(topStart = 16.dp))
                )
                // Remembered so the same interaction source survives recomposition. Passing
                // indication = null removes the press ripple from the close icon.
                val mutableInteractionSource = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(R.drawable.iblink_ic_dialog_close_white),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 10.dp, end = 4.dp)
                        .size(28.dp)
                        .clickable(
                            interactionSource = mutableInteractionSource,
                            indication = null
                        ) {
                            dismiss()
                        })
                // Pages are counted from the tab titles, not from items directly. Both come from
                // the same list, so page n always maps to items[n].
                viewPager(
                    titles = tabConfig.value.titleList,
                    modifier = Modifier
                        .padding(top = 48.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    pagerState = pageState,
                ) { page, _ ->
                    val item = items.getOrNull(page)
                    // Guards against a page index with no matching item. That page stays empty
                    // instead of throwing.
                    if (item != null) {
                        ItemPage(item, page)
                    }
                }
            }

        }
    }

    @Composable
    fun ItemPage(item: Bean, index: Int) {
        // The page has a fixed height of 200dp. Combined with the weighted Spacer, this pins the
        // copy button to the bottom no matter how long the description is.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFFF2F2FF),
                            Color.White
                        )
                    ), shape = RoundedCornerShape(16.dp),
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(10.dp),
            ) {
                Text(
                    text = item.des, color = colorResource(id = com.mingu.live.R.color.color_333333),
                    fontSize = 12.sp
                )
            }
            // Takes all the vertical space the description box leaves free. A short description
            // therefore does not pull the button upward.
            Spacer(Modifier.weight(1f))
            val mutableInteractionSource = remember { MutableInteractionSource() }
            // Modifier order matters here. clickable comes before border and background, so the
            // whole 200×44dp box responds to taps, not just the drawn pill.
            Box(
                modifier = Modifier
                    .padding(bottom = 26.dp)
                    .width(200.dp)
                    .height(44.dp)
                    .clickable(
                        interactionSource = mutableInteractionSource,
                        indication = null
                    ) {
                        // The event is chosen by position, not by the link itself. For example,
                        // index 0 logs CopyInviteHostLick, and index 1, or any other index, logs
                        // CopyInviteAgencyLick.
                        LiveLogHelper.getInstance().logEvent(
                            when (index) {
                                0 -> LiveLogType.CopyInviteHostLick
                                else -> LiveLogType.CopyInviteAgencyLick
                            }
                        )
                        // Logging runs first, then the copy, then dismiss. The copy happens before
                        // dismiss while the fragment is still attached, so requireActivity still
                        // returns an activity.
                        copyText(item.link, requireActivity(), "invite_link")
                        dismiss()
                    }
                    .border(
                        width = 2.dp,
                        brush = Brush.verticalGradient(listOf(Color(0xFFFFEEB2), Color(0xFFF8D071))),
                        shape = RoundedCornerShape(25.dp)
                    )
                    .background(
                        Brush.horizontalGradient(listOf(Color(0xFF8FB8FA), Color(0xFFC874FF))),
                        shape = RoundedCornerShape(25.dp)
                    ), contentAlignment = Alignment.Center,
            ) {
                // The label comes from the string helper, like the tab titles and descriptions.
                // Its text changes with the string resources, while the button's size stays fixed
                // at 200×44dp.
                Text(
                    text = StringsHelper.getString("copy_link"),
                    color = Color.White, fontWeight = FontWeight.Bold, fontSize = 16.sp
                )
            }
        }
    }
}
