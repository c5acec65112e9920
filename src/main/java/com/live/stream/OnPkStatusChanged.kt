/*
 * Animates the anchor's bottom layout between its normal and PK constraint sets as the PK status
 * changes. Entering PK shows the middle layout, starts the channel media relay and sets up the
 * remote video, while NO_START and END restore the normal layout and mark the PK as stopped.
 */
package com.live.stream

import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import com.live.pk.PKStatus

internal fun AnchorStreamFragment.onPkStatusChanged(it: PKStatus) {
    TransitionManager.beginDelayedTransition(binding.bottomLayout)
    when (it) {
        PKStatus.NO_START -> {
            pkViewModel.pkStopped.value = true
            normalConstraintSet.applyTo(binding.bottomLayout)
            binding.middleLayout.isVisible = false
        }
        PKStatus.PKING -> {
            pkConstraintSet.applyTo(binding.bottomLayout)
            binding.middleLayout.isVisible = true
            startChannelMediaRelay()
            setupRemoteVideoFromPk()
        }
        PKStatus.SETTLEMENT -> {
            // If the middle layout is already visible, the PK setup has already run, so only the
            // remote video is refreshed. Otherwise settlement runs the full PK setup first.
            if (binding.middleLayout.isVisible) {
                setupRemoteVideoFromPk()
            } else {
                pkConstraintSet.applyTo(binding.bottomLayout)
                binding.middleLayout.isVisible = true
                startChannelMediaRelay()
                setupRemoteVideoFromPk()
            }
        }
        PKStatus.END -> {
            pkViewModel.pkStopped.value = true
            // Unlike NO_START, END also clears the encoder dimensions and stops the media relay.
            streamViewModel.livePlayer?.setEncoderDimensions(null)
            normalConstraintSet.applyTo(binding.bottomLayout)
            binding.middleLayout.isVisible = false
            streamViewModel.livePlayer?.rtcEngine?.stopChannelMediaRelay()
        }
        else -> {}
    }
}
