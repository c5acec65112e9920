/*
 * Draws the decoration around a search text field: a search icon, the field itself with a hint
 * while it is empty, and a clear icon while it has text. It reads the shared input State on each
 * recomposition, and tapping the clear icon hands off to ClearQueryAction with the view
 * model.
 */
package com.fensara.live.biz.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fensara.live.R
import com.fensara.live.strings.StringsHelper

/**
 * Takes the input as a State rather than a String, so reads inside invoke track changes and the
 * hint and clear icon update as the user types.
 */
internal class SearchInnerFieldDecorator(
    private val inputText: State<String>, private val viewModel: UserSearchViewModel
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.icon_search),
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .padding(start = 10.dp)
            )
            // Weight 1 gives this box all the width left after the fixed 28dp icons, so the field
            // stretches between them.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp, end = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The hint and the field share one top-start aligned box, so the hint sits where
                // typed text will begin.
                if (inputText.value.isEmpty()) {
                    Text(
                        StringsHelper.getString("id_number"),
                        color = colorResource(com.mingu.live.R.color.color_D0D0D0)
                    )
                }
                // Drawn after the hint, so the field lies on top of it inside the Box.
                innerTextField()
            }
            if (inputText.value.isNotEmpty()) {
                // Setting indication to null removes the click ripple, and the remembered
                // interaction source survives recompositions.
                Image(
                    painter = painterResource(R.drawable.icon_search_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .padding(end = 12.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = ClearQueryAction(viewModel)
                        )
                )
            }
        }
    }
}
