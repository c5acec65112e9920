/*
 * Draws the ic_live_charming_value drawable filling its slot, with a null content description,
 * so accessibility services treat it as decorative.
 */
package com.fensara.live.biz.ds

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fensara.live.R

internal object ComposableSingletonsBecomeResellerLandingPageActivityKt1 {
    @Composable
    fun invoke(it: String) {
        Image(
            painter = painterResource(id = R.drawable.ic_live_charming_value),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}
