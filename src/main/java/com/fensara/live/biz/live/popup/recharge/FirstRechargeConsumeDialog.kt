/*
 * Shows the first-recharge rewards through FirstRechargeMainView, with the pop-up's title as
 * heading and its button text (or the localised "ok") on the single button, which closes the
 * dialog.
 */
package com.fensara.live.biz.live.popup.recharge

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString
import com.fensara.live.biz.liv.usercenter.user_task.CommonPopupResp
import com.fensara.live.biz.liv.usercenter.user_task.FirstRechargeTaskPopupExtra
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.BaseDialogFragment

/**
 * The first-recharge rewards granted after a purchase, drawn with the offer's reward card; the
 * button closes it.
 */
class FirstRechargeConsumeDialog : BaseDialogFragment() {
    /**
     * Set by the caller before showing. It is read each time Content composes, and a null gives an
     * empty title.
     */
    var popupResp: CommonPopupResp? = null
    var popupExtra: FirstRechargeTaskPopupExtra? = null

    @Composable
    override fun Content() {
        // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved its
        // state.
        FirstRechargeMainView(
            popupExtra,
            buildAnnotatedString { append(popupResp?.title ?: "") },
            popupResp?.buttonText ?: StringsHelper.get("ok"),
            onClick = { dismissAllowingStateLoss() }
        )
    }
}
