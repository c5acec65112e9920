package com.fensara.live.biz.live.popup

import android.view.View
import com.fensara.live.utils.openUrl

/**
 * Buttons of ImproveBankInfoTipDialog: mode 0 (confirm) opens the bank card web page, any other
 * mode (close) only closes the tip.
 */
class ImproveBankClickListener(
    private val dialog: ImproveBankInfoTipDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 0) {
            openUrl("https://newactivity.wallet-host.example/bank", v.context)
        }
        dialog.dismiss()
    }
}
