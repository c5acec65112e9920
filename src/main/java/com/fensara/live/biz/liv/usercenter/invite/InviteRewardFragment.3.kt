/*
 * Builds a fragment's Compose screen from the tab list that InviteViewModel emits, showing either
 * a pager of InviteDetailView pages or an empty-state picture and message. The fragment argument
 * "initTab" picks the page that is open first. Tab titles are captured once in a cached TabConfig,
 * and each page is mapped back to an InviteTab by comparing titles. A tab bar above the pager and
 * a bottom view are drawn over the pager inside one Box.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.fensara.live.R
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.CuiTextStyle
import com.fensara.live.widget.compose_ui.TabConfig
import com.fensara.live.widget.compose_ui.viewPager
import kotlinx.coroutines.launch

class InviteRewardFragment : BaseFragment() {

    private val model by fragmentBaseViewModel(InviteViewModel::class.java)


    private var tabConfig: TabConfig? = null
    /**
     * Read lazily on first use, so the arguments must be set before composition starts;
     * requireArguments throws if there are none, and a missing key becomes an empty string rather
     * than null.
     */
    private val initTab by lazy { requireArguments().getString("initTab").orEmpty() }


    // Shows the tab pager with its tab bar, or an empty-state view when there are no tabs.
    @Composable
    fun ContentView(viewModel: InviteViewModel) {
        // Starts as an empty list, so the empty-state branch renders until the flow emits its
        // first non-empty list.
        val tabs by viewModel.tabsFlow.collectAsState(initial = listOf())
        if (tabs.isNotEmpty()) {
            val tab = tabs.find {
                it.requestKey == initTab
            }
            // The start page is the matched tab's position in InviteTab's declaration order; when
            // no tab's requestKey equals initTab, it falls back to page 0.
            val pagerState = rememberPagerState(
                initialPage = if (tab == null)
                    0
                else
                    InviteTab.values().indexOf(tab)
            )
            // Built only on the first composition that has tabs, so later emissions with different
            // titles leave the stored title list unchanged.
            if (tabConfig == null) {
                tabConfig = TabConfig(
                    background = Color(0xFF9779F2),
                    titleList = tabs.map {
                        it.title
                    },
                    selectedContentColor = Color.Unspecified,
                    unselectedContentColor = Color.Unspecified,
                    indicatorColor = Color.Unspecified,
                    indicatorWidth = 20.dp,
                    indicatorHeight = 3.dp
                )
            }
            LaunchedEffect(key1 = pagerState, block = {
            })
            Box(modifier = Modifier
                .fillMaxSize(),
                contentAlignment = Alignment.Center) {
                viewPager(
                    tabConfig!!.titleList,
                    pagerState = pagerState,
                    modifier = Modifier
                        .padding(top = if (tabs.size > 1) 60.dp else 0.dp)
                        .fillMaxSize(),
                    false,
                    content = { index, _ ->
                        InviteDetailView(viewModel, InviteTab.values().first {
                            // Each page index is turned into an InviteTab by finding the enum
                            // entry whose title equals the cached title at that index.
                            tabConfig!!.titleList[index] == it.title
                        })
                    }
                )
                if (tabs.size > 1) {
                    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                        barView(pagerState.currentPage, tabs) {
                            // scrollToPage is a suspend call, so it runs in the fragment's
                            // lifecycleScope, outside the composition, whenever the bar reports a
                            // tap on a page index.
                            lifecycleScope.launch {
                                pagerState.scrollToPage(it)
                            }

                        }

                    }
                }
                // Added after the pager inside the Box, so it is drawn on top of the pages, pinned
                // to the bottom, and it receives the full current tab list.
                bottomView(modifier = Modifier.align(Alignment.BottomCenter), titleList = tabs)
            }

        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_admin_no_more_data),
                    modifier = Modifier
                        .padding(top = 120.dp)
                        .width(130.dp)
                        .height(80.dp),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier.padding(top = 5.dp),
                    text = StringsHelper.getString("no_more_data"),
                    style = CuiTextStyle.primaryColor().copy(
                        fontSize = 14.sp
                    )
                )
            }
        }


    }

    /**
     * Supplies no inline text content to the base fragment.
     */
    override val inlineContentMap: Map<String, InlineTextContent> = emptyMap()


}
