/*
 * Builds the login screen. It inflates the data binding and wires a LoginAtyHolder that carries
 * the binding, the LoginVM view model and a back reference to this activity. It makes the status
 * bar transparent and prepares the Facebook login callback manager. It composes the policy hint
 * from four localized parts, with the terms and privacy parts styled as spans. It draws the
 * divider and root backgrounds in code.
 */
package com.fensara.live.biz.login

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.live.utils.StartupUtils
import com.fensara.live.biz.login.facebook.FaceBookLoginManager
import com.fensara.live.databinding.ActivityLoginBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.widget.Utils

class LoginActivity : BaseActivity() {
    lateinit var mHolder: LoginAtyHolder

    var binding: ActivityLoginBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached; setContentView below installs its root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout._activity_login, null, false)
        mHolder = LoginAtyHolder().also {
            it.mActivity = this
        }
        StatusBarHelper.setDarkStatusIcons(window, false)
        StatusBarHelper.makeStatusBarTransparent(this)
        // The holder's binding is copied from this activity's binding field, so this line must run
        // after the inflate above.
        mHolder.binding = mHolder.getActivity().binding

        setContentView(mHolder.binding!!.root)

        mHolder.viewModel = ViewModelProviders.of(this).get(LoginVM::class.java)
        // The span colours below read viewModel.activity, so this assignment has to come before
        // them.
        mHolder.viewModel!!.activity = this

        FaceBookLoginManager.getInstance().initCallbackManager()

        binding?.let { binding ->

            val partWord_1 = StringsHelper.get("login_policy_part_1") + "\n"
            val partWord_2 = StringsHelper.get("login_policy_part_2")
            val spWord_2 = SpannableString(partWord_2)
            val disclaimers = " ${StringsHelper.get("login_policy_part_3")} "
            val partWord_4 = StringsHelper.get("login_policy_part_4")
            val spWord_4 = SpannableString(partWord_4)
            // Each span covers its whole part, from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps
            // text inserted at either edge outside the span.
            spWord_2.setSpan( TermsOfUseSpan(), 0, spWord_2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spWord_2.setSpan(BackgroundColorSpan(ContextCompat.getColor(mHolder.viewModel!!.activity!!,R.color.color_xuzFjY)), 0, spWord_2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spWord_2.setSpan(ForegroundColorSpan(ContextCompat.getColor(mHolder.viewModel!!.activity!!,R.color.color_6PFsQx)), 0, spWord_2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spWord_4.setSpan( PrivacyPolicySpan(), 0, spWord_4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spWord_4.setSpan(BackgroundColorSpan(ContextCompat.getColor(mHolder.viewModel!!.activity!!,R.color.color_xuzFjY)), 0, spWord_4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spWord_4.setSpan(ForegroundColorSpan(ContextCompat.getColor(mHolder.viewModel!!.activity!!,R.color.color_6PFsQx)), 0, spWord_4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.hintText.text = partWord_1
            binding.hintText.append(spWord_2)
            binding.hintText.append(disclaimers)
            binding.hintText.append(spWord_4)
            // LinkMovementMethod routes taps in the TextView to clickable spans.
            binding.hintText.movementMethod = LinkMovementMethod.getInstance()
            binding.hintText.isLongClickable = false
        }

        // Hands the view model to the layout's loginVm variable for binding expressions.
        mHolder.binding!!.loginVm = mHolder.viewModel

        val dividerColor = getColor(R.color.color_primary)
        // only the bottom corners are rounded
        mHolder.binding!!.dividerView.background = GradientDrawable().apply {
            setColor(dividerColor)
            shape = GradientDrawable.RECTANGLE
            // cornerRadii holds x and y radii for top-left, top-right, bottom-right and
            // bottom-left, in that order. So the last four values, each 10 dp converted to pixels,
            // shape the bottom corners.
            cornerRadii = floatArrayOf(
                0f, 0f, 0f, 0f,
                Utils.dpToPx(this@LoginActivity, 10f), Utils.dpToPx(this@LoginActivity, 10f),
                Utils.dpToPx(this@LoginActivity, 10f), Utils.dpToPx(this@LoginActivity, 10f)
            )
        }

        mHolder.binding!!.rootLayout.background =
            DrawableMachine.createRoundedDrawable(mHolder.getActivity(),mHolder.getActivity().getColor(R.color.color_1A1A1A),10)
    }


    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first: the start-up timer restarts here, so the time
        // reported when home resumes counts from the last time this screen came back.
        StartupUtils.instance = StartupUtils()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Beyond the base class handling, this only logs the request code, result code and intent.
        LogUtil.getInstance().debug(
            "LoginActivity",
            "requestCode：${requestCode} resultCode：${resultCode} data：${data}"
        )
    }
}
