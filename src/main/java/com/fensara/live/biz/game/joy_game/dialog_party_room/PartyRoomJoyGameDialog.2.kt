/*
 * Shows a four-column grid of game tiles built from the view model's live game list and reports
 * taps on a tile through a callback. JoyGameListView observes `gameList` and hands each `GameBean`
 * to ItemView. ItemView draws the game's icon from a resource or a URL, then a row of currency
 * badges via DiamondIconView, then the game name. The same `clickEvent` lambda is passed down
 * unchanged, so the caller alone decides what a tap does.
 */
package com.fensara.live.biz.game.joy_game.dialog_party_room

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fensara.live.biz.live.DiamondType
import com.fensara.live.biz.live.pattern.viewmodel.GameBean
import com.fensara.live.widget.compose_ui.CuiTextStyle

@Composable
fun DiamondIconView(currencyTypeList: List<String>) {
    // An empty list renders nothing at all, so no empty dark pill is drawn for a game without
    // currencies.
    if (currencyTypeList.isNotEmpty()) {
        Box(
            Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            // The pill has a fixed 44dp width. A leading 4dp spacer plus 16dp per matched icon
            // (12dp image and 4dp spacer) means two icons take 4+16+16=36dp, and a third would
            // need 52dp, more than the pill's width.
            Row(
                Modifier
                    .width(44.dp)
                    .height(16.dp)
                    .background(Color.Black.copy(0.3f), RoundedCornerShape(12.dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Spacer(modifier = Modifier.width(4.dp))
                currencyTypeList.forEach {
                    // Currency types without a matching DiamondType are skipped
                    val type = DiamondType.values().find { t -> t.type == it }
                    type?.let {
                        Image(
                            painter = painterResource(id = type.iconId),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )

                        Spacer(modifier = Modifier.width(4.dp))
                    }
                }
            }

        }

    }
}

@Composable
fun ItemView(gameItem: GameBean, clickEvent: (data: GameBean) -> Unit) {
    // The interaction source is remembered so the same instance survives recomposition. Passing
    // `indication = null` means a tap shows no visual ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) {
                clickEvent(gameItem)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val iconModifier = Modifier
            .padding(bottom = 6.dp)
            .size(40.dp)
        // A resource icon takes precedence over a URL. If both are null, no icon is drawn and its
        // 46dp of padded space is not reserved either.
        if (gameItem.image != null) {
            Image(
                painter = painterResource(id = gameItem.image),
                contentDescription = null,
                modifier = iconModifier
            )
        } else if (gameItem.imageUrl != null) {
            AsyncImage(
                model = gameItem.imageUrl,
                contentDescription = null,
                modifier = iconModifier
            )
        }

        // A null currency list skips the badge row, but the 2dp spacer below is always added.
        gameItem.currencyTypes?.let { DiamondIconView(it) }
        Spacer(Modifier.height(2.dp))
        Text(
            text = gameItem.tag,
            style = CuiTextStyle.StringBuilderHelper.bodyStyle().copy(color = Color(4290164406L)),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
fun JoyGameListView(
    viewModel: PartyRoomJoyGameViewModel,
    userScrollEnabled: Boolean = false,
    clickEvent: (data: GameBean) -> Unit
) {
    // `observeAsState` starts from the LiveData's current value, possibly null, and recomposes the
    // grid whenever a new list is posted.
    val gameData = viewModel.gameList.observeAsState()

    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .heightIn(min = 0.dp, max = if (userScrollEnabled) 350.dp else 1000.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(25.dp),
        userScrollEnabled = userScrollEnabled
    ) {
        // A null or empty list yields an empty grid rather than an error.
        if (gameData.value?.isNotEmpty() == true) {
            // Items are addressed by index into the same observed list value, so each cell reads
            // the list as of the current composition.
            items(gameData.value!!.size) {
                ItemView(gameData.value!![it], clickEvent)
            }
        }

    }

}
