/*
 * Builds the host login screen as a Compose UI inside an activity, with all input state held in
 * AnchorLoginViewModel flows. Each composable collects the flows it needs with collectAsState and
 * writes edits straight back into the same MutableStateFlow values. The view model is therefore
 * the single store for account, password, the reveal toggle and the error results. ContentView
 * stacks the title, account field, password field, buttons and policy text. Every button and the
 * tip text end in openRegisterActivity, which reads the current flow values and passes them as
 * extras to RegisterAnchorActivity.
 */
package com.fensara.live.biz.login.anchor

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.live.user_center.wallet.charm_v2.VerifyErrorView
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.centerTitleView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Activity hosting the login composables, which reach the view model through the enclosing
 * instance.
 */
class AnchorLoginActivity : AppCompatActivity() {

    /**
     * Created on first access. ViewModelProvider scopes it to this activity, so the typed account
     * and password survive configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this)[AnchorLoginViewModel::class.java] }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // Dark status bar icons over a white bar, matching the white content background set in
        // ContentView.
        StatusBarHelper.setLightStatusBar(window, true)
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))

        // The whole UI is one ComposeView; no XML layout is inflated.
        val view = ComposeView(this)
        view.setContent {
            ContentView()
        }
        setContentView(view)
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.loginEventFlow.collectLatest {
            }
        }
        // Called after setContentView, so the composables are already collecting and will
        // recompose from any flow values that change afterwards.
        viewModel.fetchUserIpCountry()
    }

    /**
     * Password or code field whose label, tip and masking depend on the LoginTypeBean passed in
     * from ContentView's loginTypeFlow. openRegisterActivity checks that same flow.
     */
    @Composable
    fun PasswordView(loginType: LoginTypeBean) {
        // agreeFlow holds the reveal toggle: true means the password is shown as plain text.
        val pwd by viewModel.pwdFlow.collectAsState()
        val pwdHint = loginType.hit
        val agree by viewModel.agreeFlow.collectAsState()
        val result by viewModel.pwdResultFlow.collectAsState()

        Column(
            modifier = Modifier
                .padding(horizontal = 36.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = loginType.title,
                color = colorResource(R.color.color_C1C1C1),
                fontSize = 14.sp
            )
            Spacer(Modifier.height(8.dp))
            // Edits longer than 6 characters are dropped rather than truncated, so the field keeps
            // its previous value. For example, typing a 7th character after "123456" leaves
            // "123456".
            BasicTextField(value = pwd,
                onValueChange = {
                    if (it.length <= 6) {
                        viewModel.pwdFlow.value = it
                    }
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                maxLines = 1,
                visualTransformation = if (loginType == viewModel.pwdLoginName && !agree) {
                    // Masking applies only for pwdLoginType while agree is false. Any other login
                    // type is shown unmasked.
                    PasswordVisualTransformation()
                } else {
                    VisualTransformation.None
                },
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .border(
                                1.dp,
                                if (result.code == ResultCode.Error) Color(0xFFFF4290) else Color(0xFFEFEFEF),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(modifier = Modifier.weight(1f)) {
                            // The hint sits under innerTextField in the same Box and disappears as
                            // soon as pwd has any character.
                            if (pwd.isEmpty()) {
                                Text(
                                    text = pwdHint,
                                    color = colorResource(R.color.color_999999),
                                    fontSize = 14.sp
                                )
                            }
                            innerTextField()
                        }
                        // Only the password login type lets the user reveal what was typed
                        if (loginType == viewModel.pwdLoginName) {
                            Text(
                                text = if (agree) "Hide" else "Show",
                                modifier = Modifier.clickable {
                                    // Flipping the shared toggle recomputes both this label and
                                    // visualTransformation on the next recomposition.
                                    viewModel.agreeFlow.value = !agree
                                },
                                color = colorResource(R.color.color_999999),
                                fontSize = 12.sp
                            )
                        }
                    }
                })
            // The same resultFlow error also turns the field border pink. data must be a String or
            // null, because the cast throws on any other type; null shows an empty message.
            if (result.code == ResultCode.Error) {
                Spacer(Modifier.height(8.dp))
                VerifyErrorView(result.data as String? ?: "")
            }
            Spacer(Modifier.height(10.dp))

            // The tip text comes from the login type. Tapping it opens registration with isActive
            // false.
            val tipText = loginType.tip
            Text(
                text = tipText,
                modifier = Modifier
                    .fillMaxWidth()
                    .composed {
                        // composed lets remember run once per modified element, giving this
                        // clickable its own interaction source. indication null removes the press
                        // ripple.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            openRegisterActivity(this@AnchorLoginActivity, false)
                        }
                    },
                color = colorResource(R.color.color_999999),
                fontSize = 12.sp,
                textAlign = TextAlign.End
            )
        }
    }

    /**
     * Root layout. The login type collected here goes to both PasswordView and ButtonView, so both
     * always render for the same type.
     */
    @Composable
    fun ContentView() {
        val loginType by viewModel.loginTypeFlow.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Back in the title bar only finishes this activity.
            centerTitleView(onBack = {
                finish()
            })

            Spacer(modifier = Modifier.height(52.dp))
            Text(
                text = "Host Login",
                color = colorResource(R.color.color_333333),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )


            Spacer(modifier = Modifier.height(40.dp))
            AccountView()
            Spacer(modifier = Modifier.height(16.dp))
            PasswordView(loginType)
            // The weighted spacer takes the leftover height, pushing the buttons and policy text
            // to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            ButtonView( loginType)
            Spacer(modifier = Modifier.height(16.dp))
            PolicyView()
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * Policy text built from styled spans: grey for the plain words, pink and underlined for the
     * two link titles.
     */
    @Composable
    fun PolicyView() {
        val annotatedString = buildAnnotatedString {
            withStyle(SpanStyle(color = Color(0xFF999999), fontSize = 12.sp)) {
                append("By login, you agree to our\n")
            }
            withStyle(SpanStyle(color = Color(0xFFFF4290), fontSize = 12.sp)) {
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append("Terms &Conditions")
                }
            }
            withStyle(SpanStyle(color = Color(0xFF999999), fontSize = 12.sp)) {
                append(" and ")
            }
            withStyle(SpanStyle(color = Color(0xFFFF4290), fontSize = 12.sp)) {
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append("Privacy Policy")
                }
            }
        }
        // The annotated string carries only styling spans, so the link titles stand out by colour
        // and underline alone.
        ClickableText(text = annotatedString, onClick = {}, style = TextStyle.Default.copy(textAlign = TextAlign.Center))
    }

    /**
     * Phone-number field prefixed by the current country value. Its error state comes from
     * phoneResultFlow, separate from the password and login results.
     */
    @Composable
    fun AccountView() {
        val userId by viewModel.userIdFlow.collectAsState()
        val country by viewModel.countryFlow.collectAsState()
        val result by viewModel.phoneResultFlow.collectAsState()
        Column(
            modifier = Modifier
                .padding(horizontal = 36.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                text = StringsHelper.getString("phone_number"),
                color = colorResource(R.color.color_C1C1C1),
                fontSize = 14.sp
            )
            Spacer(Modifier.height(8.dp))
            // Accepts only digit strings of up to 19 characters. TextUtils.isDigitsOnly returns
            // true for an empty string, so clearing the field is allowed, while pasting "12a" or
            // typing a 20th digit is ignored.
            BasicTextField(
                value = userId,
                onValueChange = {
                    if (TextUtils.isDigitsOnly(it) && it.length <= 19) {
                        viewModel.userIdFlow.value = it
                    }
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                maxLines = 1,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .border(
                                1.dp,
                                if (result.code == ResultCode.Error) Color(0xFFFF4290) else Color(0xFFEFEFEF),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // country is shown as plain text to the left of the number and cannot be
                        // edited here.
                        Text(
                            text = country.toString(),
                            color = colorResource(R.color.color_333333),
                            fontSize = 14.sp
                        )
                        Spacer(Modifier.width(8.dp))
                        Box(modifier = Modifier.weight(1f)) {
                            innerTextField()
                        }
                    }
                },
            )
            // Same rule as the password error: data must be a String or null, and null shows an
            // empty message.
            if (result.code == ResultCode.Error) {
                Spacer(Modifier.height(8.dp))
                VerifyErrorView(result.data as String? ?: "")
            }
        }
    }

    /**
     * Three stacked buttons. When loginResultFlow's code is Error, its message appears above them.
     */
    @Composable
    fun ButtonView( loginType: LoginTypeBean) {
        val result by viewModel.commonResultFlow.collectAsState()
        if (result.code == ResultCode.Error) {
            VerifyErrorView(result.data as String? ?: "")
            Spacer(modifier = Modifier.height(10.dp))
        }

        // Gradient login button. It is the only caller that passes isActive true.
        Box(
            modifier = Modifier
                .padding(horizontal = 48.dp)
                .height(44.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xFFFF56D4), Color(0xFFFF4752), Color(0xFFFF8080)
                        )
                    ), shape = RoundedCornerShape(25.dp)
                )
                .composed {
                    // Each button gets its own remembered interaction source through composed and
                    // shows no ripple.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        openRegisterActivity(this@AnchorLoginActivity, true)
                    }
                }, contentAlignment = Alignment.Center
        ) {
            Text(
                text = StringsHelper.getString("login"),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

        }
        Spacer(modifier = Modifier.height(16.dp))

        // The second button is labelled by loginType.loginOtherTip. It opens the same register
        // screen with isActive false.
        Box(modifier = Modifier
            .padding(horizontal = 48.dp)
            .height(44.dp)
            .fillMaxWidth()
            .border(1.dp, Color(0xFFEFEFEF), RoundedCornerShape(25.dp))
            .composed {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    openRegisterActivity(this@AnchorLoginActivity, false)
                }
            }, contentAlignment = Alignment.Center) {
            Text(
                text = loginType.loginOtherTip,
                color = colorResource(R.color.color_666666),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The sign-up button has the same target and extras as the one above it.
        Box(modifier = Modifier
            .padding(horizontal = 48.dp)
            .height(44.dp)
            .fillMaxWidth()
            .border(1.dp, Color(0xFFEFEFEF), RoundedCornerShape(25.dp))
            .composed {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    openRegisterActivity(this@AnchorLoginActivity, false)
                }
            }, contentAlignment = Alignment.Center) {
            Text(
                text = StringsHelper.getString("sign_up"),
                color = colorResource(R.color.color_666666),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    companion object {

        /**
         * Snapshots the view model's current values into an Intent for RegisterAnchorActivity. The
         * values are read at click time, so whatever the user typed last is sent.
         */
        fun openRegisterActivity(activity: AnchorLoginActivity, isActive: Boolean) {
            val intent = Intent(activity, RegisterAnchorActivity::class.java)
            // The account is always sent, even when it is empty.
            intent.putExtra(
                "account", activity.viewModel.userIdFlow.value
            );
            // The password is added only for the password login type. For any other type the
            // receiver gets no "password" extra.
            if (activity.viewModel.loginTypeFlow.value == activity.viewModel.pwdLoginName) {
                intent.putExtra(
                    "password", activity.viewModel.pwdFlow.value
                );
            }
            // isActive is true only from the gradient login button. The tip text, the other-login
            // button and sign up all pass false.
            intent.putExtra("isActive", isActive)
            intent.putExtra("country", activity.viewModel.countryFlow.value)
            // This method does not call finish, so the login activity and its view model state
            // remain.
            activity.startActivity(intent)
        }
    }
}
