/*
 * Acts on acceptance of the live regulations dialog by recording agreement, then fetching
 * normalize data and opening its detail page.
 */
package com.live.preview

import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import kotlinx.coroutines.launch

internal class StartLiveAgreeAction(
    private val fragment: AnchorPreviewFragment,
    private val dialog:  LiveRegulationsDialog,
) : () -> Unit {

    override fun invoke() {
        fragment.previewViewModel.updateAgreeState(true)
        dialog.lifecycleScope.launch {
            // Nothing opens when the fetch result or its detailUrl is null.
            fragment.previewViewModel.fetchLiveNormalize()?.detailUrl?.let {
                HtmlWebViewAtyHolder.launch(dialog.requireActivity(), "", it)
            }
        }
    }
}
