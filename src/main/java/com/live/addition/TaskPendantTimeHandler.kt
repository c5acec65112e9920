/*
 * Stores each non-null LivingTime's duration on the fragment and shows it, formatted by the
 * addition view model, in the live id text. Null updates change nothing.
 */
package com.live.addition

import com.live.addition.task_pendant.LivingTime

internal class TaskPendantTimeHandler(private val fragment: AnchorLiveAdditionFragment) :
    (LivingTime?) -> Unit {
    override fun invoke(livingTime: LivingTime?) {
        livingTime?.let {
            fragment.liveDurationMillis = it.livingTime
            fragment.binding.liveIdText.text =
                fragment.additionViewModel.formatDuration(fragment.liveDurationMillis)
        }
    }
}
