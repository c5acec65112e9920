/*
 * Holds composable lambdas as fields of one object, so every reference to a field shares a single
 * instance. Five of them draw one fixed drawable with no content description and ignore their
 * String argument. The other is pager page content.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fensara.live.R

object ComposableSingletonsUserTaskActivityKt {
    // Pager page that only fills its slot with an empty box
    @JvmField
    val emptyPage: @Composable (Int, PagerState) -> Unit = { _, pagerState ->
        Box(Modifier.fillMaxSize(1f))
    }

    /**
     * Draws icon_game_diamond, the same image as gameDiamondIcon2.
     */
    val gameDiamondIcon1: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.icon_game_diamond),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }

    /**
     * Draws ic_live_diamonds, exactly as liveDiamondsIcon2 does.
     */
    val liveDiamondsIcon1: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_live_diamonds),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }

    val liveDiamondsIcon2: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_live_diamonds),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }

    val gameDiamondIcon2: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.icon_game_diamond),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }

    /**
     * The only slot with ic_charming_value; a null contentDescription lets accessibility services
     * skip it.
     */
    val charmingValueIcon: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_charming_value),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
