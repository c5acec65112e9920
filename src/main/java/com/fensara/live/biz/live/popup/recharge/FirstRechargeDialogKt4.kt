/*
 * Supplies a composable that draws the same live diamonds drawable as FirstRechargeDialogKt2, with
 * no content description and Modifier.MGGa().
 */
package com.fensara.live.biz.live.popup.recharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.MGGa
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fensara.live.R

/**
 * Wrapped separately as secondLiveDiamondsIcon, so that instance has its own key.
 */
internal val FirstRechargeDialogKt4: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_live_diamonds),
        contentDescription = null,
        modifier = Modifier.MGGa()
    )
}
