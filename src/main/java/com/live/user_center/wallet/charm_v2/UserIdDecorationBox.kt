/*
 * Draws the inside of a one-line user ID input: a fixed grey "ID:" label on the left, then a box
 * holding the field's own text input, with a light hint under it while the observed input text is
 * empty. invoke takes the field's inner content as a composable lambda, matching the shape of a
 * text field decoration box.
 */
package com.live.user_center.wallet.charm_v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mingu.live.R
import com.fensara.live.strings.StringsHelper

/**
 * The State is read inside invoke, so the hint shows or hides on recomposition whenever the input
 * value changes.
 */
internal class UserIdDecorationBox(
    private val userIdInputText: State<String>
){
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        )
        {
            Text(
                text = "ID:",
                color = colorResource(id = R.color.color_999999),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // weight(1f, true) gives this box all the width left after the label, so the hint and
            // the input stretch to the end of the row.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .weight(1f, true)
                    .padding(
                        start = 4.dp,
                        end = 4.dp
                    )
            ) {
                // Hint shown while no user id has been entered
                if (userIdInputText.value.isEmpty()) {
                    Text(
                        text = StringsHelper.getString("please_input_the_user_id"),
                        color = colorResource(id = R.color.color_D0D0D0),
                        fontSize = 14.sp
                    )
                }
                // Placed after the hint, so the typed text draws over the same spot; it must be
                // called on every pass or no input appears.
                innerTextField()
            }

        }
    }

}
