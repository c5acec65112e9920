/*
 * Draws the game diamond image at its own size instead of filling the container. ContentScale.Crop
 * trims it only if the parent forces a smaller box, and no content description is set.
 */
package com.live.addition.task_pendant

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.mingu.live.R

@Composable
fun scaledGameDiamondIcon(label: String) {
    androidx.compose.foundation.Image(
        painter = painterResource(R.drawable.icon_game_diamond),
        contentDescription = null,
        modifier = Modifier.wrapContentSize(),
        contentScale = ContentScale.Crop
    )
}
