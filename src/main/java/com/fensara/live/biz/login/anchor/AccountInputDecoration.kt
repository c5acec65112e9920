/*
 * Draws the row around an account text field: a country selector, a spacer, and a box holding the
 * field with an optional hint. Both background and border read accountVerifyState, so an Error
 * result tints the row and adds a 1.dp border, while any other code leaves the border unspecified.
 * Picking a country writes a new CountryBean into the activity's view model, and the hint depends
 * on accountInput being empty.
 */
package com.fensara.live.biz.login.anchor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mingu.live.R
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.dialogs.select_country.CountryBean
import com.fensara.live.strings.StringsHelper

/**
 * Decoration of the account input: country selector, empty-input hint and the text field itself.
 */
class AccountInputDecoration(
    private val accountVerifyState: State<Result<String>>,
    private val country: State<CountryBean?>,
    private val activity: RegisterAnchorActivity,
    private val accountInput: State<String>
) {


    /**
     * Takes the inner field composable, so it fits a decorationBox slot; reading the State values
     * here makes the row recompose when any of them changes.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        var borderColor: Color
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(40.dp)
                .background(
                    color = colorResource(
                        if (accountVerifyState.value.code == ResultCode.Error) {
                            R.color.color_FFF3F3
                        } else R.color.color_F7F7F7
                    ), shape = RoundedCornerShape(6.dp)
                )
                .border(
                    width = 1.dp,
                    color = if (accountVerifyState.value.code == ResultCode.Error) {
                        borderColor = Color(0xFFFF4242)
                        borderColor
                    } else Color.Unspecified,
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SelectCountryView(
                country.value?.locale.toString(),
                countryChange = { code: String, name: String ->
                    if (country.value?.locale != name) {
                        // Skips the write when the picked name equals the current locale, so
                        // picking the same entry again does not replace the state; the new bean
                        // carries only name and code.
                        activity.viewModel.selectedCountryState.value = CountryBean(null, null, "", name, code)
                    }
                })
            Spacer(modifier = Modifier.size(3.dp))
            // weight(1f, true) gives this box all the width left after the selector and spacer.
            Box(
                modifier = Modifier
                    .weight(1f, true), contentAlignment = Alignment.CenterStart
            ) {
                // The hint shows only while the input is empty; innerTextField is drawn after it
                // in the same box, so both sit at CenterStart.
                if (accountInput.value.length == 0)
                    Text(
                        text = StringsHelper.string("login_phone_empty")!!,
                        color = colorResource(id = R.color.color_D0D0D0),
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                innerTextField.invoke()
            }
        }
    }
}
