/*
 * Adds a tap handler that shows no press indication. Through composed, each use site gets its own
 * interaction source, remembered across recompositions.
 */
package com.fensara.live.biz.lucky_bag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.numberItemClickable(onClick: () -> Unit) = composed {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    clickable(indication = null, interactionSource = interactionSource, onClick = onClick)
}
