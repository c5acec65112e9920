/*
 * Shows the soft keyboard for the helper's view when run, passing no flags to showSoftInput.
 */
package androidx.compose.ui.text.input

import android.view.inputmethod.InputMethodManager

class ShowSoftInputRunnable(
    val imm: InputMethodManager,
    val helper: ImmHelper21
) : Runnable {
    override fun run() {
        imm.showSoftInput(helper.view, 0)
    }
}
