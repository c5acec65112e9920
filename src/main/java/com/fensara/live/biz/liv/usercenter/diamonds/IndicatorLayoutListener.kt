/*
 * One-shot global layout listener. Once the indicator view has laid out, it moves the activity's
 * indicator animator straight to the current title's offset and then unregisters itself.
 */
package com.fensara.live.biz.liv.usercenter.diamonds

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import com.fensara.live.databinding.ActivityDiamondManagementBinding

class IndicatorLayoutListener(private val activity: DiamondManagementActivity) :
        ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // currentPosition must be a valid index into titleList, or this throws.
        val currentTitle = activity.titleList[activity.currentPosition]
        val animator = activity.indicatorAnimator
        animator.setFloatValues(0F, activity.getIndicatorOffset(currentTitle).toFloat())
        // A zero duration makes the indicator jump to its offset instead of animating.
        animator.duration = 0
        // Removing activity.globalLayoutListener below only stops further callbacks if that field
        // holds this same listener instance.
        animator.start()
        // 取消监听布局改变的动作
        activity.binding.indicatorView.viewTreeObserver
            .removeOnGlobalLayoutListener(activity.globalLayoutListener)
    }

}
