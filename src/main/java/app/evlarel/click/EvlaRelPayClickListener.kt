package app.evlarel.click

import android.view.View
import com.fensara.live.biz.live.popup.cmd.EvlaRelPayDialog

/**
 * Shared click handler for the pay dialog's buttons; mode selects which result is reported, so one
 * instance per button.
 */
class EvlaRelPayClickListener(
    val dialog: EvlaRelPayDialog,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Mode 0 reports true to the dialog's result callback, any other mode reports false
        when (mode) {
            0 -> {
                dialog.onConfirm.invoke(true)
                // Flag set before dismiss so any dismiss handling sees the result already
                // reported.
                dialog.countdownFinished = true
                dialog.dismiss()
            }

            else -> {
                dialog.onConfirm.invoke(false)
                dialog.countdownFinished = true
                dialog.dismiss()
            }
        }

    }
}
