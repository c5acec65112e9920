/*
 * Builds the anchor (host) registration screen as a Compose UI hosted in an AppCompatActivity,
 * backed by RegisterAnchorViewModel. onCreate first seeds the view model's state flows from intent
 * extras and logs which entry path led here, and only then installs the ComposeView. Every
 * composable reads those MutableStateFlows through collectAsState and writes user input straight
 * back into them, so the view model is the single source of truth and survives recreation. Field
 * validation results arrive as Result values, and a field shows its error text only when the
 * result's code is ResultCode.Error.
 */
package com.fensara.live.biz.login.anchor

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.live.user_center.wallet.charm_v2.VerifyErrorView
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.AnchorLoginRegister
import com.fensara.live.biz.live.logger.AnchorLoginRegisterEvent
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.dialogs.select_country.CountryBean
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.widget.compose_ui.titleView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.fensara.live.R

/**
 * Each field and input section below is a small composable that binds one or more view-model
 * flows. The flows are read in ContentView's order: account, OTP, the two password fields, gender,
 * then the register button.
 */
class RegisterAnchorActivity : AppCompatActivity() {

    /**
     * Scoped to this activity through ViewModelProvider(this), so the same instance and its state
     * flows are returned after a configuration change. It is created lazily on first access, which
     * is in onCreate.
     */
    val viewModel: RegisterAnchorViewModel by lazy {
        ViewModelProvider(this).get(RegisterAnchorViewModel::class.java)
    }

    /**
     * Shares the same ViewModelStoreOwner as viewModel. Only its loginEventFlow is touched here.
     */
    internal val loginViewModel: AnchorLoginViewModel by lazy {
        ViewModelProvider(this).get(AnchorLoginViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light status-bar mode gives dark icons, which stay visible on the white bar colour set
        // on the next line.
        StatusBarHelper.setStatusBarLightMode(window, true)
        StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, com.mingu.live.R.color.white))
        lifecycleScope.launch {
            // The sign-in that follows a registration reports here.
            loginViewModel.loginEventFlow.collectLatest {
                onRegisterResult(it)
            }
        }
        lifecycleScope.launch {
            viewModel.registerResultState.collectLatest {
                onBooleanResult(it)
            }
        }

        // The extras are copied into the view model before setContent, so the first composition
        // already shows them. Empty strings are ignored, so an existing value in the flow is kept.
        intent.getStringExtra("from")?.let {
            if (it.isNotEmpty()) {
                viewModel.pageTypeState.value = it
            }
        }
        intent.getStringExtra("account")?.takeIf { savedInstanceState == null }?.let {
            // A number with a leading zero is dropped, matching the rule AccountView enforces on
            // typed input. For example, "0812345" is ignored while "812345" is stored.
            if (it.isNotEmpty() && it[0] != '0') {
                viewModel.mobileState.value = it
            }
        }
        intent.getStringExtra("password")?.takeIf { savedInstanceState == null }?.let {
            if (it.isNotEmpty()) {
                // The one "password" extra is written to both passwordState and nameState, so the
                // two password fields start out identical.
                viewModel.passwordState.value = it
                viewModel.nameState.value = it
            }
        }
        intent.getStringExtra("agencyId")?.takeIf { savedInstanceState == null }?.let {
            if (it.isNotEmpty()) {
                viewModel.referralCodeState.value = it
            }
        }
        intent.getParcelableExtra<CountryBean>("country")?.takeIf { savedInstanceState == null }?.let {
            viewModel.selectedCountryState.value = it
        }
        // The IP-based country lookup runs only when no CountryBean came with the intent.
        if (viewModel.selectedCountryState.value == null) {
            viewModel.fetchUserIpCountry()
        }

        // The three branches differ only in the tag string passed to the log
        // ("login_not_isActive", "login_isActive" or "other"). The not-active login case also
        // requests an OTP right away and shows a toast. Because the log runs after the extras are
        // applied, it records the mobile number and country code present at this point.
        if (viewModel.pageTypeState.value == "Login") {
            // A missing "isActive" extra counts as active (default true), so the OTP request and
            // toast happen only when the caller passes false explicitly.
            val isActive = intent.getBooleanExtra("isActive", true)
            if (!isActive) {
                LiveLogHelper.getInstance().log(
                    LiveLogType.AnchorLoginRegister, AnchorLoginRegister(
                        AnchorLoginRegisterEvent.Go_Register,
                        viewModel.mobileState.value,
                        viewModel.selectedCountryState.value?.code,
                        intent.getStringExtra("agencyId"), AccountModel.userId, "login_not_isActive"
                    )
                )
                if (savedInstanceState == null) {
                    viewModel.fetchOtp()
                    ToastUtils.showToast("You have not registered yet. Please complete the following anchor authentication process first")
                }
            } else {
                LiveLogHelper.getInstance().log(
                    LiveLogType.AnchorLoginRegister, AnchorLoginRegister(
                        AnchorLoginRegisterEvent.Go_Register,
                        viewModel.mobileState.value,
                        viewModel.selectedCountryState.value?.code,
                        intent.getStringExtra("agencyId"), AccountModel.userId, "login_isActive"
                    )
                )
            }
        } else {
            LiveLogHelper.getInstance().log(
                LiveLogType.AnchorLoginRegister, AnchorLoginRegister(
                    AnchorLoginRegisterEvent.Go_Register,
                    viewModel.mobileState.value,
                    viewModel.selectedCountryState.value?.code,
                    intent.getStringExtra("agencyId"), AccountModel.userId, "other"
                )
            )
        }
        // A ComposeView replaces an XML layout. setContent calls ContentView, which makes all the
        // state flows live for the Activity's lifetime.
        val content = ComposeView(this).apply {
            setContent {
                ContentView()
            }
        }
        setContentView(content)
    }

    /**
     * Lays out the title bar and the background image. Over the image sits a form column whose
     * fields are separated by fixed spacers.
     */
    @Composable
    fun ContentView() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title's back action finishes the activity without touching the view-model state.
            titleView(title = StringsHelper.getString("become_a_host")) {
                finish()
            }
            // weight(1f) gives this Box all height left under the title, so the background image
            // and form fill the rest of the screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // FillBounds stretches the image to the Box on both axes, so its aspect ratio is
                // not kept.
                Image(
                    painter = painterResource(R.drawable.bg_register_anchor),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = StringsHelper.getString("register_a_host_account"),
                        color = colorResource(com.mingu.live.R.color.color_333333),
                        fontSize = 16.sp
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    AccountView()
                    Spacer(modifier = Modifier.height(12.dp))
                    OtpView()
                    Spacer(modifier = Modifier.height(12.dp))
                    PasswordView(
                        viewModel.passwordState,
                        viewModel.nameErrorState,
                        viewModel.loadingState,
                        StringsHelper.getString("please_enter_your_login_password")
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    PasswordView(
                        viewModel.nameState,
                        viewModel.passwordErrorState,
                        viewModel.agreedState,
                        StringsHelper.getString("enter_the_password_again")
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    GenderView()

                    // This weighted spacer soaks up the remaining column height, which pins
                    // RegisterButton to the bottom of the screen whatever the field heights are.
                    Spacer(modifier = Modifier.weight(1f))
                    RegisterButton()
                }
            }
        }
    }

    /**
     * Renders a single-line masked field bound to input. It shows the hint when the value is empty
     * and an error line when verify reports an error. The show flow decides masking: true shows
     * plain text, false applies PasswordVisualTransformation.
     */
    @Composable
    fun PasswordView(
        input: MutableStateFlow<String>,
        verify: MutableStateFlow<Result<String>>, show: MutableStateFlow<Boolean>,
        hit: String
    ) {
        // Reading .value here means valueState is a plain String snapshot for this composition.
        // Typing writes input.value, which re-collects and recomposes the field.
        val valueState = input.collectAsState().value
        val verifyState = verify.collectAsState()
        val showState = show.collectAsState()
        Column(modifier = Modifier.fillMaxWidth()) {
            val passwordTransform =
                if (showState.value) VisualTransformation.None else PasswordVisualTransformation()
            BasicTextField(
                value = valueState,
                onValueChange = { input.value = it },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                singleLine = true,
                maxLines = 1,
                visualTransformation = passwordTransform,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The hint is drawn under innerTextField in the same Box and only while
                        // the value is empty, so it disappears on the first character.
                        if (valueState.isEmpty()) {
                            Text(text = hit, color = Color.Gray, fontSize = 14.sp)
                        }
                        innerTextField()
                    }
                }
            )
            // A null error message becomes an empty string, so VerifyErrorView always gets a
            // non-null message.
            if (verifyState.value.code == ResultCode.Error) {
                Spacer(modifier = Modifier.height(8.dp))
                val value = verifyState.value.data ?: ""
                VerifyErrorView(errorStr = value)
            }
        }
    }

    /**
     * Shows any general error above a text link and a gradient "register now" button, then adds
     * bottom padding. It reads only generalErrorState from the view model.
     */
    @Composable
    fun RegisterButton() {
        val generalErrorState = viewModel.generalErrorState.collectAsState()
        // The general error sits above the button and is shown only for ResultCode.Error. Other
        // codes leave no gap, because the spacer is inside the same branch.
        if (generalErrorState.value.code == ResultCode.Error) {
            VerifyErrorView(errorStr = generalErrorState.value.data ?: "")
            Spacer(modifier = Modifier.height(8.dp))
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = StringsHelper.getString("can_receive_otp"),
                color = colorResource(com.mingu.live.R.color.color_FF4290),
                fontSize = 12.sp,
                // click without ripple
                modifier = Modifier.composed {
                    // composed with a remembered MutableInteractionSource gives each call site a
                    // stable interaction source. indication = null turns off the ripple.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                    }
                },
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Modifier order matters here: padding is applied before height and background, so the
        // gradient pill is inset 48dp on each side and the 25dp corner radius rounds a 44dp-high
        // shape into full semicircular ends.
        Box(
            modifier = Modifier
                .padding(horizontal = 48.dp)
                .height(44.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFFFF56D4),
                            Color(0xFFFF4752),
                            Color(0xFFFF8080)
                        )
                    ),
                    shape = RoundedCornerShape(25.dp)
                )
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = StringsHelper.getString("register_now"),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * Gender is stored as an Int in registerTypeState: 2 for female and 1 for male, with null
     * meaning nothing chosen yet. Once a value is set, a fixed warning replaces the code error
     * line.
     */
    @Composable
    fun GenderView() {
        val registerTypeState = viewModel.registerTypeState.collectAsState()
        val codeErrorState = viewModel.codeErrorState.collectAsState()
        Column(modifier = Modifier.fillMaxWidth()) {
            // Passing this (the RowScope) into GenderItemView lets each item apply weight(1f), so
            // the two options split the 38dp row equally around the 6dp spacer.
            Row(modifier = Modifier.height(38.dp)) {
                GenderItemView(
                    this,
                    R.drawable.ic_live_female,
                    StringsHelper.getString("female"), registerTypeState.value == 2
                ) {
                    viewModel.registerTypeState.value = 2
                }
                Spacer(modifier = Modifier.width(6.dp))
                GenderItemView(
                    this,
                    R.drawable.ic_live_male,
                    StringsHelper.getString("male"), registerTypeState.value == 1
                ) {
                    viewModel.registerTypeState.value = 1
                }
            }
            // Only one of the two messages can appear: the warning banner when a gender is picked,
            // otherwise the codeErrorState error, if any. Choosing a gender therefore hides that
            // error.
            if (registerTypeState.value != null) {
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .background(
                            Color(0xFFFFDDE9),
                            RoundedCornerShape(12.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.baseline_error_24_ff90d5),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.width(1.dp))
                    Text(
                        text = "Cannot be changed after registration",
                        color = Color(0xFFFF90D5),
                        fontSize = 12.sp,
                    )
                }
            } else {
                if (codeErrorState.value.code == ResultCode.Error) {
                    Spacer(modifier = Modifier.height(8.dp))
                    val data = codeErrorState.value.data
                    VerifyErrorView(errorStr = data ?: "")
                }
            }
        }
    }

    /**
     * Draws one selectable gender option. Selection is only visual here: it switches the pink or
     * white fill, the icon tint and the text colour. The caller's event lambda updates the state,
     * which recomposes both items.
     */
    @Composable
    fun GenderItemView(
        rowScope: RowScope,
        icon: Int,
        text: String, isSelected: Boolean, event: () -> Unit
    ) {
        // Modifier.weight is only reachable inside RowScope, so with(rowScope) brings the caller's
        // scope in to apply it from a plain function.
        Row(
            modifier = with(rowScope) { Modifier.weight(1f) }
                .fillMaxHeight()
                .background(
                    if (isSelected) Color(0xFFFF4290) else Color.White,
                    RoundedCornerShape(19.dp)
                )
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        event()
                    }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(if (isSelected) Color.White else Color.Black)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = text,
                color = colorResource(id = if (isSelected) com.mingu.live.R.color.white else com.mingu.live.R.color.color_333333),
                fontSize = 16.sp
            )
        }
    }

    /**
     * Binds otpCodeState to a numeric field and shows the timer text as a tappable label at its
     * end. It also shows the OTP error from errorStates.
     */
    @Composable
    fun OtpView() {
        val otpCodeState = viewModel.otpCodeState.collectAsState()
        val timerTextState = viewModel.timerTextState.collectAsState()
        val errorState = viewModel.otpErrorState.collectAsState()

        Column(modifier = Modifier.fillMaxWidth()) {
            val textFieldValue = otpCodeState.value
            BasicTextField(
                value = textFieldValue,
                onValueChange = {
                    if (TextUtils.isDigitsOnly(it) && it.length <= 20) {
                        viewModel.otpCodeState.value = it
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                singleLine = true,
                maxLines = 1,
                decorationBox = { innerTextField ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Weighting the inner text field pushes the timer label to the far right
                        // of the row.
                        Box(modifier = Modifier.weight(1f)) {
                            innerTextField()
                        }
                        Text(
                            text = timerTextState.value.toString(),
                            modifier = Modifier.clickable { viewModel.fetchOtp() }
                        )
                    }
                }
            )
            if (errorState.value.code == ResultCode.Error) {
                Spacer(modifier = Modifier.height(8.dp))
                val data = errorState.value.data
                VerifyErrorView(errorStr = data ?: "")
            }
        }
    }

    /**
     * Binds mobileState to a numeric field prefixed with the selected country's code. It shows the
     * mobile validation error under the field.
     */
    @Composable
    fun AccountView() {
        val mobileState = viewModel.mobileState.collectAsState()
        val selectedCountryState = viewModel.selectedCountryState.collectAsState()
        val mobileErrorState = viewModel.mobileErrorState.collectAsState()
        Column(modifier = Modifier.fillMaxWidth()) {
            val textFieldValue = mobileState.value
            BasicTextField(
                value = textFieldValue,
                onValueChange = {
                    if (it.isEmpty() || (TextUtils.isDigitsOnly(it) && it.length <= 19 && it[0] != '0')) {
                        viewModel.mobileState.value = it
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                singleLine = true,
                maxLines = 1,
                decorationBox = { innerTextField ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // When no country is selected yet, for example while the IP lookup is
                        // pending, an empty prefix is shown. The code updates once
                        // selectedCountryState emits.
                        Text(text = "${selectedCountryState.value?.code ?: ""}")
                        Spacer(modifier = Modifier.width(6.dp))
                        innerTextField()
                    }
                }
            )
            if (mobileErrorState.value.code == ResultCode.Error) {
                Spacer(modifier = Modifier.height(8.dp))
                val data = mobileErrorState.value.data
                VerifyErrorView(errorStr = data ?: "")
            }
        }
    }

}
