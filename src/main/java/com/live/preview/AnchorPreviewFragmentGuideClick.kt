/*
 * Fetches the live regulations and opens their detail page in a web view.
 */
package com.live.preview

import com.fensara.live.biz.web.HtmlWebViewAtyHolder

/***
 * 拉取直播规范，打开其详情链接
 */
internal suspend fun AnchorPreviewFragment.onGuideClick() {
    val response = previewViewModel.fetchLiveNormalize()
    // A null response or a missing detail URL opens nothing.
    response?.detailUrl?.let { detailUrl ->
        HtmlWebViewAtyHolder.openUrl(requireActivity(), "", detailUrl)
    }
}
