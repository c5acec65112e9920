/*
 * Drives a phone login screen that switches between password mode and one-time-code mode. onCreate
 * builds the layout, the policy text and every listener. It then starts collectors on the view
 * model's loginType, otpButtonText, otpResult and userIpCountry flows, so the views follow
 * view-model state. The text watchers, the country picker and the mode collector all call
 * updateSubmitButton, which keeps the confirm button's enabled state in step with the fields. The
 * get-code button starts a 30-second countdown in otpButtonText and requests a code, and the
 * confirm button validates input before handing the view model the matching login call.
 */
package com.fensara.live.biz.login.pwd

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.live.logger.ClientEventLog
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.login.OtpResult
import com.fensara.live.biz.login.PrivacyPolicySpan
import com.fensara.live.biz.login.TermsOfUseSpan
import com.fensara.live.biz.login.facebook.FaceBookLoginManager
import com.fensara.live.databinding.MingliveActivityPwdLoginBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.logger.LogType
import com.fensara.live.widget.RoundRectDrawable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PwdLoginActivity : BaseActivity() {

    /**
     * Created on first read and scoped to this activity through ViewModelProviders, so every later
     * read returns the same instance.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this).get(PwdLoginVM::class.java)
    }

    /**
     * Assigned in onCreate; updateSubmitButton, getBinding and updateLoginTypeView read it and
     * throw if called before that assignment.
     */
    private lateinit var binding: MingliveActivityPwdLoginBinding

    companion object {

        /**
         * Enables confirm only when the user id is filled and the field for the current mode is
         * also filled. For example, with loginType PASSWORD, id "123" and an empty etPwd, the
         * result is false. In any other mode, including null, etOtp is checked instead of etPwd.
         */
        fun updateSubmitButton(activity: PwdLoginActivity) {
            val binding = activity.binding
            binding.confirmButton.isEnabled = when {
                binding.etUserId.text.isNullOrEmpty() -> false
                activity.viewModel.loginType.value == LoginType.PASSWORD -> {
                    !binding.etPwd.text.isNullOrEmpty()
                }

                else -> {
                    !binding.etOtp.text.isNullOrEmpty()
                }
            }
        }
    }

    fun getBinding(): MingliveActivityPwdLoginBinding {
        return binding
    }

    /**
     * Sets layout and label visibility for the given mode and puts an underlined string in
     * tvLoginType, with the span running from 0 to the string's length. PASSWORD takes the first
     * branch; every other value, null included, takes the second.
     */
    fun updateLoginTypeView(type: LoginType?) {
        val binding = binding
        val policyTextString: SpannableString
        if (type == LoginType.PASSWORD) {
            binding.otpLayout.visibility = View.VISIBLE
            binding.forgotPasswordButton.visibility = View.VISIBLE
            binding.pwdLayout.visibility = View.GONE
            binding.otpLabel.visibility = View.GONE
            binding.passwordLabel.visibility = View.VISIBLE
            policyTextString = SpannableString(StringsHelper.getString("otp_login"))
                .apply {
                    setSpan(
                        UnderlineSpan(), 0, length,
                        0
                    )
                }
        } else {
            binding.otpLayout.visibility = View.GONE
            binding.forgotPasswordButton.visibility = View.GONE
            binding.pwdLayout.visibility = View.VISIBLE
            binding.otpLabel.visibility = View.VISIBLE
            binding.passwordLabel.visibility = View.GONE
            policyTextString = SpannableString(StringsHelper.getString("password_login"))
                .apply {
                    setSpan(
                        UnderlineSpan(), 0, length,
                        0
                    )
                }
        }
        binding.tvLoginType.text = policyTextString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout runs under a transparent status bar.
        StatusBarHelper.setLightStatusBar(window, false)
        StatusBarHelper.setTransparentStatusBar(this)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.minglive_activity_pwd_login,
            null,
            false
        )
        setContentView(binding.root)
        // Must run before the span building below, which reads viewModel.activity with !! to
        // resolve colors; setting it later would throw there.
        viewModel.activity = this
        FaceBookLoginManager.getInstance().initCallbackManager()

        // The title is built from part 1, a line break, the clickable policy span, part 3 padded
        // with a space on each side, and then the clickable privacy span. Both spans cover their
        // full text and carry the same background and text colors.
        val title = "${StringsHelper.getString("login_policy_part_1")}\n"
        val policy = SpannableString(StringsHelper.getString("login_policy_part_2")).apply {
            setSpan(TermsOfUseSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                BackgroundColorSpan(
                    ContextCompat.getColor(
                        viewModel.activity!!,
                        R.color.color_xuzFjY
                    )
                ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        viewModel.activity!!,
                        R.color.color_6PFsQx
                    )
                ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val and = " ${StringsHelper.getString("login_policy_part_3")} "
        val privacyPolicy = SpannableString(StringsHelper.getString("login_policy_part_4")).apply {
            setSpan(PrivacyPolicySpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                BackgroundColorSpan(
                    ContextCompat.getColor(
                        viewModel.activity!!,
                        R.color.color_xuzFjY
                    )
                ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        viewModel.activity!!,
                        R.color.color_6PFsQx
                    )
                ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.titleText.apply {
            setText(title)
            append(policy)
            append(and)
            append(privacyPolicy)
            // LinkMovementMethod is what makes the click spans respond to taps; without it the
            // policy text would show but do nothing.
            movementMethod = LinkMovementMethod.getInstance()
            isLongClickable = false
        }
        // Applies the current mode once at creation; the loginType collector below repeats this on
        // every later change.
        updateLoginTypeView(viewModel.loginType.value)
        binding.accountLayout.background =
            RoundRectDrawable.create(Color.parseColor("#FFF7F7F7"), dpToPx(10))
        binding.otpLayout.background =
            RoundRectDrawable.create(Color.parseColor("#FFF7F7F7"), dpToPx(10))
        binding.etOtp.background =
            RoundRectDrawable.create(Color.parseColor("#FFF7F7F7"), dpToPx(10))
        // The checks run in a fixed order: area code, phone, then password or code. The first
        // failure shows its toast and stops. Login is called only after the view model accepts the
        // number, and the lambda chooses the password request or the OTP request for the request
        // data.
        binding.confirmButton.setOnClickListener {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(binding.root.windowToken, 0)
            val phoneCountryCode = binding.areaCodePicker.selectedCountryCode
            val phoneNumber = binding.etUserId.text?.trim().toString()
            if (viewModel.loginType.value == LoginType.PASSWORD) {
                val password = binding.etPwd.text?.trim().toString()
                if (phoneCountryCode.isNullOrEmpty()) {
                    ToastUtils.show(StringsHelper.getString("login_areacode_empty"))
                    return@setOnClickListener
                }
                if (phoneNumber.isEmpty()) {
                    ToastUtils.show(StringsHelper.getString("login_phone_empty"))
                    return@setOnClickListener
                }
                if (password.isEmpty()) {
                    ToastUtils.show(StringsHelper.getString("login_password_empty"))
                    return@setOnClickListener
                }
                if (viewModel.validatePhoneNumber(phoneCountryCode, phoneNumber)) {
                    if (viewModel.loading) return@setOnClickListener
                    viewModel.loading = true
                    viewModel.loadingDialog.show()
                    viewModel.loginByPwd(phoneNumber, password, phoneCountryCode)
                } else {
                    ToastUtils.show(StringsHelper.getString("login_phone_number_invalid"))
                }
            } else {
                val otp = binding.etOtp.text?.trim().toString()

                if (phoneCountryCode.isNullOrEmpty()) {
                    ToastUtils.show(StringsHelper.getString("login_areacode_empty"))
                    return@setOnClickListener
                }
                if (phoneNumber.isEmpty()) {
                    ToastUtils.show(StringsHelper.getString("login_phone_empty"))
                    return@setOnClickListener
                }
                if (otp.isEmpty()) {
                    ToastUtils.show(StringsHelper.getString("otp_empty"))
                    return@setOnClickListener
                }
                if (viewModel.validatePhoneNumber(phoneCountryCode, phoneNumber)) {
                    if (viewModel.loading) return@setOnClickListener
                    viewModel.loading = true
                    viewModel.loadingDialog.show()
                    viewModel.lastOtpTime = SystemClock.elapsedRealtime()
                    viewModel.loginByOtp(phoneNumber, otp, phoneCountryCode)
                } else {
                    ToastUtils.show(StringsHelper.getString("login_phone_number_invalid"))
                }
            }
        }
        // A country change can change whether the form is complete, so the button state is
        // recomputed.
        binding.areaCodePicker.setOnCountryChangeListener {
            updateSubmitButton(this)
        }
        // The project has no code verification screen for setting a new password, so the
        // forgot-password button only tells the user what to do (PwdLoginClickListener kind 1).
        binding.forgotPasswordButton.setOnClickListener(PwdLoginClickListener(this, 1))
        // Each of the three watchers acts only in afterTextChanged, so the button state is
        // recomputed after every edit to the id, password or code.
        binding.etUserId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                updateSubmitButton(this@PwdLoginActivity)
            }
        })
        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                updateSubmitButton(this@PwdLoginActivity)
            }
        })
        binding.etOtp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                updateSubmitButton(this@PwdLoginActivity)
            }
        })
        // repeatOnLifecycle runs these four collectors only while the activity is at least
        // STARTED. It cancels them on stop and relaunches them on the next start. collectLatest
        // cancels any work still running for an older value when a newer one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.otpResult.collectLatest {
                        // A null result clears the code field.
                        val otp = it?.code ?: ""
                        binding.etOtp.setText(otp)
                    }
                }
                launch {
                    viewModel.loginType.collectLatest {
                        updateLoginTypeView(it)
                        updateSubmitButton(this@PwdLoginActivity)
                    }
                }
                launch {
                    viewModel.otpButtonText.collectLatest {
                        binding.tvGetOtp.text = it
                        // The button is enabled only while its text equals the get_otp string, so
                        // the countdown digits keep it disabled; the click handler below checks
                        // the same text.
                        binding.tvGetOtp.isEnabled = it == StringsHelper.getString("get_otp")
                    }
                }
                launch {
                    viewModel.userIpCountry.collectLatest {
                        // A null country, or one with a null code, leaves the picker unchanged.
                        it?.code?.let { binding.areaCodePicker.setCountryForNameCode(it) }
                    }
                }
            }
        }
        // Emits from a coroutine because emit suspends. PASSWORD becomes OTP, and anything else,
        // null included, becomes PASSWORD; the loginType collector then redraws the view.
        binding.tvLoginType.setDebouncedOnClickListener {
            lifecycleScope.launch {
                viewModel.loginType.emit(if (viewModel.loginType.value == LoginType.PASSWORD) LoginType.OTP else LoginType.PASSWORD)
            }
            Unit
        }
        binding.tvGetOtp.setDebouncedOnClickListener {
            // Ignores taps while countdown digits are showing.
            if (binding.tvGetOtp.text != StringsHelper.getString("get_otp")) return@setDebouncedOnClickListener Unit

            val phoneCountryCode = binding.areaCodePicker.selectedCountryCode
            val phoneNumber: String = binding.etUserId.text?.trim().toString()

            if (phoneCountryCode.isNullOrEmpty()) {
                ToastUtils.show(StringsHelper.getString("login_areacode_empty"))
                return@setDebouncedOnClickListener Unit
            }
            // An empty number falls through to the toast at the end. A non-empty number must also
            // pass validation before the countdown starts and the code is requested.
            if (!TextUtils.isEmpty(phoneNumber)) {
                if (!viewModel.validatePhoneNumber(phoneCountryCode, phoneNumber)) {
                    ToastUtils.show(StringsHelper.getString("login_phone_number_invalid"))
                    return@setDebouncedOnClickListener Unit
                }
                // The button counts down from 30 and comes back as get_otp when the countdown ends
                // or the request fails.
                viewModel.openInterval(30L)
                // 预登录，获取otp
                viewModel.fetchOtp(phoneNumber, phoneCountryCode)
            } else {
                ToastUtils.show(StringsHelper.getString("login_phone_empty"))
            }
        }
        binding.back.setDebouncedOnClickListener {
            finish()
        }
        // Requests the IP country once per creation; the collector above moves the picker to
        // that country's code.
        viewModel.getUserIpCountry()
    }
}
