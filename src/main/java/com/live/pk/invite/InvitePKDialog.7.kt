package com.live.pk.invite

import androidx.compose.foundation.ExperimentalLayoutApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mingu.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper

/**
 * Dialog fragment whose shown content is HistoryView, which keeps no state of its own and reads
 * and clears search history only through the InvitePKViewModel passed in.
 */
class InvitePKDialog : WeakDialogFragment() {

    // Search history section: a header row with a clear button, followed by the history entries.
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun HistoryView(model: InvitePKViewModel) {
        // observeAsState subscribes to the LiveData while this composable is on screen, so each
        // new list triggers a recomposition; the value stays null until the LiveData has emitted.
        val historyData = model.searchHistory.observeAsState()
        // Returns before drawing anything when the list is null or empty, so the header and clear
        // button show only while at least one entry exists; once the model publishes an empty
        // list, the whole section disappears on the next recomposition.
        if (historyData.value.isNullOrEmpty()) return/* search history */
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, top = 18.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = StringsHelper.getString("history"),
                    color = colorResource(id = R.color.color_8A8F99),
                    fontSize = 16.sp
                )

                // indication = null turns off the ripple, and remember keeps one interaction
                // source across recompositions; the click only asks the model to clear, and the
                // screen changes through the observed LiveData.
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { model.clearSearchHistory() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Padding comes after size, so the 6dp end gap lies inside the 14dp box and
                    // leaves 8dp of width for the icon itself.
                    Image(
                        painter = painterResource(id = R.drawable.icon_clear),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .padding(end = 6.dp)
                    )

                    Text(
                        text = StringsHelper.getString("clear_up"),
                        color = colorResource(id = R.color.color_C2C2C5),
                        fontSize = 14.sp
                    )
                }
            }

            // Entries wrap onto new lines when the width runs out, with 10dp between neighbours.
            FlowRow(
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The safe call is required because the state's type is nullable; entries render
                // in list order, each given the model.
                historyData.value?.forEach { item ->
                    SearchHistoryItem(item, model)
                }
            }
        }
    }
}
