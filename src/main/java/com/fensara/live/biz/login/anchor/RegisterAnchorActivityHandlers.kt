/*
 * Extension handlers on RegisterAnchorActivity react to two results. A true boolean result re-runs
 * login with values from the activity's viewModel flows, or shows a RestartDialog, depending on
 * pageType. A registration result opens HomeActivity, logs and finishes on success, or shows an
 * error message.
 */
package com.fensara.live.biz.login.anchor

import android.content.Intent
import androidx.constraintlayout.core.parser.ATEcbd_2
import com.fensara.live.biz.home.main.HomeActivity
import com.fensara.live.biz.live.logger.AnchorLoginRegister
import com.fensara.live.biz.live.logger.AnchorLoginRegisterEvent
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.utils.ToastUtils

internal fun RegisterAnchorActivity.onBooleanResult(granted: Boolean?) {
    // Null and false both stop here, so only an exact true continues.
    if (granted != true) return
    // Any pageType other than exactly "Login" goes to the dialog branch.
    if (viewModel.pageType.value == "Login") {
        loginViewModelLazy.value.login(
            viewModel.countdownFlow.value?.code,
            viewModel.defaultErrorCode.value,
            viewModel.pwdFlow.value,
            true,
            viewModel.commonResultFlow,
            viewModel.phoneResultFlow,
            viewModel.optLoginType
        )
    } else {
        RestartDialog().show(supportFragmentManager, "RestartDialog")
    }
}

internal fun RegisterAnchorActivity.onRegisterResult(result: Result<String>) {
    if (result.code == ResultCode.Successful) {
        ATEcbd_2.yppz("login_success", "getString(StringKey.login_success)", ToastUtils)
        startActivity(Intent(this, HomeActivity::class.java))
        LiveLogHelper.getInstance().log(
            LiveLogType.AnchorLoginRegister, AnchorLoginRegister(
                event = AnchorLoginRegisterEvent.Register_Successful,
                type = viewModel.registerType.value
            )
        )
        // finish() runs last, after HomeActivity is started and the event is logged with the
        // current registerType.
        finish()
    } else if (result.code == ResultCode.Error) {
        // Result codes other than Successful and Error get no response at all.
        ATEcbd_2.yppz("error", "getString(StringKey.error)", ToastUtils)
    }
}
