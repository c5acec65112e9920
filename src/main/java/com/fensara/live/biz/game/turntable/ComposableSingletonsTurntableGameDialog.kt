/*
 * Holds two reusable composable lambdas, each drawing one fixed drawable that fills its parent,
 * with no content description.
 */
package com.fensara.live.biz.game.turntable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import com.fensara.live.R

/**
 * The String argument is ignored, so every caller gets the same diamonds image whatever text it
 * passes.
 */
internal val diamondsIcon: @Composable (String) -> Unit =
    {
        Image(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_live_diamonds),
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.fillMaxSize()
        )
    }
/**
 * Same type as diamondsIcon, so either can fill one (String) composable slot.
 */
internal val turntableUpIcon: @Composable (String) -> Unit =
    {
        Image(
            painter = androidx.compose.ui.res.painterResource(id = R.drawable.turntable_up),
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.fillMaxSize()
        )
    }
