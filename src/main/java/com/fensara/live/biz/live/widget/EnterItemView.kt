/*
 * Shows one user's room-entry banner by sliding the content view through three chained
 * ObjectAnimator stages: a 500 ms slide in from the screen width to 100dp, a 1500 ms drift to
 * 16dp, and a 300 ms slide out to -178dp, after which the content is parked off screen again. Each
 * stage is started from the previous stage's onAnimationEnd, so the chain only goes on while those
 * listeners stay attached, and cancelAnimations detaches them first to break it. The two show
 * methods differ only in how they treat the SVGA layer, and neither animates anything when the
 * user is null. Callers learn that the stay stage ended through callback.
 */
package com.fensara.live.biz.live.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.databinding.IblinkLiveEnterViewItemBinding
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.dpToPxInt
import com.uc.common.util.device.DisplayUtil

/**
 * 单条进场动画 View (继承 ConstraintLayout)
 * 内部处理拉进动画和滞留动画
 */
class EnterItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object


    /**
     * Inflated with attachToRoot true, so the item layout becomes this ConstraintLayout's child as
     * soon as the view is constructed.
     */
    val binding =
        IblinkLiveEnterViewItemBinding.inflate(LayoutInflater.from(getContext()), this, true)


    interface Callback {
        fun onStayFinished()
    }

    /**
     * Read once at construction, and the slide-in starts from this x-offset, so a later width
     * change is not picked up.
     */
    private val screenWidth = DisplayUtil.getScreenWidth().toFloat()

    init {
        //初始位置放在屏幕外
        binding.enterViewContent.translationX = 2000f
    }


    /**
     * Listeners are removed before cancel because ObjectAnimator.cancel also dispatches
     * onAnimationEnd, which would otherwise start the next stage (show to stay, or stay to out
     * plus onStayFinished). Afterwards the content is put back at the init offset, whatever stage
     * was running.
     */
    fun cancelAnimations() {
        animatorShow?.removeAllListeners()
        animatorStay?.removeAllListeners()
        animatorOut?.removeAllListeners()
        animatorShow?.cancel()
        animatorStay?.cancel()
        animatorOut?.cancel()
        binding.enterViewContent.translationX = 2000f
    }

    var callback: Callback? = null
    /**
     * Each field holds the latest animator of its stage and is replaced, not reused, on every new
     * start, and cancelAnimations works through these fields.
     */
    var animatorShow: ObjectAnimator? = null
    var animatorStay: ObjectAnimator? = null
    var animatorOut: ObjectAnimator? = null


    private fun startShowAnimation(
        contentView: View, listener: Animator.AnimatorListener
    ) {
        // Starts at screenWidth rather than the current offset, so a banner that is shown again
        // always restarts from the right edge.
        animatorShow = ObjectAnimator.ofFloat(
            contentView,
            "translationX",
            screenWidth,
            dpToPx(100f)
        ).apply {
            duration = 500
            interpolator = LinearInterpolator()
            addListener(listener)
            start()
        }
    }

    private fun startStayAnimation(contentView: View) {
        // Begins at whatever translationX the show stage ended at (100dp normally), so over 1500
        // ms it creeps left by about 84dp at linear speed.
        animatorStay = ObjectAnimator.ofFloat(
            contentView,
            "translationX",
            contentView.translationX,
            dpToPx(16f)
        ).apply {
            duration = 1500
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationEnd")
                    //滞留结束, 开始移出动画
                    startOutAnimation(contentView)
                    // Fires right after the out stage has started, so at that moment the banner is
                    // still sliding away and not yet gone.
                    callback?.onStayFinished()
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationRepeat")
                }
            })
            start()
        }
    }

    private fun startOutAnimation(contentView: View) {
        // Slides from the stay end (16dp) to -178dp in 300 ms, moving the content past the left
        // edge.
        animatorOut = ObjectAnimator.ofFloat(
            contentView,
            "translationX",
            contentView.translationX,
            -dpToPxInt(178).toFloat()
        ).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationEnd")
                    // Parks the content back at the init offset, so the next show starts from a
                    // hidden position.
                    binding.enterViewContent.translationX = 2000f
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationRepeat")
                }
            })
            start()
        }
    }

    /**
     * The SVGA drawable is replaced only when svgaEffect is non-null, so otherwise the previous
     * one stays. stopAnimation runs right after, so the effect is not playing when this returns.
     */
    fun showEnterWithEffect(user: LiveRoomMsgLinkDataUser?, svgaEffect: SVGAVideoEntity?) {
        binding.svgaView.visibility = VISIBLE
        svgaEffect?.let { binding.svgaView.setImageDrawable(SVGADrawable(it)) }
        binding.svgaView.stopAnimation()
        if (user != null) {
            binding.avatarWidget.reset()
            binding.avatarWidget.setAvatarUrl(user.avatarThumbUrl)
            binding.avatarWidget.setUserId(user.userId)

            binding.userNameText.text = user.nickname
            val contentView = binding.enterViewContent
            //进场动画
            startShowAnimation(contentView, object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationEnd")
                    //开始滞留动画
                    startStayAnimation(contentView)
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationRepeat")
                }
            })
        }
    }

    /**
     * Runs the same chain as showEnterWithEffect but hides the SVGA layer as INVISIBLE, which
     * keeps its layout space.
     */
    fun showEnterWithoutEffect(user: LiveRoomMsgLinkDataUser?) {
        binding.svgaView.visibility = INVISIBLE
        if (user != null) {
            binding.avatarWidget.reset()
            binding.avatarWidget.setAvatarUrl(user.avatarThumbUrl)
            binding.avatarWidget.setUserId(user.userId)
            binding.userNameText.text = user.nickname
            val contentView = binding.enterViewContent
            //拉进
            startShowAnimation(contentView, object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationEnd")
                    //开始滞留动画
                    startStayAnimation(contentView)
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationCancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    LogUtil.getInstance().info("EnterItemView", "onAnimationRepeat")
                }
            })
        }
    }


}
