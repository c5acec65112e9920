/*
 * Builds a Compose dialog for entering a numeric password of up to 20 digits, with a switch that
 * turns the password on or off. The host sets pwdInfo for the starting values and savedInfo as the
 * baseline, then receives the result through onConfirm. ContentView copies the starting values
 * into remembered state and mirrors every edit into one PwdInfo object. The confirm button is
 * enabled only when that object differs from savedInfo. Confirming with the switch on and an empty
 * password is refused with a toast; otherwise onConfirm runs and the dialog closes.
 */
package com.fensara.live.biz.live.party.pwd

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.ConfirmButton
import com.fensara.live.widget.compose_ui.IosSwitch

/**
 * @Description 输入密码弹窗
 */
class SetupPwdDialog : BaseDialogFragment() {

    /**
     * Mutable holder for the password text and the on/off flag; a null pwd is treated the same as
     * an empty one everywhere in this dialog.
     */
    data class PwdInfo(
        var pwd: String?,
        var open: Boolean
    )

    /**
     * Starting values, read only on the first composition through remember, so changes made after
     * the dialog is shown are not picked up; null starts with an empty field and the switch off.
     */
    var pwdInfo: PwdInfo? = null
    /**
     * Baseline the current input is compared against to decide whether the confirm button is
     * enabled; it defaults to no password and switch off.
     */
    var savedInfo: PwdInfo = PwdInfo(null, false)
    /**
     * Invoked only after the commit check passes, with the dialog's live PwdInfo instance, just
     * before the dialog dismisses itself.
     */
    var onConfirm: ((PwdInfo) -> Unit)? = null

    @Composable
    override fun Content() {
        // Null fields in pwdInfo fall back to an empty string and false, so the text field and the
        // switch always start with non-null values.
        var pwd = remember { mutableStateOf(pwdInfo?.pwd ?: "")}
        val open = remember { mutableStateOf(pwdInfo?.open ?: false) }
        // a single PwdInfo instance, updated whenever the input changes
        val pwdInfo = remember { PwdInfo(pwd.value, open.value) }.let { info ->
            remember(pwd.value, open.value) {
                info.pwd = pwd.value
                info.open = open.value
                info
            }
        }
        // Tracks whether the text field has focus, so a tap outside the card can clear focus
        // instead of closing the dialog.
        val editFocus = remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current
        // Null and empty passwords compare equal here. With savedInfo (null, false), the input
        // ("", false) disables the button, while ("12", false) or ("", true) enables it.
        val btnEnabled = !(pwdInfo.open == savedInfo.open && (pwdInfo.pwd?:"") == (savedInfo.pwd?:""))

        Box(modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The first outside tap while typing only drops focus; a second tap, with nothing
                // focused, closes the dialog.
                if (editFocus.value) {
                    focusManager.clearFocus()
                    return@clickable
                }
                dismiss()
            }) {
            Box(modifier = Modifier
                .padding(horizontal = 24.dp)
                .align(Alignment.Center)
                // consumes clicks on the dialog body so they don't dismiss it
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {}
            ){
                // Stretched to the card's measured size, so the background follows the column's
                // height instead of the image's own size.
                Image(painter = painterResource(id = R.drawable.icon_kicked_bg), contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.FillBounds)
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 26.dp, top = 32.dp, end = 26.dp, bottom = 16.dp)
                ){
                    Text(text = StringsHelper.getString("party_room_input_pwd_dialog_title"), modifier = Modifier.align(Alignment.CenterHorizontally), color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    Spacer(Modifier.height(16.dp))
                    Box(modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Shows a fixed toast message when this box receives a tap that the
                            // field and overlay do not handle.
                            ToastUtils.showToast("\u60a8\u672a\u5f00\u542f\u5bc6\u7801")
                        }
                    ){
                        // Input is first cut to 20 characters and then stripped of non-digits. For
                        // example, "12a3" becomes "123", and 25 digits become the first 20. Pasted
                        // text can therefore end up shorter than 20 characters after filtering.
                        BasicTextField(
                            value = pwd.value,
                            onValueChange = {
                                var process = it
                                if(process.length > 20) process = process.substring(0, 20)
                                if(!TextUtils.isDigitsOnly(it) && it.isNotEmpty()){
                                    process = process.filter { it.isDigit() }
                                }
                                pwd.value = process
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(
                                    Color.White,
                                    RoundedCornerShape(10.dp)
                                )
                                .padding(14.dp)
                                .onFocusChanged {
                                    // Keeps editFocus in step with the field, and the outer
                                    // dismiss handler reads it.
                                    editFocus.value = it.isFocused
                                },
                            textStyle = TextStyle(color = Color(0xFF333333), fontSize = 16.sp),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                            singleLine = true,
                            cursorBrush = SolidColor(colorResource(id = com.mingu.live.R.color.color_ffff4290)),
                            decorationBox = {
                                if(pwd.value.isEmpty()){
                                    // The hint is drawn under the inner text field only while the
                                    // value is empty, acting as a placeholder.
                                    Text(text = StringsHelper.getString("party_room_input_pwd_hint"), color = Color(0x4D333333))
                                }

                                it()
                            }
                        )
                        // blocks editing while the password switch is off
                        Box(modifier = (if (open.value) Modifier.wrapContentSize() else Modifier.matchParentSize())
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // When the switch is off, this overlay fills the whole field and
                                // takes the tap, so the field never gains focus and this hint
                                // appears. When the switch is on, the overlay shrinks to its empty
                                // content and lets taps through.
                                ToastUtils.showToast(StringsHelper.getString("party_room_setup_pwd_disable_edit_hint"))
                            })
                    }

                    Spacer(Modifier.height(12.dp))
                    Row(modifier = Modifier
                        .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically){
                        Text(text = StringsHelper.getString("party_room_setup_pwd_switch"), color = Color(0xFF666666), fontSize = 12.sp)
                        Spacer(Modifier.width(8.dp))
                        // Toggling also clears focus, so an open keyboard does not stay attached
                        // to a field that may have just been locked.
                        IosSwitch(isOpen = open.value, width = 34f, height = 18f, slidingOpenBg = Color(0xFF2DCF6A), slidingCloseBg = Color(0xFF999999), onSwitchChange = {
                            open.value = it
                            focusManager.clearFocus()
                            true
                        })
                    }

                    Spacer(Modifier.height(32.dp))
                    ConfirmButton(StringsHelper.getString("party_room_setup_pwd_btn"), Modifier.align(Alignment.CenterHorizontally), enable = btnEnabled, onClick = {

                        if(pwdInfo.open && (pwdInfo.pwd.isNullOrEmpty())){
                            // Only the combination of switch on and empty password is rejected.
                            // With the switch off, any password text is passed to onConfirm
                            // unchanged.
                            ToastUtils.showToast(StringsHelper.getString("party_room_setup_pwd_disable_commit_hint"))
                            return@ConfirmButton
                        }
                        this@SetupPwdDialog.onConfirm?.invoke(pwdInfo)
                        dismissAllowingStateLoss()
                    })

                    Spacer(Modifier.height(8.dp))
                    Text(text = StringsHelper.getString("cancel"), modifier = Modifier.align(Alignment.CenterHorizontally).clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Cancel closes the dialog without calling onConfirm, so the host keeps
                        // its previous values.
                        dismissAllowingStateLoss()
                    }, color = Color(0x66333333), fontSize = 12.sp)
                }

            }


        }
    }
}
