/*
 * Loads the live regulations and publishes them into the dialog's normalize flow.
 */
package com.live.preview

import kotlinx.coroutines.CoroutineScope

internal class AnchorPreviewFragmentStartLiveCollector(
    private val dialog: LiveRegulationsDialog,
    private val fragment: AnchorPreviewFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val normalize = dialog.normalizeFlow
        // A null fetch result is published unchanged.
        normalize.value = fragment.previewViewModel.fetchLiveNormalize()
    }
}
