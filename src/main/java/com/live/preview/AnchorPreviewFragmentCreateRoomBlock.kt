/*
 * A suspending block that creates a chat room from the given cover and title.
 */
package com.live.preview

internal class AnchorPreviewFragmentCreateRoomBlock(
    private val fragment: AnchorPreviewFragment,
    private val cover: String,
    private val title: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The title becomes the channel description, and room type and category are both fixed to
        // chat.
        fragment.previewViewModel.createRoom(
            cover = cover,
            roomType = "chat",
            title = title,
            label = "chat"
        )
    }
}
