/*
 * Handles clicks on an evaluate dialog's buttons and always dismisses it, with clickType fixing
 * the button.
 */
package live.giftcall

import android.view.View
import com.fensara.live.biz.live.popup.call.GiftCallEvaluateDialog

// clickType selects which button of the dialog this listener serves.
class GiftCallEvaluateClickListener(
    val dialog: GiftCallEvaluateDialog,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            // Type 0 closes without calling onEvaluated.
            0 -> {
                dialog.dismiss()
            }
            // Type 1 reports 1, and any other type reports 0, before closing.
            1 -> {
                dialog.onEvaluated.invoke(1)
                dialog.dismiss()
            }
            else -> {
                dialog.onEvaluated.invoke(0)
                dialog.dismiss()
            }
        }
    }
}
