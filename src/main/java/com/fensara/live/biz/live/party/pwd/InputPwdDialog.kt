/*
 * Shows a centred card where the user types a numeric password of up to 20 digits and confirms it.
 * Compose state in Content holds the text, the error message and the field's focus. The confirm
 * button passes the text to setPwd, which runs the optional pwdVerifier in the fragment's
 * lifecycle coroutine scope and writes the error back through a callback. A false verification
 * result shows a wrong-password message, while any other outcome clears it. Tapping outside the
 * card, or on the cancel text, closes the dialog.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.fensara.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment
import com.fensara.live.widget.compose_ui.ConfirmButton
import kotlinx.coroutines.launch

class InputPwdDialog : BaseDialogFragment() {

    /**
     * Caller-supplied check run on confirm, receiving this dialog and the entered text. A
     * success(false) result means the password was rejected; success(true), a failure result, or
     * leaving this null all clear the error. Closing the dialog after a correct password is left
     * to this function, since setPwd never dismisses.
     */
    var pwdVerifier: (suspend (DialogFragment, String) -> Result<Boolean>)? = null

    @Composable
    override fun Content() {
        // Current field text, already truncated and digit-filtered by onValueChange, so it holds
        // only digits and never more than 20 characters.
        var pwd by remember { mutableStateOf("") }
        // Error text shown under the field, where null hides the error row. Only setPwd's callback
        // changes it, so a message stays visible while the user keeps editing.
        var showError by remember { mutableStateOf<String?>(null) }
        val focusManager = LocalFocusManager.current
        // Mirrors whether the text field has focus, updated by its onFocusChanged, so the backdrop
        // tap can choose between clearing focus and dismissing.
        var focus by remember { mutableStateOf(false) }
        Box(
            Modifier
                .fillMaxSize()
                .clickable(
                    remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // While the field is focused, a tap outside the card only drops focus from the
                    // field; a second tap, with focus gone, dismisses the dialog.
                    if (!focus) dismiss() else focusManager.clearFocus()
                }
        ) {
            Box(
                Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.Center)
                    // Empty click handler keeps taps on the card from dismissing the dialog
                    .clickable(
                        remember { MutableInteractionSource() },
                        indication = null
                    ) {

                    }
            ) {
                // matchParentSize sizes the background art to the card, so the Column below
                // decides the card's height and the image is cropped to fit.
                Image(
                    painter = painterResource(id = R.drawable.icon_kicked_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize(),
                    contentScale = ContentScale.Crop
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 26.dp, end = 26.dp, top = 32.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        StringsHelper.getString("party_room_input_pwd_dialog_title"),
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // Accent colour used only for the text cursor.
                    val cg = colorResource(id = com.mingu.live.R.color.color_ffff4290)
                    BasicTextField(
                        value = pwd,
                        onValueChange = {
                            // At most 20 characters, digits only
                            var text =
                                if (it.length > 20) {
                                    it.substring(0, 20)
                                } else {
                                    it
                                }
                            if (!TextUtils.isDigitsOnly(it) && it.isNotEmpty()) {
                                // The digit test looks at the raw input, but filtering works on
                                // the already truncated text. For example, 25 typed characters
                                // that include a letter are first cut to 20, then stripped of
                                // non-digits, so the stored text can end up shorter than 20.
                                text = text.filter { char -> char.isDigit() }
                            }
                            pwd = text
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                Color.White,
                                RoundedCornerShape(10.dp)
                            )
                            .padding(14.dp)
                            .onFocusChanged {
                                // Feeds the focus flag that the backdrop click handler reads.
                                focus = it.isFocused
                            },
                        textStyle = TextStyle(color = Color(0xFF333333), fontSize = 16.sp),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        cursorBrush = SolidColor(cg),
                        decorationBox = { inner ->
                            if (pwd.isEmpty()) {
                                // The hint is shown only while the field is empty and is drawn
                                // before inner, so the cursor sits over it.
                                Text(text = StringsHelper.getString("party_room_input_pwd_hint"), color = Color(0x4D333333))
                            }
                            inner()
                        }
                    )

                    // The error row appears only after a rejected verification, adding 8dp of
                    // space and an icon beside the message.
                    if (showError != null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.baseline_error_24_ff4242),
                                contentDescription = null,
                                modifier = Modifier.size(10.dp)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = showError!!,
                                color = Color(0xFFFF4242),
                                fontSize = 10.sp,
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(32.dp))

                    // Enabled only when at least one digit is entered, so this button never sends
                    // an empty string to setPwd. The click passes a lambda that writes into the
                    // showError state, which lets the coroutine update the UI after it resumes.
                    ConfirmButton(
                        text = StringsHelper.getString("button_ok"),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        enable = pwd.isNotEmpty(),
                        onClick = { setPwd(pwd) { showError = it } },
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        StringsHelper.getString("cancel"),
                        color = Color(0x66333333),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .clickable(
                                remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Cancel closes the dialog without verifying, using
                                // dismissAllowingStateLoss, unlike the backdrop path, which calls
                                // dismiss.
                                dismissAllowingStateLoss()
                            },
                    )
                }
            }
        }
    }

    /**
     * Launches verification in lifecycleScope, so the suspend verifier is cancelled if the
     * fragment's lifecycle is destroyed. Every outcome reports through showError: the
     * wrong-password string for success(false), and null otherwise.
     */
    private fun setPwd(pwd: String, showError: (String?) -> Unit) {
        lifecycleScope.launch {
            // With no verifier set, the result defaults to success(true), which only clears the
            // error.
            val result = pwdVerifier?.invoke(this@InputPwdDialog, pwd) ?: Result.success(true)
            if (result.isSuccess) {
                // getOrNull is compared to false explicitly, so only a definite rejection shows
                // the message.
                if (result.getOrNull() == false) {
                    showError.invoke(StringsHelper.getString("party_room_input_pwd_wrong"))
                } else {
                    showError.invoke(null)
                }
            } else {
                // A failed Result also hides the error row, so no message is shown for it.
                showError.invoke(null)
            }
        }
    }
}
