/*
 * Applies the encoder dimensions the dimensions helper picks for the network to the anchor's
 * player.
 */
package com.live.stream.base

import io.agora.rtc2.video.VideoEncoderConfiguration

class DimensionsListener(private val player: AnchorLiveStreamPlayImpl) : LiveRtcDimensionsHelper.DimensionsCallback {
    override fun onDimensionsChanged(dimensions: VideoEncoderConfiguration.VideoDimensions, is720P: Boolean) {
        player.setEncoderDimensions(dimensions)
    }
}
