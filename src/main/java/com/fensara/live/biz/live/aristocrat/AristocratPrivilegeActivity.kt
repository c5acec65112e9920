/*
 * Shows a screen of privilege entries passed in through the intent. It has a horizontal row of
 * icons that act as tabs, and under them a full-width image for the selected entry. onCreate reads
 * the list and a starting code from the intent, stores them on the view model, and then sets a
 * ComposeView. The view reads the view model's selectedIndex and descriptionText state flows.
 * Tapping an icon writes both flows, which recolours the row and swaps the lower image. The list
 * must be set before composition, because ContentView reads it as a plain field and does not
 * observe it.
 */
package com.fensara.live.biz.live.aristocrat

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.live.aristocrat.dialog.AristocratPrivilegeVM
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.titleView

class AristocratPrivilegeActivity: BaseActivity() {
    val viewModel by lazy { ViewModelProvider(this)[AristocratPrivilegeVM::class.java] }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is null when the extra is missing. The code below treats that as empty: the
        // index falls back to 0 and the row renders no items.
        viewModel.equityDescList = intent?.getParcelableArrayListExtra("data")

        val currentCode = intent.getStringExtra("code")
        // indexOfFirst returns -1 when no entry's code matches, and the elvis gives 0 only for a
        // null list. For example, with codes [a, b, c], code "b" gives 1, while "x" gives -1,
        // which the next line turns into 0.
        val foundIndex = viewModel.equityDescList?.indexOfFirst { it.code == currentCode }?: 0
        val index = if (foundIndex >= 0) foundIndex else 0
        viewModel.selectedIndex.value = index
        // getOrNull keeps an empty list from throwing. In that case descriptionText is set to
        // null, and the lower image gets a null model.
        viewModel.descriptionText.value = viewModel.equityDescList?.getOrNull(index)?.img

        val composeView = ComposeView(this)
        composeView.setContent {
            ContentView()
        }

        setContentView(composeView)
    }

    /**
     * Builds a title bar whose click finishes the activity, then a vertically scrolling column
     * holding the tab row and the selected entry's image.
     */
    @Composable
    fun ContentView() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            titleView(
                title = StringsHelper.getString("exclusive_privilege"),
                onBackClick = { finish() }
            )
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Reading the flow here makes this column recompose on every tab change, which
                // recomputes isSelected for each icon.
                val selectTab = viewModel.selectedIndex.collectAsState().value

                LazyRow(
                    modifier = Modifier
                        .height(60.dp)
                        .background(Color(0xFFF9F9F9))
                ) {
                    val equityDescList = viewModel.equityDescList
                    if (equityDescList != null) {
                        // Each entry becomes its own LazyRow item. Because the list is read once
                        // per composition, replacing it later does not rebuild the row unless
                        // something else recomposes.
                        equityDescList.forEachIndexed { index, equityDesc ->
                            val isSelected = index == selectTab
                            item {
                                Box(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .padding(start = if (index == 0) 22.dp else 0.dp, end = 22.dp)
                                ) {
                                    AsyncImage(
                                        model = if (isSelected) equityDesc.icon else equityDesc.iconGray,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .align(Alignment.Center)
                                            .size(38.dp)
                                            // click without ripple indication
                                            .composed {
                                                // composed is what allows remember here, so each
                                                // icon keeps one interaction source across
                                                // recompositions.
                                                clickable(
                                                    interactionSource = remember { MutableInteractionSource() },
                                                    indication = null
                                                ) {
                                                    // Both flows are written together so the underline
                                                    // and the lower image always point at the same
                                                    // entry. The image comes from the list captured for
                                                    // this composition.
                                                    viewModel.selectedIndex.value = index
                                                    viewModel.descriptionText.value = equityDescList[index].img
                                                }
                                            },
                                        contentScale = ContentScale.Crop
                                    )
                                    if (isSelected) {
                                        // A 28dp by 2dp pink bar centred at the bottom of the
                                        // 60dp-high item marks the selected tab.
                                        Spacer(
                                            modifier = Modifier
                                                .width(28.dp)
                                                .background(Color(0xFFFF4290))
                                                .height(2.dp)
                                                .align(Alignment.BottomCenter)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Loads whatever img value descriptionText holds, scaled to fit the full width.
                // Its height follows the image, and the outer column scrolls when it is taller
                // than the screen.
                AsyncImage(
                    model = viewModel.descriptionText.collectAsState().value,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(1f),
                    contentScale = ContentScale.Fit
                )

            }
        }
    }

}
