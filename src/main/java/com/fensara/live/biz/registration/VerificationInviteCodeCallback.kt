package com.fensara.live.biz.registration

import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveCodeEvent
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.registration.dialog.AnchorInfoBean
import com.fensara.live.biz.registration.dialog.VerificationInviteCodeDialog
import com.fensara.live.biz.account.AccountInfo
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.dialogs.LoadingDialog
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.isSuccess

/**
 * Handles the invite-code lookup: on a valid anchor it shows a confirmation dialog, and confirming
 * binds the code, saves basic info, uploads the avatar and refreshes the user before leaving for
 * home.
 */
class VerificationInviteCodeCallback(
    private val dialog: LoadingDialog,
    private val presenter: RegistrationPresenter,
    private val inviteCode: String,
    private val basicInfoRequest: BasicInfoRequest?
) : Callback<BaseResponse?>() {
    override fun onSuccess(responseRet: BaseResponse?) {
        if (dialog.isShowing) {
            dialog.dismissDialog()
        }
        // A successful response with no data is treated like a rejected code and only shows the
        // tip.
        if (responseRet.isSuccess && responseRet?.data != null) {
            VerificationInviteCodeDialog(
                presenter.activity,
                responseRet.data as AnchorInfoBean,
                {
                    // The loading dialog is shown again here because it was dismissed when the
                    // lookup returned, and the bind request is about to start.
                    dialog.showDialog()
                    // Runs only after the bind succeeds, so basic info is never saved for an
                    // unbound invite code.
                    val successAction: () -> Unit = {
                        ApiService.saveBasicInfo(basicInfoRequest, object :
                            Callback<BaseResponse?>() {
                            override fun onSuccess(response: BaseResponse?) {
                                if (dialog.isShowing) {
                                    dialog.dismissDialog()
                                }
                                // The save counts as done only when code is 0 and data is a true
                                // Boolean; any other shape shows the server message.
                                if (response != null && response.code == 0 && response.data != null
                                    && (response.data as Boolean)
                                ) {
                                    // The getter returns an empty string rather than null, so this
                                    // assertion holds even with no avatar chosen.
                                    val path = presenter.avatar!!
                                    ApiService.updateAvatar(path, object :
                                        Callback<BaseResponse?>() {
                                        // The avatar result is not inspected; any successful
                                        // callback moves on to refreshing the user.
                                        override fun onSuccess(responseRet: BaseResponse?) {
                                            AccountModel.refreshUserInfo(false, object :
                                                Callback<AccountInfo?>() {
                                                // Navigation waits for the refresh so the home
                                                // screen can read isFirstRegister from the updated
                                                // account.
                                                override fun onSuccess(info: AccountInfo?) {
                                                    presenter.showToast("Successfull")
                                                    presenter.navigateToHome()
                                                }

                                                override fun onError(throwable: Throwable) {
                                                    presenter.showToast(throwable.localizedMessage)
                                                }
                                            })
                                        }

                                        override fun onError(throwable: Throwable) {
                                            presenter.showToast(throwable.localizedMessage)
                                        }
                                    }, null)
                                } else {
                                    presenter.showToast(response?.msg)
                                }
                            }

                            override fun onError(throwable: Throwable) {
                                presenter.showToast(throwable.localizedMessage)
                            }
                        })
                    }
                    // Shows the tip and clears the loading dialog, which the bind path left
                    // visible.
                    val failureAction: () -> Unit = {
                        presenter.view.setTipVisible(true)
                        if (dialog.isShowing) {
                            dialog.dismissDialog()
                        }
                    }
                    LiveApiService.bindInviteCode(inviteCode, object :
                        Callback<BaseResponse?>() {
                        override fun onSuccess(baseResponse: BaseResponse?) {
                            if (baseResponse != null && baseResponse.code == 0 && baseResponse.data != null && baseResponse.data as Boolean) {
                                successAction()
                            } else {
                                baseResponse?.msg?.let { ToastUtils.show(it) }
                                failureAction()
                            }
                            // Logging happens after the success or failure action, and a null
                            // response is logged with code -100 since it has no code of its own.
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
                            // A network error hides the tip, unlike a rejected code, which shows
                            // it.
                            presenter.view.setTipVisible(false)
                            TextHelper.ToastHelper.showToast(
                                "error", "getString(StringKey.error)", ToastUtils
                            )
                        }
                    })
                })
                .show()
        } else {
            presenter.view.setTipVisible(true)
        }
    }

    override fun onError(throwable: Throwable) {
        if (dialog.isShowing) {
            dialog.dismissDialog()
        }
        TextHelper.ToastHelper.showToast("error", "getString(StringKey.error)", ToastUtils)
    }
}
