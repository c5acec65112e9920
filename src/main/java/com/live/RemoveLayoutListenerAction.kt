/*
 * Detaches the given global layout listener from the view tree observer of the addition fragment's
 * input bar.
 */
package com.live

import android.view.ViewTreeObserver
import com.fensara.live.databinding.FragmentAnchorLiveAdditionBinding

internal class RemoveLayoutListenerAction(
    private val activity: AnchorLiveRoomActivity,
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
) :
    () -> Unit {
    /**
     * The binding must be a FragmentAnchorLiveAdditionBinding or the cast throws. A null observer
     * skips the removal.
     */
    override fun invoke() {
        (activity.anchorLiveAdditionFragment.binding as FragmentAnchorLiveAdditionBinding).inputBar.viewTreeObserver?.removeOnGlobalLayoutListener(
            globalLayoutListener
        )
    }
}
