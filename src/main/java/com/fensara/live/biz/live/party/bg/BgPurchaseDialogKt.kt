package com.fensara.live.biz.live.party.bg

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fensara.live.R

// Diamond icon filling its slot; the string argument is not used.
val purchaseDialogLambda: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_live_diamonds),
        contentDescription = null,
        modifier = Modifier.fillMaxSize()
    )
}
