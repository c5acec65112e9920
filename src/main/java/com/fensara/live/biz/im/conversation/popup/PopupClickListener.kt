/*
 * Maps each tap in ConversationPopupDialog to an action chosen by the click type given at
 * construction: close dismisses the dialog, send passes the button's tagged gift to the presenter,
 * and any other type opens the more dialog for the target user.
 */
package com.fensara.live.biz.im.conversation.popup

import android.text.TextUtils
import android.view.View
import com.mingu.live.R
import com.fensara.live.biz.gift.GiftSend
import com.fensara.live.dialogs.AnchorMoreDialog
import com.fensara.live.utils.LogUtil

/** Click actions handled by [PopupClickListener]. */
internal object ClickTypes {
    const val CLOSE = 0
    const val SEND = 1
    const val MORE = 2
}

class PopupClickListener(private val dialog: ConversationPopupDialog, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            ClickTypes.CLOSE -> dialog.dismiss()
            ClickTypes.SEND -> {
                LogUtil.getInstance().debug("log2", "点击了某个礼物")
                val sendButton = dialog.binding.giftAskBinding.sendButton
                val gift = sendButton.getTag(R.id.gift)
                // The tag is used only if it is a GiftSend and a presenter exists; otherwise the
                // click does nothing.
                val model: GiftSend? = if (gift is GiftSend) {
                    gift
                } else {
                    null
                }
                if (model != null && dialog.presenter != null) {
                    // The gift-ask strip is hidden before the presenter handles the send.
                    dialog.setContainerVisibility(View.GONE)
                    dialog.presenter!!.onClickGiftSend(model)
                }
            }
            else -> {
                // An empty target id opens nothing.
                if (!TextUtils.isEmpty(dialog.targetId)) {
                    AnchorMoreDialog(dialog.requireContext(), dialog.targetId).show()
                }
            }
        }
    }
}
