/*
 * Builds the income center screen with Jetpack Compose, reading all data from the activity's view
 * model through collectAsState, so each new emission recomposes the parts that read it.
 * ContentView stacks a stretched background image, a column with the status bar spacer, the title
 * and a lazy list, and last the option selector drawn over the rest. The lazy list holds one
 * weekly earnings card, a sticky time selector header and one card per stepResult entry.
 * WeeklyEarningsView wraps its payment list in LocalLoadingView, which gets the earnings state and
 * a callback into the activity. Both lists print amounts with a plus prefix and timestamps through
 * toDateTimeString.
 */
package com.fensara.live.biz.liv.usercenter.income_center

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.widget.compose_ui.LocalLoadingView

/**
 * The screen's composables live in the companion object and take the activity as a parameter, so
 * they reach its view model and its member composables, such as titleView and timeSelectView,
 * through that reference.
 */
class IncomeCenterActivity : AppCompatActivity() {

    val inlineContent: Map<String, InlineTextContent>

    companion object {

        // Draws the weekly payments as a white rounded card at least 155 dp tall; LocalLoadingView
        // gets the collected earnings state, and its onEmpty callback passes its argument on to
        // the activity's WeeklyEarningsViewClick.
        @Composable
        fun WeeklyEarningsView(
            activity: IncomeCenterActivity,
            selectedIndex: Int,
            enabled: Boolean
        ) {
            // collectAsState stays subscribed while this composable is in composition, and reading
            // value below ties each new earnings emission to a recomposition of this card.
            val earningsState =
                activity.getViewModel().weeklyEarningsInfo.collectAsState()
            val optionState =
                activity.getViewModel().incomeCenterOption.collectAsState()
            LocalLoadingView(
                modifier = Modifier.fillMaxWidth(1f).heightIn(min = 155.dp)
                    .background(Color.White, RoundedCornerShape(12.dp)),
                state = earningsState.value,
                onEmpty = {
                    activity.WeeklyEarningsViewClick(it)
                }
            ) { data ->
                BoxWithConstraints(
                    modifier = Modifier.fillMaxSize(1f).background(Color.White, RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // rememberScrollState keeps the scroll offset across recompositions; without
                    // remember the offset would go back to the top each time the earnings state
                    // emits.
                    val scrollModifier = Modifier.verticalScroll(rememberScrollState())
                    Box(scrollModifier) {
                        Column(
                            modifier = Modifier.padding(top = 16.dp)
                        ) {
                            // forEach composes every payment row at once rather than lazily; the
                            // surrounding verticalScroll box lets the list scroll when it is
                            // taller than the card.
                            data.paymentDetails.forEach { item ->
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp, vertical = 14.dp)
                                ) {
                                    // weight(1f) gives the label and date column all the width the
                                    // amount text leaves over, so a long label wraps inside the
                                    // column instead of pushing the amount out of the row.
                                    Column(modifier = Modifier.weight(1f)) {
                                        Text(
                                            text = item.paymentLabel,
                                            fontSize = 16.sp,
                                            color = Color(0xFF333333),
                                            fontWeight = FontWeight.Bold
                                        )
                                        Spacer(modifier = Modifier.height(16.dp))
                                        Text(
                                            text = item.paymentCreatedAt.toDateTimeString(),
                                            fontSize = 14.sp,
                                            color = Color(0xFF999999)
                                        )
                                    }
                                    Spacer(modifier = Modifier.width(10.dp))
                                    // The plus sign comes from the string template, not from
                                    // formatNumber; for example, if formatNumber returns 1,200,
                                    // the row shows +1,200.
                                    Text(
                                        text = "+${formatNumber(item.paymentAmount)}",
                                        fontSize = 16.sp,
                                        color = Color.Black,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // The opt-in is needed because stickyHeader, used in the list below, is an experimental
        // LazyListScope API in Compose foundation.
        @Composable
        @OptIn(ExperimentalFoundationApi::class)
        fun ContentView(
            activity: IncomeCenterActivity
        ) {
            // The three states are collected once here and handed down, so the earnings card and
            // the option selector read the same selection and enabled values in a given
            // composition.
            val stepState = activity.getViewModel().stepResult.collectAsState()
            val selectedIndexState = activity.getViewModel().selectedOptionIndex.collectAsState()
            val enabledState = activity.getViewModel().isEnabled.collectAsState()
            // run only returns the background modifier chained onto fillMaxSize, giving a
            // full-size layer in the warm page color behind the image.
            val modifier = Modifier.fillMaxSize(1f).run {
                val modifier = this@run
                modifier.background(Color(0xFFFFF6F0))
            }
            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                // Drawn first, so the column and the selector lie on top of it; FillBounds
                // stretches the image to the full width without keeping its aspect ratio.
                Image(
                    painter = painterResource(R.drawable.icon_income_center_bg),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.fillMaxWidth(1f)
                )
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // An empty Spacer with statusBarsPadding takes the status bar inset as its
                    // height, which moves the title below the system bar while the background
                    // image above stays at the top.
                    Spacer(modifier = Modifier.statusBarsPadding())
                    // titleView sits in the column ahead of the list, so it stays fixed while the
                    // list scrolls under it.
                    activity.titleView()
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp)
                    ) {
                        // The earnings card is the first list item, so it scrolls away with the
                        // list, unlike the header that follows.
                        item {
                            WeeklyEarningsView(
                                activity,
                                selectedIndexState.value,
                                enabledState.value,
                            )
                        }

                        // stickyHeader keeps the time selector pinned to the top of the list once
                        // the earnings card scrolls off, and the gradient runs from transparent to
                        // the header tint so the cards passing beneath fade in.
                        stickyHeader {
                            Column(
                                modifier = Modifier
                                    .background(
                                        Brush.verticalGradient(
                                            colors = listOf(
                                                Color(0x00FFE8E0),
                                                Color(0xFFFFE8E0),
                                            )
                                        )
                                    )
                                    .fillParentMaxWidth(1f)
                            ) {
                                activity.timeSelectView()
                            }
                        }

                        // With no key lambda, items are tracked by position. Modifier order
                        // matters here: the outer padding spaces the cards, then shadow and clip
                        // share the 12 dp corner, background fills the clipped shape, and the last
                        // 16 dp padding insets the content inside the white card.
                        itemsIndexed(
                            stepState.value
                        ) { index, item ->

                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .padding(vertical = 10.dp)
                                    .shadow(1.dp, RoundedCornerShape(size = 12.dp))
                                    .clip(RoundedCornerShape(12.dp))
                                    .fillMaxWidth(1f)
                                    .background(Color.White)
                                    .padding(16.dp)
                            ) {
                                // As in the payment rows, weight(1f) lets the title and date take
                                // the leftover width beside the profit.
                                Column(
                                    modifier = Modifier.weight(1f)
                                ) {
                                    Text(
                                        text = item.titleName,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = Color(0xFF333333)
                                    )
                                    Spacer(modifier = Modifier.height(16.dp))
                                    Text(
                                        text = item.updatedAt.toDateTimeString(),
                                        fontSize = 14.sp,
                                        color = Color(0xFF999999)
                                    )
                                }
                                Spacer(
                                    modifier = Modifier.width(10.dp)
                                )
                                // itemProfit gets the same fixed plus prefix through formatNumber
                                // as the weekly payment amounts.
                                Text(
                                    text = "+${formatNumber(item.itemProfit)}",
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = Color.Black
                                )
                            }
                        }
                    }
                }
                // Drawn inside the box, on top of the column
                activity.optionSelectView(selectedIndexState.value, enabledState.value)
            }
        }

    }
}
