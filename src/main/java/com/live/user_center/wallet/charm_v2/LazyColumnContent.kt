/*
 * Builds the whole charms-transfer form as one lazy-list item: a user-ID field, a charms amount
 * field, a service-fee label, a received-amount preview, error messages and a closing tip. Every
 * input is a State holder read during composition, so changing any of them recomposes the item
 * with fresh values. Typed text goes to the target uid and the amount held by the fragment's view
 * model. The two verify states control the error styling and whether VerifyErrorView
 * appears. The service charge in transformBaseInfo feeds the fee label, the received amount and
 * the tip.
 */
package com.live.user_center.wallet.charm_v2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mingu.live.R
import com.fensara.live.biz.live.TransformBaseInfo
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper

/**
 * A function object over LazyListScope, so an instance can be passed directly as the content
 * lambda of a lazy column.
 */
internal class LazyColumnContent(
    private val userIdInputText: State<String>,
    private val idVerifyState: State<Result<String>>,
    private val charmsInputText: State<String>,
    private val charmVerifyState: State<Result<String>>,
    private val transformBaseInfo: State<TransformBaseInfo?>,
    private val fragment: CharmsTransferFragment
) : kotlin.Function1<LazyListScope, Unit> {

    /**
     * Adds exactly one item, so the fields, previews and tip scroll together as a single block.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            Text(
                text = StringsHelper.getString("diamonds_seller_or_agency"),
                color = colorResource(id = R.color.color_333333),
                fontSize = 14.sp
            )

            // This is a controlled field: it always shows userIdInputText.value, so a keystroke
            // appears only after the state behind userIdInputText changes.
            BasicTextField(
                value = userIdInputText.value,
                onValueChange = TargetUidInputHandler(fragment),
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        color = colorResource(
                            id =
                            if (idVerifyState.value.code == ResultCode.Error)
                                R.color.color_FFF3F3
                            else
                                R.color.color_F9F9F9
                        ),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = if (idVerifyState.value.code == ResultCode.Error)
                            Color(0xFFFF4242)
                        else
                            Color.Transparent,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(8.dp),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                maxLines = 1,
                decorationBox = { innerTextField ->
                    UserIdDecorationBox(userIdInputText = userIdInputText)(innerTextField)
                }
            )

            // The message is shown only for the Error code; a null data value is shown as an empty
            // message rather than hiding the view.
            if (idVerifyState.value.code == ResultCode.Error) {
                Spacer(modifier = Modifier.height(6.dp))
                VerifyErrorView(errorStr = idVerifyState.value.data ?: ""
                )
            }

            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = StringsHelper.getString("transfer_colon"),
                    color = colorResource(id = R.color.color_333333),
                    fontSize = 14.sp
                )
                // If transformBaseInfo has no value yet, the fee label is left empty.
                Text(
                    text = transformBaseInfo.value?.serviceCharge
                        ?.let { StringsHelper.getString("service_fee").format(it) } ?: "",
                    color = colorResource(id = R.color.color_999999),
                    fontSize = 12.sp
                )
            }

            // Mirrors the user-ID field with its own verify state, but pads only horizontally; its
            // decoration box also gets transformBaseInfo.
            BasicTextField(
                value = charmsInputText.value,
                onValueChange = { fragment.viewModel.amountText.value = it },
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        color = colorResource(
                            id =
                            if (charmVerifyState.value.code == ResultCode.Error)
                                R.color.color_FFF3F3
                            else
                                R.color.color_F9F9F9
                        ),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = if (charmVerifyState.value.code == ResultCode.Error)
                            Color(0xFFFF4242)
                        else
                            Color.Transparent,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(horizontal = 8.dp),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                maxLines = 1,
                decorationBox = { innerTextField ->
                    CharmsDecorationBox(
                        charmsInputText = charmsInputText,
                        transformBaseInfo = transformBaseInfo
                    )(innerTextField)
                }
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The received-amount row and its trailing spacer appear only once something has been
            // typed.
            if (charmsInputText.value.isNotEmpty()) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = StringsHelper.getString("received_colon"),
                        color = colorResource(id = R.color.color_999999),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_charming_value),
                        contentDescription = null
                    )
                    // The percentage fee is removed and the result is truncated toward zero, e.g.
                    // input "1000" with charge 5 gives (100-5)*1000/100 = 950, and "999" gives
                    // 949.05, shown as 949. Non-numeric or negative input shows "0", and a missing
                    // charge counts as 0, so the full amount is shown. The math runs in Float, so
                    // very large inputs lose precision.
                    Text(
                        // Amount received after deducting the service charge percentage
                        text = charmsInputText.value.toLongOrNull()
                            ?.let { if (it < 0) null else it }
                            ?.let {
                                ((100 - (transformBaseInfo.value?.serviceCharge
                                    ?: 0f)) * it.toFloat() / 100).toLong().toString()
                            } ?: "0",
                        color = colorResource(id = R.color.color_FF4290),
                        fontSize = 12.sp
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))
            }

            // Unlike the ID error, no spacer is placed above this message; it follows the received
            // row, or the 8dp spacer when the amount is empty.
            if (charmVerifyState.value.code == ResultCode.Error) {
                VerifyErrorView(errorStr = charmVerifyState.value.data ?: ""
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            // Uses the same service charge as the fee label, so the two texts stay consistent.
            Text(
                text = StringsHelper.getString("charms_transfer_tip").format(transformBaseInfo.value?.serviceCharge ?: ""),
                color = colorResource(id = R.color.color_999999),
                fontSize = 12.sp,
                lineHeight = 14.sp
            )

            // Leaves empty space under the tip at the bottom of the item.
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}
