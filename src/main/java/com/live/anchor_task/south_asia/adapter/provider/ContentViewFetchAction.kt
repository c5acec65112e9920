/*
 * Asks the provider's viewModel to refetch voice task info, reading the host center tab state only
 * at the moment of the call.
 */
package com.live.anchor_task.south_asia.adapter.provider

internal class ContentViewFetchAction(
    private val provider: VoiceCallProvider
) : () -> Unit {
    override fun invoke() {
        provider.apply {
            viewModel.fetchVoiceTaskInfo(viewModel.hostCenterTabState.value)
        }
    }
}
