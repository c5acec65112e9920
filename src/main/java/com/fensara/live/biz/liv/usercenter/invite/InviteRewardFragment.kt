/*
 * Provides composable icon lambdas for diamond amounts and a lazy-list spacer helper. Both icons
 * ignore their String argument and draw a fixed image with no content description, filling
 * whatever size the caller's layout gives them. The game icon comes from the GAME_DIAMOND entry of
 * DiamondType, and the other comes from a drawable resource.
 */
package com.fensara.live.biz.liv.usercenter.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fensara.live.R
import com.fensara.live.biz.live.DiamondType

// Icon content for a game-diamond amount; the amount text itself is not used
internal val gameDiamondIcon: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(id = DiamondType.GAME_DIAMOND.iconId),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}

// Icon content for a live-diamond amount; the amount text itself is not used
internal val diamondsIcon: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_live_diamonds),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Adds one extra item to the lazy list each time it is called, producing 82 dp of blank vertical
 * space.
 */
private fun LazyListScope.spacer() {
    item {
        // A Box with only a height takes up space but draws nothing.
        Box(modifier = Modifier.height(82.dp))
    }
}
