/*
 * Drives the blocked-users screen. loadBlockedList fetches the list through ApiService and passes
 * either the rows or a failure to the view. onItemClick confirms an unblock in a dialog, then
 * hands the user's choice to an UnblockResultCallback. The fragment is used only to reach its
 * activity's fragment manager for showing that dialog.
 */
package com.fensara.live.biz.block.mvp

import android.text.TextUtils
import android.view.View
import com.fensara.live.dialogs.AbstractDialog
import com.fensara.live.dialogs.SimpleContentDialog
import com.fensara.live.framework.fragment.BaseFragment
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsModel

open class BlockedListPresenter(
    private val fragment: BaseFragment,
    @JvmField val view: Contract.View
) : Contract.Presenter {

    override fun onItemClick(clickPos: Int, item: BlockItem?) {
        // Clicks on a null item or one without a broadcasterId open no dialog and do nothing.
        if (item != null && !TextUtils.isEmpty(item.broadcasterId)) {
            val message = StringsModel.getInstance().lookup("unblock_tip")
            // This callback receives the click position and item, so it knows which row the answer
            // concerns.
            val listener = UnblockResultCallback(this, clickPos, item)
            val builder = SimpleContentDialog.Builder()
            // The title is fixed text, while the message and both button labels come from
            // StringsModel lookups.
            builder.title = "Attention"
            builder.message = message
            builder.okButtonText = StringsModel.getInstance().lookup("confirm")
            builder.cancelButtonText = StringsModel.getInstance().lookup("cancel")
            val dialog = builder.create()
            // Confirm sends true and cancel sends false to the callback. Dismissing by other means
            // sends nothing.
            dialog.listener = object : AbstractDialog.DialogListener<Void> {
                override fun onViewReady(view: View) {}
                override fun onConfirm() {
                    listener.onReceiveValue(true)
                }

                override fun onCancel() {
                    listener.onReceiveValue(false)
                }

                override fun onDismiss() {}
                override fun onResult(result: Void?) {}
            }
            dialog.show(fragment.activity!!.supportFragmentManager)
        }
    }

    override fun unblockUser(item: BlockItem?) {
        if (item == null) {
            return
        }
        TextUtils.isEmpty(item.broadcasterId)
    }

    override fun loadBlockedList() {
        ApiService.fetchBlockedList(object :
            Callback<BaseResponse<ArrayList<BlockItem>>?>() {
            override fun onSuccess(
                result: BaseResponse<ArrayList<BlockItem>>?
            ) {
                // A null body, nonzero code or null data shows the empty state; an empty list
                // replaces the rows shown before.
                if (result == null || result.code != 0 || result.data == null) {
                    view.onLoadFailed()
                } else {
                    view.showBlockedList(result.data!!)
                }
            }

            // Network errors end in the same failed state as rejected responses.
            override fun onError(t: Throwable) {
                view.onLoadFailed()
            }
        })
    }

}
