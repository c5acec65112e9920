/*
 * Reacts to each loading flag. On true it hides the content and empty layouts, shows the loading
 * layout and plays the loading SVGA with loops set to -1. On false it marks the adapter as having
 * loaded data and refreshes it.
 */
package com.fensara.live.biz.live.rank.agency

import com.fensara.live.base.bindingadapter.setViewVisible
import com.fensara.live.utils.playSvgaAsset
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(private val delegate: AgencyRankDelegate) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // The safe calls skip any layout that is null.
            delegate.coordinatorLayout?.setViewVisible(false)
            delegate.layoutEmpty?.setViewVisible(false)
            delegate.layoutLoading?.setViewVisible(true)
            delegate.loadingImage?.let { svga ->
                svga.playSvgaAsset("ming_live_list_loading.svga", loops = -1)
            }
        } else {
            delegate.rankAdapter.isFirstLoad = false
            delegate.rankAdapter.notifyDataSetChanged()
        }
    }
}
