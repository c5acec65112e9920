/*
 * Handles the invite-code check that saveBasicInfo starts and decides whether registration
 * continues. On a valid result it closes the loading dialog and shows VerificationInviteCodeDialog
 * with the returned host data. Confirming reopens the loading dialog and binds the code, and only
 * a successful bind hands the stored BasicInfoRequest to RegistrationPresenter.save. A rejected
 * check or bind shows the view's tip instead, and every bind outcome is logged as an
 * InviteCodeSubmit event.
 */
package com.fensara.live.biz.registration

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveCodeEvent
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.registration.dialog.AnchorInfoBean
import com.fensara.live.biz.registration.dialog.VerificationInviteCodeDialog
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess

class VerificationInviteCodeCallback(
    private val dialog: LoadingDialog,
    private val presenter: RegistrationPresenter,
    private val inviteCode: String,
    private val basicInfoRequest: BasicInfoRequest
) : Callback<BaseResponse<AnchorInfoBean>>() {
    override fun onSuccess(responseRet: BaseResponse<AnchorInfoBean>?) {
        // The spinner closes first so it does not cover the confirmation dialog or the tip.
        if (dialog.isShowing) {
            dialog.dismissDialog()
        }
        // An unsuccessful response, or one without host data, shows the tip and stops here without
        // saving the basic info.
        if (responseRet.isSuccess() && responseRet?.data != null) {
            VerificationInviteCodeDialog(
                presenter.activity,
                responseRet.data!!,
                {
                    // The spinner was dismissed above, so it is reopened here; save or
                    // failureAction closes it again.
                    dialog.showDialog()
                    val successAction: () -> Unit = {
                        presenter.save(dialog, basicInfoRequest)
                    }
                    // A rejected bind shows the tip so the user can edit the code; nothing is
                    // saved.
                    val failureAction: () -> Unit = {
                        presenter.view.setTipVisible(true)
                        if (dialog.isShowing) {
                            dialog.dismissDialog()
                        }
                    }
                    LiveApiService.bindInviteCode(inviteCode, object :
                        Callback<BaseResponse<Boolean>>() {
                        override fun onSuccess(baseResponse: BaseResponse<Boolean>?) {
                            // Only code 0 with data true is a successful bind. For example, code 0
                            // with data false shows any server message and then runs
                            // failureAction.
                            if (baseResponse != null && baseResponse.code == 0 && baseResponse.data != null && baseResponse.data as Boolean) {
                                successAction()
                            } else {
                                baseResponse?.msg?.let { ToastUtils.show(it) }
                                failureAction()
                            }
                            // Logging runs after either action; a null response is logged with
                            // code -100.
                            if (baseResponse == null) {
                                LiveLogHelper.getInstance().log(
                                    LiveLogType.InviteCodeSubmit, LiveCodeEvent(-100, "data is null")
                                )
                            } else LiveLogHelper.getInstance().log(
                                LiveLogType.InviteCodeSubmit, LiveCodeEvent(
                                    baseResponse.code,
                                    baseResponse.msg
                                )
                            )
                        }

                        override fun onError(throwable: Throwable) {
                            LiveLogHelper.getInstance().log(
                                LiveLogType.InviteCodeSubmit, LiveCodeEvent(-100, throwable.message)
                            )
                            // On a network error the tip is hidden and a generic error toast is
                            // shown, because no verdict on the code was received.
                            presenter.view.setTipVisible(false)
                            if (dialog.isShowing) {
                                dialog.dismissDialog()
                            }
                            ToastUtils.showToast(StringsHelper.get("error"))
                        }
                    })
                })
                .show()
        } else {
            presenter.view.setTipVisible(true)
        }
    }

    /**
     * A network failure during verification closes the spinner and shows the generic error without
     * changing the tip.
     */
    override fun onError(throwable: Throwable) {
        if (dialog.isShowing) {
            dialog.dismissDialog()
        }
        ToastUtils.showToast(StringsHelper.get("error"))
    }
}
