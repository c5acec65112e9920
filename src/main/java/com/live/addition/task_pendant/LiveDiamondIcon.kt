/*
 * Draws the live diamond image stretched to fill all the space its container gives. Without a
 * content description, accessibility services read no text for it.
 */
package com.live.addition.task_pendant

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.mingu.live.R

@Composable
fun liveDiamondIcon(label: String) {
    androidx.compose.foundation.Image(
        painter = painterResource(R.drawable.ic_live_diamonds),
        contentDescription = null,
        modifier = Modifier.fillMaxSize()
    )
}
