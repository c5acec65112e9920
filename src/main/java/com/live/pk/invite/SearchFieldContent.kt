/*
 * Draws the inside of the search text field: a search icon, the editable text with a hint while it
 * is empty, and a clear icon once there is text. Both the hint and the clear icon read
 * inputText.value, so they swap each time the text changes and recomposes. Tapping the clear icon
 * goes through ClearSearchClickModifier, which empties the view model's keyword. The caller
 * supplies innerTextField, and this class only decides where it sits.
 */
package com.live.pk.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fensara.live.strings.StringsHelper
import com.mingu.live.R

class SearchFieldContent(private val inputText: State<String>, private val viewModel: InvitePKViewModel) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
            // TextField
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The padding is applied inside the 28dp size, so the icon gets 18dp of width (28
                // − 10) and the full 28dp of height.
                Image(
                    modifier = Modifier
                        .size(28.dp)
                        .padding(start = 10.dp),
                    contentDescription = null,
                    painter = painterResource(id = R.drawable.icon_search)
                )
                // The weight makes this box take all the width the icons leave, so long input
                // grows here while the icons keep their size.
                Box(modifier = Modifier
                    .weight(1F)
                    .padding(start = 4.dp, end = 4.dp), contentAlignment = Alignment.CenterStart
                ) {
                    // The hint is added before innerTextField, and a Box draws later children on
                    // top, so the typed text covers the hint.
                    if (inputText.value.isEmpty()) {
                        Text(
                            text = StringsHelper.getString("host_id"),
                            color = colorResource(id = R.color.color_D0D0D0)
                        )
                    }
                    innerTextField()
                }

                if (inputText.value.isNotEmpty()) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_search_close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(28.dp)
                            .padding(end = 12.dp)
                            .composed {
                                // composed supplies a composer, so the remembered interaction
                                // source belongs to this icon's place in the composition.
                                ClearSearchClickModifier(viewModel).invoke(this, currentComposer, 0)
                            }
                    )
                }
            }


    }
}
