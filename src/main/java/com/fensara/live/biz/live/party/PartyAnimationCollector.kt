/*
 * Collects Boolean values and slides a PartyFragment's tvTitle down 58 dp on true, or back on
 * false, using one ObjectAnimator stored on the fragment.
 */
package com.fensara.live.biz.live.party

import android.animation.ObjectAnimator
import android.view.View
import com.fensara.live.utils.dp
import kotlinx.coroutines.flow.FlowCollector

class PartyAnimationCollector(private val fragment: PartyFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The animator is created on the first emission and then reused, so later values only
        // replay or reverse that same animation.
        if (fragment.animator == null) {
            fragment.animator = ObjectAnimator.ofFloat(fragment.binding.tvTitle, View.TRANSLATION_Y, 0f, 58.dp.toFloat())
        }
        if (value) fragment.animator?.start() else fragment.animator?.reverse()
    }
}
