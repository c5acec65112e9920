/*
 * Builds the menu grid in a fixed order. It adds a super winner header with game items, a menu
 * header with menu items, and a spacer. Only when game data is non-empty does it add a divider, a
 * games header and game cards.
 */
package com.live.popup.menu

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import com.fensara.live.biz.live.party.popup.menu.ItemView
import com.fensara.live.biz.live.pattern.viewmodel.GameBean

class GameGridBuilder(
    private val dialog: LiveMenuDialog,
    private val gameData: State<List<GameBean>?>,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.item(span = { GridItemSpan(4) }) { com.live.popup.menu.superWinnerItem() }

        // The count and each item are read from gameItems' current value.
        scope.items(dialog.gameItems.value.size) {
            ItemView(dialog.gameItems.value[it])
        }

        scope.item(span = { GridItemSpan(4) }) { com.live.popup.menu.menuItem() }

        scope.items(dialog.getMenuItems().size) {
            ItemView(dialog.getMenuItems()[it])
        }

        scope.item(span = { GridItemSpan(4) }) { com.live.popup.menu.spacerItem() }

        // The check treats both null and an empty list as no games, so the whole games section is
        // omitted.
        if (!gameData.value.isNullOrEmpty()) {
            scope.item(span = { GridItemSpan(4) }) { com.live.popup.menu.dividerItem() }
            scope.item(span = { GridItemSpan(4) }) { com.live.popup.menu.gameItem() }

            // Clicking a card runs that item's onClick, then dismisses the dialog.
            scope.items(gameData.value!!.size, itemContent = { index ->
                com.fensara.live.biz.game.joy_game.dialog_party_room.joyGameItem(gameData.value!![index], onClick = { item ->
                    item.onClick()
                    dialog.dismiss()
                })
            })
        }
    }
}
