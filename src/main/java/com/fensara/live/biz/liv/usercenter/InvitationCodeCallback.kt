/*
 * Reacts to the invitation-code submit reply. Success requires code 0 and data exactly true; it
 * shows a toast, reloads the goods list and updates the bind status. Every outcome is logged as an
 * InviteCodeSubmit event, with -100 used for a null reply or a transport error.
 */
package com.fensara.live.biz.liv.usercenter

import com.fensara.live.strings.StringsHelper
import com.fensara.live.biz.liv.recharge.GoodsStrategyModel
import com.fensara.live.biz.live.logger.LiveCodeEvent
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.utils.InvitationBindHelper
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.ToastUtils

class InvitationCodeCallback : Callback<BaseResponse<Boolean>>() {

    override fun onSuccess(t: BaseResponse<Boolean>?) {
        // A reply with code 0 but data null or false takes the failure branch.
        if (t != null && t.code == 0 && t.data == true) {
            ToastUtils.show(StringsHelper.getString("success"))
            GoodsStrategyModel.getGoodsList(false, true)

            InvitationBindHelper.INSTANCE.updateBindStatus()
        } else {
            // No toast is shown when the server sends no msg.
            t?.msg?.let { ToastUtils.showToast(it) }
        }
        // Logging runs for both success and failure and records the server code and msg.
        if (t == null) {
            LiveLogHelper.getInstance().log(
                LiveLogType.InviteCodeSubmit,
                LiveCodeEvent(-100, "data is null")
            )
        } else {
            LiveLogHelper.getInstance().log(
                LiveLogType.InviteCodeSubmit,
                LiveCodeEvent(t.code, t.msg)
            )
        }
    }

    /**
     * Transport errors are only logged; the user sees no toast.
     */
    override fun onError(t: Throwable) {
        LiveLogHelper.getInstance().log(
            LiveLogType.InviteCodeSubmit,
            LiveCodeEvent(-100, t.message)
        )
    }

}
