/*
 * Starts room creation by recording the start time, then launching the create-room loader in the
 * fragment's lifecycle scope.
 */
package com.live.preview

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class AnchorPreviewFragmentStartCreate(
    private val fragment: AnchorPreviewFragment,
    private val cover: String,
    private val title: String
) : Runnable {
    override fun run() {
        // The time is stored before launching, so it is set whatever the creation outcome.
        fragment.liveRoomViewModel.startTimeLiveData.value = System.currentTimeMillis()
        fragment.lifecycleScope.launch(
            block = AnchorPreviewFragmentCreateRoomLoader(fragment, cover, title)
        )
    }
}
