/*
 * A coroutine body that creates a chat room inside LoadingTask.runTask, using the cover and title
 * captured at construction.
 */
package com.live.preview

import com.fensara.live.utils.LoadingTask
import kotlinx.coroutines.CoroutineScope

internal class AnchorPreviewFragmentCreateRoomLoader(
    private val fragment: AnchorPreviewFragment,
    private val cover: String,
    private val title: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is not used, and the work runs inside runTask.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        LoadingTask.runTask {
            fragment.previewViewModel.createRoom(
                cover = this@AnchorPreviewFragmentCreateRoomLoader.cover,
                roomType = "chat",
                title = this@AnchorPreviewFragmentCreateRoomLoader.title,
                label = "chat"
            )
        }
    }
}
