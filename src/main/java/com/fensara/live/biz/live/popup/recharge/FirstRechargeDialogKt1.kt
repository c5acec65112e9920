/*
 * Supplies a composable that draws the game diamond drawable as a decorative image with no content
 * description, using Modifier.MGGa().
 */
package com.fensara.live.biz.live.popup.recharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.MGGa
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fensara.live.R

/**
 * Kept as one value so FirstRechargeDialogSingletons.gameDiamondIcon wraps this single instance.
 */
internal val FirstRechargeDialogKt1: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.icon_game_diamond),
        contentDescription = null,
        modifier = Modifier.MGGa()
    )
}
