/*
 * Draws the inside of the charm amount input field. While the field is empty, it shows a hint with
 * the minimum transfer amount and a charm icon. When a multiple rule is set, the hint also shows
 * the required multiple. Once text is typed, a larger charm icon sits before the input instead.
 * The input text and the optional TransformBaseInfo are both read from State, so the hint follows
 * them as they change. invoke has the shape of a text field decoration box and must call
 * innerTextField for the typed text to appear.
 */
package com.live.user_center.wallet.charm_v2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mingu.live.R
import com.fensara.live.biz.live.TransformBaseInfo
import com.fensara.live.strings.StringsHelper

internal class CharmsDecorationBox(
    private val charmsInputText: State<String>,
    private val transformBaseInfo: State<TransformBaseInfo?>
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        )
        {
            // The 20 dp icon leads the row only once text exists; with empty input the row starts
            // directly with the hint box.
            if (charmsInputText.value.isNotEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_charming_value),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(20.dp)
                )
            }
            // Takes all row width left after the optional icon; CenterStart keeps both the hint
            // and the input vertically centred at the left edge.
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .weight(1f, true)
                    .padding(start = 4.dp, end = 4.dp)
            ) {
                // Hint with the minimum amount (and multiple, if required) while the field is empty
                if (charmsInputText.value.isEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = StringsHelper.getString("minimum_transfer"),
                            color = colorResource(id = R.color.color_D0D0D0),
                            fontSize = 12.sp
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_charming_value),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(14.dp)
                        )
                        // The minimum comes from baseCount of the current info and is read on
                        // every recomposition, so info loaded later updates the hint.
                        Text(
                            text = transformBaseInfo.value?.baseCount?.toString() ?: "",
                            color = colorResource(id = R.color.color_999999),
                            fontSize = 12.sp
                        )

                        // The multiple part appears only when mulCheck is exactly true; false or
                        // no info leaves just the minimum. For example, baseCount 100 and
                        // mulCheckBaseCredit 10 give the minimum text, icon, "100", then the
                        // multiple text, icon, "10".
                        if (transformBaseInfo.value?.mulCheck == true) {
                            Text(
                                text = StringsHelper.getString("multiple_of"),
                                color = colorResource(id = R.color.color_D0D0D0),
                                fontSize = 12.sp
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ic_charming_value),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .size(14.dp)
                            )
                            Text(
                                text = transformBaseInfo.value?.mulCheckBaseCredit.toString(),
                                color = colorResource(id = R.color.color_999999),
                                fontSize = 12.sp
                            )
                        }
                    }

                }
                // Called after the hint so the typed text draws over the same box area.
                innerTextField()
            }

        }
    }

}
