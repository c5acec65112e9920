/*
 * A Runnable that stores a mode code, a long and a target object, then dispatches on the code:
 * modes 0 and 1 pass the long and a string target to ActivityLifecycleTracker, and any other mode
 * writes the long into a gift dialog's balance view.
 */
package com.facebook.appevents.internal

import com.fensara.live.biz.live.popup.giftpanel.GiftPanelPopupDialog2
import com.fensara.live.utils.formatCompactNumber

class ATEcbd_2 : java.lang.Runnable {
    @JvmField
    val oMAttW: Int
    @JvmField
    val HEO: Long
    @JvmField
    val LNsDYr: Any

    constructor(time: Long, target: String, action: Int) {
        oMAttW = action
        HEO = time
        LNsDYr = target
    }

    /**
     * This constructor fixes the mode at 2, so run takes the else branch and casts the target to
     * the dialog.
     */
    constructor(dialog: GiftPanelPopupDialog2, time: Long) {
        oMAttW = 2
        LNsDYr = dialog
        HEO = time
    }

    override fun run() {
        // oMAttW selects which deferred task this runnable performs
        when (oMAttW) {
            0 -> ActivityLifecycleTracker.Aek(HEO, LNsDYr as String)
            1 -> ActivityLifecycleTracker.ATEcbd(HEO, LNsDYr as String)
            else -> {
                (LNsDYr as GiftPanelPopupDialog2).binding!!.tvBalance.setText(formatCompactNumber(
                    HEO
                ))
            }
        }
    }
}
