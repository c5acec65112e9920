/*
 * Passes a received value to one of three owners, chosen by kind. Kind 0 refills a
 * FragmentCallRecord's adapter with a call-record list, kind 1 posts a DispatchRunnable for a
 * ConversationPopupDialog, and any other kind posts an ActionRunnable for a
 * LinkRechargeViewPresenter. target must be of the class that matches kind, or the cast throws
 * ClassCastException.
 */
package com.fensara.live.biz.im.callrecord

import android.webkit.ValueCallback
import androidx.constraintlayout.motion.widget.DispatchRunnable
import com.fensara.live.biz.entity.CallRecordInfo
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.im.conversation.popup.ConversationPopupDialog
import com.fensara.live.biz.live.chatpad.ActionRunnable
import com.fensara.live.biz.recharge.link.mvp.LinkRechargeViewPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Collections

// kind selects which owner's callback handles the received value
class ReceiveValueHandler(val target: Any, val kind: Int) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as FragmentCallRecord
                val list = value as MutableList<CallRecordInfo>?
                fragment.run {
                    if (adapter != null) {
                        // The list is reversed in place, so the caller's list changes too; for
                        // example [a, b, c] is shown as [c, b, a].
                        if (list != null) Collections.reverse(list)
                        // A null list is treated as empty and shows the empty view.
                        setEmptyVisible(list == null || list.size == 0)

                        // Clearing and refilling keeps the adapter's own list instance.
                        val items = adapter!!.items
                        items.clear()
                        if (list != null) items.addAll(list)

                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                val dialog = target as ConversationPopupDialog
                val userInfo = value as UserInfo?
                userInfo?.apply {
                    // scheduleDirect queues the runnable on the main thread, so it runs later
                    // rather than inside this call.
                    AndroidSchedulers.mainThread().scheduleDirect(DispatchRunnable(dialog, this, 27))
                }
            }
            else -> {
                // Every kind other than 0 and 1, including negative values, reaches this branch.
                val presenter = target as LinkRechargeViewPresenter
                val userInfo = value as UserInfo?
                presenter.run { userInfo?.apply { AndroidSchedulers.mainThread().scheduleDirect(ActionRunnable(presenter, this, 15)) } }
            }
        }
    }
}
