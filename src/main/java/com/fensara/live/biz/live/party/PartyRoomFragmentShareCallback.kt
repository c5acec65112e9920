/*
 * Handles the share-link response. On a successful reply it caches the returned URL on the
 * fragment. It then copies that URL to the clipboard from the menu dialog's activity with the "live_link" label.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.biz.live.GetShareLinkResp
import com.fensara.live.biz.live.party.popup.menu.PartyMenuDialog
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import com.fensara.live.utils.copyToClipboard

class PartyRoomFragmentShareCallback(
    private val fragment: PartyRoomFragment,
    private val menuDialog: PartyMenuDialog
) : Callback<Any>() {
    public override fun onSuccess(o: Any?) {
        // The nullable cast accepts a null response but throws if the callback gets any other
        // type.
        val baseResponse: BaseResponse<*>? = o as BaseResponse<*>?
        if (baseResponse.isSuccess()) {
            val shareLink: GetShareLinkResp? = baseResponse?.data as GetShareLinkResp?
            fragment.shareUrl = shareLink?.url
            fragment.shareUrl?.copyToClipboard(menuDialog.requireActivity(), "live_link")
        }
    }
}
