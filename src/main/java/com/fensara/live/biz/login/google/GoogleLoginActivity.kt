/*
 * Shows a Google sign-in screen with a policy notice whose terms and privacy parts are tappable
 * links, starts the Google sign-in flow on a debounced tap, and hands the outcome to the shared
 * login. The returned intent goes to GoogleLoginViewModel.handleSignInResult. The activity
 * observes that view model's resultLiveData and calls LoginVM.login with each new result. The
 * sign-in options built in logic ask for an id token for the view model's webClientId, plus email
 * and profile.
 */
package com.fensara.live.biz.login.google

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.login.LoginVM
import com.fensara.live.databinding.ActivityGoogleLoginBinding
import com.fensara.live.network.UrlHelper
import com.fensara.live.strings.StringsHelper

class GoogleLoginActivity : BaseActivity() {

    lateinit var binding: ActivityGoogleLoginBinding

    val googleLoginViewModel by lazy {
        ViewModelProvider(this)[GoogleLoginViewModel::class.java]
    }

    /**
     * Built on first use, and the activity is attached to LoginVM at that point, so the assignment
     * happens once per activity instance.
     */
    private val loginViewModel: LoginVM by lazy {
        ViewModelProvider(this)[LoginVM::class.java].also {
            it.activity = this@GoogleLoginActivity
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches the started state. A result without a data intent is only logged as a
     * failed id token and is never passed to the view model.
     */
    val signInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val viewModel = googleLoginViewModel
        val intent = result.data
        if (intent == null) {
            LiveLogHelper.getInstance().logIdToken(false, null, "intent is null")
        } else {
            // Any exception thrown while reading the task or handing it over is printed and logged
            // with its message, so the callback does not crash the screen.
            try {
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(intent)
                viewModel.handleSignInResult(task)
            } catch (e: Exception) {
                e.printStackTrace()
                LiveLogHelper.getInstance().logIdToken(false, null, e.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setDarkStatusIcons(window, false)
        StatusBarHelper.makeStatusBarTransparent(this)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_google_login)
        // 1. 定义原始文本内容
        val policyTextFirstRow = "${StringsHelper.get("login_policy_part_6")}\n"
        val policyTextSecondRow = "${StringsHelper.get("login_policy_part_5")} "

        val text1Str = StringsHelper.get("login_policy_part_2")
        val text2Str = " ${StringsHelper.get("login_policy_part_3")} "
        val text3Str = StringsHelper.get("login_policy_part_4")

        // 2. 创建SpannableString对象并设置可点击区域
        val text1 = SpannableString(text1Str)
        // The span covers the whole string, from 0 to its length, so every character of the terms
        // text opens the terms page.
        text1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Handle termsClick
                UrlHelper.instance.openTermsOfUse()
            }
        }, 0, text1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text1.setSpan(BackgroundColorSpan(ContextCompat.getColor(this, R.color.color_xuzFjY)), 0, text1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text1.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF3650)), 0, text1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val text3 = SpannableString(text3Str)
        text3.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Handle privacyClick
                UrlHelper.instance.openPrivacyPolicy()
            }
        }, 0, text3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text3.setSpan(BackgroundColorSpan(ContextCompat.getColor(this, R.color.color_xuzFjY)), 0, text3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text3.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FF3650)), 0, text3.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 3. 生成最终的SpannableString
        binding.policyText.apply {
            // The plain rows are set first and the styled parts are appended after them, so the
            // links end up on the second line behind the second row's text.
            text = policyTextFirstRow
            append(policyTextSecondRow)
            append(text1)
            append(text2Str)
            append(text3)
            // The ClickableSpan onClick handlers only fire with a link movement method; long-click
            // is turned off on this text.
            movementMethod = LinkMovementMethod.getInstance()
            isLongClickable = false
        }
        // Each new sign-in result from the Google account is passed on to the common login, with
        // "2" as the first argument and the id token taken from the model. A result already held
        // from before the activity was recreated has been handled and is not passed on again.
        var alreadyHandled = googleLoginViewModel.resultLiveData.value
        googleLoginViewModel.resultLiveData.observe(this) { model ->
            if (alreadyHandled != null && model === alreadyHandled) {
                alreadyHandled = null
                return@observe
            }
            alreadyHandled = null
            loginViewModel.login(
                "2",
                model.idToken,
                model
            )
        }
        binding.viewLogin.setDebouncedOnClickListener {
            logic(signInLauncher, googleLoginViewModel)
        }
        // Exceptions from submitting the install referrer are printed and otherwise ignored, so
        // the login screen still opens.
        try {
            googleLoginViewModel.triggerSubmitLiveInstallReferer(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * The sign-in result comes back through the given launcher; onCreate passes signInLauncher, so it
 * ends in that launcher's callback above.
 */
fun GoogleLoginActivity.logic(
    activityResultLauncher: ActivityResultLauncher<Intent>,
    viewModel: GoogleLoginViewModel
) {
    LiveLogHelper.getInstance().logLoginGoogleStart()
    // requestIdToken takes the web client id held by the view model; the id token that later
    // reaches LoginVM.login is issued for that client.
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(viewModel.webClientId)
        .requestEmail()
        .requestProfile()
        .build()

    val signInIntent = GoogleSignIn.getClient(this, gso)
        .signInIntent

    activityResultLauncher.launch(signInIntent)
}
