/*
 * Handles taps on the trailing label of the login field. In password login it shows a confirm
 * dialog with the forgot-password tip. Otherwise it opens CSInfoDialog with customer-service info,
 * fetched once through LiveApiService and cached in csInfoFlow, so later taps skip the request.
 */
package com.fensara.live.biz.login.anchor

import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.popup.common.ConfirmDialog
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.LoadingTask
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.launch

class PasswordViewClickAction(private val activity: AnchorLoginActivity) : Function0<Unit> {
    override fun invoke() {
        if (activity.viewModel.loginTypeFlow.value == activity.viewModel.pwdLoginName) {
            ConfirmDialog(
                activity,
                StringsHelper.getString("tip"),
                StringsHelper.getString("forgot_password_tip"),
                false
            ) {}.show()
        } else {
            if (activity.viewModel.csInfoFlow.value == null) {
                // The request runs on the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    LoadingTask.runTask(activity) {
                        val res = LiveApiService.getCsInfo()
                        val data = res.data
                        // Null data is never cached, so the next tap sends the request again; the
                        // server message, if there is one, is shown as a toast.
                        if (data != null) {
                            activity.viewModel.csInfoFlow.value = data
                            CSInfoDialog().apply {
                                setInfo(data)
                            }.show(activity.supportFragmentManager, "CSInfoDialog")
                        } else {
                            res.msg?.let { ToastUtils.show(it) }
                        }
                    }
                }
            } else {
                CSInfoDialog().apply {
                    // The null check above guarantees the cached value exists here.
                    infoState.value = this@PasswordViewClickAction.activity.viewModel.csInfoFlow.value!!
                }.show(activity.supportFragmentManager, "CSInfoDialog")
            }
        }
    }
}
