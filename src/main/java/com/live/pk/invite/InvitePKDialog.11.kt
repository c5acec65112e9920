/*
 * Shows a dialog fragment whose TimeSelectView composable lays out an animated overlay with a card
 * listing the entries of pkViewModel.showTime under a pinned "Send Time" header. Long entries are
 * selectable times drawn as a checkbox plus an HH:mm label; String entries are non-clickable bold
 * labels. The row whose entry equals pkViewModel.inviteTime gets a tinted background and a checked
 * box. Clicking a Long row passes that entry and the caller's index to onSelectTime, while
 * clicking the backdrop outside the card passes an empty string.
 */
package com.live.pk.invite

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The view models come from weakActivityViewModels, so they are resolved at the activity level
 * rather than per fragment instance.
 */
class InvitePKDialog : WeakDialogFragment() {
    private val pkViewModel: InvitePKViewModel by weakActivityViewModels()
    private val pkViewModel2: PKViewModel by weakActivityViewModels()
    /**
     * Created on first use and reused for every row. The "HH:mm" pattern gives 24-hour hours and
     * minutes in the default locale and time zone. For example, Date(0L) in a UTC zone formats as
     * "00:00".
     */
    val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("HH:mm", Locale.getDefault()) }

    /**
     * The opt-in is required because the list uses stickyHeader, which is marked
     * ExperimentalFoundationApi.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun TimeSelectView(
        index: Int,
        show: Boolean,
    ) {
        // The entries are read once per composition and fed to items(). Each element is handled by
        // its runtime type further down.
        val showTime = pkViewModel.showTime
        // The selection is matched with == against each entry, so only an entry equal to this
        // value is drawn as selected.
        val selectTime = pkViewModel.inviteTime

        // When show changes, the whole overlay animates in or out. While show is false, none of
        // the content below is composed.
        AnimatedVisibility(visible = show) {
            // The transparent box covers everything below a 44dp top inset. A tap here, with no
            // ripple indication, calls onSelectTime with an empty string.
            Box(modifier = Modifier
                .padding(top = 44.dp)
                .fillMaxSize()
                .background(Color.Transparent)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                )
                { onSelectTime("") }) {


                // The card has an empty clickable, so taps inside it are consumed. Without it, a
                // tap on the card would reach the backdrop handler and send the empty-string
                // selection.
                Card(
                    modifier = Modifier
                        .padding(10.dp, 40.dp, 10.dp, 0.dp)
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        )
                        {},
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White,
                        contentColor = Color.White,
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    // wrapContentHeight after fillMaxSize lets the list take only the height its
                    // rows need, up to the available space. The clip and white background then
                    // follow the list's rounded corners.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentHeight()
                            .clip(shape = RoundedCornerShape(8.dp))
                            .background(Color.White)
                    ) {
                        // The title stays pinned while the rows scroll. Its own white background
                        // keeps the scrolled rows from showing through it.
                        stickyHeader {
                            Text(

                                text = "Send Time",
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight(600),
                                color = Color(0xfff5343f),
                                fontSize = 12.sp,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .background(Color.White),
                                maxLines = 1,
                                lineHeight = 40.sp
                            )
                        }
                        items(showTime) {
                            // The row height matches the 40dp header. The background is tinted
                            // only for the entry equal to selectTime.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(40.dp)
                                    .background(if (it == selectTime) Color(0xffffeff0) else Color.White)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null, enabled = it !is String
                                    ) {
                                        // The tapped entry is forwarded together with the index
                                        // parameter this composable received, not the row's
                                        // position in the list.
                                        onSelectTime(it, index)
                                    }, verticalAlignment = Alignment.CenterVertically
                            ) {
                                // With weight(1f), the label takes all the row width left after
                                // the checkbox, when one is present.
                                val modifier =
                                    Modifier
                                        .weight(1f)
                                        .padding(start = 5.dp)
                                // There is no else branch, so an entry that is neither Long nor
                                // String renders as an empty row.
                                when (it) {
                                    is Long -> {
                                        // The checked state only mirrors the comparison with
                                        // selectTime. onCheckedChange does nothing, so selection
                                        // changes come from the row's click.
                                        Checkbox(
                                            checked = it == selectTime,
                                            enabled = true,
                                            onCheckedChange = {},
                                            colors = CheckboxDefaults.colors(
                                                checkedColor = Color(0xfff5343f),
                                                checkmarkColor = Color.White
                                            )
                                        )

                                        // The Long value is treated as epoch milliseconds and
                                        // shown through the shared HH:mm formatter.
                                        Text(
                                            text = dateFormat.format(Date(it)),
                                            textAlign = TextAlign.Start,
                                            color = Color(0xffb1b1b9),
                                            fontSize = 12.sp,
                                            modifier = modifier,
                                            maxLines = 1,
                                            lineHeight = 12.sp,
                                            fontWeight = FontWeight(400)
                                        )
                                    }

                                    is String -> {
                                        // String entries show their text as-is, in the header's
                                        // accent color and weight, as labels between the time
                                        // rows.
                                        Text(
                                            text = it,
                                            textAlign = TextAlign.Start,
                                            color = Color(0xfff5343f),
                                            fontSize = 12.sp,
                                            modifier = modifier,
                                            maxLines = 1,
                                            lineHeight = 12.sp,
                                            fontWeight = FontWeight(600)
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

}
