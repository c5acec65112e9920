/*
 * Applies an account result when run: code 0 stores a user profile through RCManager. Any other
 * code reads body as a BaseResponse. On the login or launcher screen it reopens Google login;
 * elsewhere it shows a non-cancelable token_invalid dialog at most once.
 */
package com.fensara.live.network

import android.app.Dialog
import android.content.Intent
import android.view.View

import com.mingu.live.R
import com.fensara.live.App
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.launcher.LauncherActivity
import com.fensara.live.biz.login.google.GoogleLoginActivity
import com.fensara.live.databinding.DialogLivSingle1Binding
import com.fensara.live.dialogs.DialogCusView
import com.fensara.live.strings.StringsHelper
import com.uc.common.util.device.DisplayUtil
import ads.ClickDispatchListener

// code 0 caches body as user info; any other code handles body as an invalid-token response.
class AuthActionRunnable(@JvmField val body: Any?, @JvmField val code: Int) : Runnable {

    override fun run() {
        when (code) {
            0 -> RCManager.cacheUserInfo(body as UserInfo)
            else -> {
                // Read once for the null check and to host the dialog; the screen check below
                // rereads App.resumedActivity.
                val currentAct = App.resumedActivity
                // This cast runs before any check, so for a non-zero code body has to be a
                // BaseResponse; its code may be null.
                val responseCode = (body as BaseResponse<*>).code
                // With no resumed activity there is nowhere to open a page or show a dialog, so
                // the response is dropped.
                if (currentAct == null) return
                if (App.resumedActivity is GoogleLoginActivity || App.resumedActivity is LauncherActivity) {
                    RCManager.getInstance().logout2()
                    AccountModel.clearLocalData()
                    // 跳转到 Google 登录页
                    App.resumedActivity?.startActivity(Intent(App.resumedActivity, GoogleLoginActivity::class.java))
                } else {
                    var msg = StringsHelper.get("token_invalid")
                    // With code 7 the text becomes the token_invalid string, a newline, then
                    // code:7.
                    if (responseCode != null) {
                        msg = "$msg\ncode:$responseCode"
                    }
                    // Show the invalid-token dialog only once
                    if (!AccountModel.isReady) {
                        // Confirming signs out and opens Google login, as on the login screens above.
                        val confirmAction = View.OnClickListener {
                            RCManager.getInstance().logout2()
                            AccountModel.clearLocalData()
                            currentAct.startActivity(Intent(currentAct, GoogleLoginActivity::class.java))
                        }
                        // Width is 78.1% of screen width and height is 91.6% of that, so a 1080 px
                        // screen gives 843 by 772.
                        val width = (DisplayUtil.getScreenWidth() * 0.781).toInt()
                        val binding = DialogLivSingle1Binding.inflate(currentAct.layoutInflater, null, false)
                        val dialog: Dialog = DialogCusView(currentAct, binding.dialogRoot, width, (width * 0.916).toInt(), R.style.DS)
                        binding.dialogRoot.setBackgroundDrawable(DrawableMachine.loadBitmapDrawable("_match_no_result_bg.png"))
                        binding.tvContent.text = msg
                        binding.btnConfirm.setOnClickListener(ClickDispatchListener(dialog, confirmAction, 28))
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()

                        // Set only after showing, so later invalid-token runs skip the dialog;
                        // nothing here resets it.
                        AccountModel.isReady = true
                    }
                }
            }
        }
    }
}
