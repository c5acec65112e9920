/*
 * Draws the decoration for the account (phone) text field: a full-width 48dp row holding a country
 * picker and the field's own input slot, tinted by the account verification result. It reads four
 * State objects, so a new verification result, country or typed text recomposes it. Picking a
 * different country writes a new CountryBean into the activity view model's countryFlow, which
 * then comes back in through the country state.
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
import androidx.compose.foundation.layout.width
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
 * The inputs are held as State rather than plain values so that reads inside invoke subscribe this
 * composition to their changes.
 */
class AccountFieldDecorator(
    private val accountVerifyState: State<Result<String>>,
    private val country: State<CountryBean?>,
    private val activity: AnchorLoginActivity,
    private val accountInput: State<String>
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        val borderModifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
        
        // Only ResultCode.Error changes the look; any other code keeps the neutral background and
        // an unspecified border color.
        val backgroundColor = if (accountVerifyState.value.code == ResultCode.Error) {
            colorResource(id = R.color.color_FFF3F3)
        } else {
            colorResource(id = R.color.color_F7F7F7)
        }
        
        val borderColor = if (accountVerifyState.value.code == ResultCode.Error) {
            Color(0xFFFF4242)
        } else {
            Color.Unspecified
        }
        
        Row(
            modifier = borderModifier
                .background(backgroundColor, shape = RoundedCornerShape(10.dp))
                .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(10.dp))
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The callback replaces countryFlow only when the picked name differs from the current
            // locale, so choosing the same entry again emits nothing new.
            SelectCountryView(country.value?.locale.toString()) { countryCode, countryName ->
                if (country.value?.locale != countryName) {
                    activity.viewModel.countryFlow.value = CountryBean(null, null, "", countryName, countryCode)
                }
            }
            Spacer(modifier = Modifier.width(3.dp))
            
            // weight(1f) gives the text area all the width left after the picker and spacer. The
            // hint is drawn beneath the input only while accountInput is empty, so it disappears
            // with the first typed character.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                if (accountInput.value.isEmpty()) {
                    Text(
                        StringsHelper.getString("login_phone_empty"),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.color_D0D0D0),
                        maxLines = 1
                    )
                }
                // 这里是实际的输入框内容
                innerTextField()
            }
        }
    }
}
