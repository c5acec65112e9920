/*
 * Reads the share link request result and posts its URL to the view model's shareLink. This
 * happens only when the response is successful and the URL is non-empty; otherwise nothing is
 * posted.
 */
package com.live

import com.fensara.live.biz.live.GetShareLinkResp
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccessful

class ShareLinkCallback(
    private val viewModel: AnchorLiveRoomViewModel
) : Callback<Any?>() {
    override fun onSuccess(result: Any?) {
        val response = result as BaseResponse<GetShareLinkResp>?
        val link = response?.data?.url
        if (isSuccessful(response) && !link.isNullOrEmpty()) {
            viewModel.shareLink.value = link
        }
    }
}
