/*
 * Handles the result of the finish-live request. On success it shows the ending overlay only once,
 * then always dismisses the loading dialog and clears the close disposables. On failure it signals
 * exit through the fragment's exitFlow.
 */
package com.fensara.live.biz.live.party

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.live.LiveRoomBill
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import kotlinx.coroutines.launch

internal class PerformFinishCallback(private val fragment: PartyRoomFragment) : Callback<BaseResponse<LiveRoomBill>?>() {
    override fun onSuccess(data: BaseResponse<LiveRoomBill>?) {
        fragment.endingShown = true
        if (fragment.endingView == null) {
            fragment.endingView = PartyRoomEndingView(fragment.requireContext()).apply {
                // Closing the overlay finishes with reason 0 and without repeating the finish
                // request.
                onClose = { this@PerformFinishCallback.fragment.finishLive(reason = 0, performFinishApi = false) }
                isClickable = true
            }
            fragment.endingView?.bind(fragment.roomItem, data?.data)
            (fragment.view as? ViewGroup)?.addView(fragment.endingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            fragment.endingView?.adjustForStatusBar()
        }
        fragment.loadingDialog?.dismiss()
        fragment.closeDisposables.clear()
    }

    override fun onError(t: Throwable) {
        fragment.lifecycleScope.launch { fragment.exitFlow.emit(Unit) }
    }
}
