/*
 * Runs one of two jobs, chosen by mode, on whatever thread posts it. Mode 0 treats the delegate as
 * an IBarrageView and calls its onBarrageRemoved. Any other mode treats the delegate as a
 * BaseResponse rejected for an invalid token. On the login or launcher screen, that path clears
 * the session and reopens Google login. On any other screen it shows one non-cancelable notice,
 * and AccountModel.pendingRefresh stops further copies from stacking up.
 */
package com.fensara.live.biz.live.barrage.ui

import android.app.Dialog
import android.content.Intent
import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.launcher.LauncherActivity
import com.fensara.live.biz.live.promotion.DialogDismissListener
import com.fensara.live.biz.login.google.GoogleLoginActivity
import com.fensara.live.databinding.DialogLivSingle1Binding
import com.fensara.live.dialogs.DialogCusView
import com.fensara.live.network.BaseResponse
import com.fensara.live.strings.StringsHelper
import com.uc.common.util.device.DisplayUtil

/**
 * The delegate must match mode, an IBarrageView for 0 and a BaseResponse otherwise, because both
 * casts in run are unchecked.
 */
class BarrageTask(val delegate: Any, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            // Mode 0: the delegate is a barrage view whose floating phase has ended
            0 -> {
                val onBarrageView = delegate as IBarrageView
                onBarrageView.onBarrageRemoved()
            }

            // Otherwise the delegate is a response rejected because of an invalid token
            else -> {
                val errorDelegate = delegate
                val accountModel = AccountModel.instance
                val context = App.currentActivity()
                val code = (errorDelegate as BaseResponse).code
                // Without a foreground activity there is nothing to host the dialog or start login
                // from, so the task does nothing.
                if (context == null) return
                // These screens already handle login, so no dialog is shown. The IM connection and
                // the account are cleared before GoogleLoginActivity is started again.
                if (App.currentActivity() is GoogleLoginActivity || App.currentActivity() is LauncherActivity) {
                    RCManager.instance.disconnect()
                    accountModel.clearAccount()
                    App.currentActivity()?.startActivity(Intent(App.currentActivity(), GoogleLoginActivity::class.java))
                } else {
                    // For example, code 401 appends a newline and "code:401" to the token_invalid
                    // text, while a null code appends nothing.
                    val content = StringsHelper["token_invalid"] +
                            if (code != null) "\ncode:${code}" else ""
                    // The flag is set only after the dialog is shown, and this code never clears
                    // it.
                    if (!AccountModel.pendingRefresh) {
                        val dialogDismissListener = ActivityCallbacks.ActivityCallback(context, 23)
                        // The width is 78.1% of the screen and the height is 91.6% of that width,
                        // so a 1080 px screen gives 843 by 772.
                        val dialogWidth = (DisplayUtil.screenWidth() * 0.781).toInt()
                        val dialogHeight = (dialogWidth * 0.916).toInt()
                        val dialogView = DialogLivSingle1Binding.inflate(context.layoutInflater, null, false)
                        val dialog: Dialog =
                            DialogCusView(context, dialogView.container, dialogWidth, dialogHeight, R.style.DS)
                        dialogView.apply {
                            container.setBackgroundDrawable(DrawableMachine.getDrawable("_match_no_result_bg.png"))
                            titleView.let {
                                it.text = content
                            }
                            // Cancel and outside-touch are both turned off, so this button's
                            // listener is the only way the dialog closes.
                            noBtnView.setOnClickListener(
                                DialogDismissListener(
                                    dialog, dialogDismissListener, 8
                                )
                            )
                        }

                        dialog.apply {
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                            show()
                        }
                        AccountModel.pendingRefresh = true
                    }
                }
            }
        }
    }

}
