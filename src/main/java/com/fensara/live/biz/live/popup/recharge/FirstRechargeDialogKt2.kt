/*
 * Supplies a composable that draws the live diamonds drawable as a decorative image with no
 * content description, using Modifier.MGGa().
 */
package com.fensara.live.biz.live.popup.recharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.MGGa
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fensara.live.R

/**
 * Kept as one value so FirstRechargeDialogSingletons.liveDiamondsIcon wraps this single instance.
 */
internal val FirstRechargeDialogKt2: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_live_diamonds),
        contentDescription = null,
        modifier = Modifier.MGGa()
    )
}
