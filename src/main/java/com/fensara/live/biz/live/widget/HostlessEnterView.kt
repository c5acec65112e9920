package com.fensara.live.biz.live.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.tasks.DispatchRunnable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.utils.dpToPxInt
import com.fensara.live.utils.loadAvatar

/**
 * Entrance effect without a host view: an SVGA plays across the whole view while a strip with the
 * user's avatar and nickname slides in from the right (stage 1), stays (stage 2), scrolls a name
 * too long for the strip (animStatus 3) and leaves (stage 3). The listener hears the end.
 */
class HostlessEnterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Told when an entrance has ended; onEnter is the other spelling of the same event.
     */
    interface EnterListener {
        fun onEnterEnd() = onEnter()

        fun onEnter() {}
    }

    var enterListener: EnterListener? = null

    /** 0 idle, 1 sliding in, 2 staying, 3 leaving. */
    var stage = 0

    /** 3 while a long name scrolls; scroll updates apply only then. */
    var animStatus = 0

    private val svgaView = SVGAImageView(context)
    private val contentView = LinearLayout(context)
    private val avatarView = ImageView(context)
    private val nameView = TextView(context)

    private var animator: ValueAnimator? = null
    private var lastUser: LiveRoomMsgLinkDataUser? = null
    private var lastVideo: SVGAVideoEntity? = null
    private var lastEntity: SVGADynamicEntity? = null

    init {
        addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        svgaView.loops = 1
        contentView.orientation = LinearLayout.HORIZONTAL
        contentView.gravity = Gravity.CENTER_VERTICAL
        contentView.addView(avatarView, LinearLayout.LayoutParams(dpToPxInt(32), dpToPxInt(32)))
        nameView.setSingleLine()
        nameView.setTextColor(0xFFFFFFFF.toInt())
        contentView.addView(nameView, LinearLayout.LayoutParams(dpToPxInt(120), ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(contentView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        contentView.translationX = 2000f
    }

    /**
     * Plays an entrance from a decoded SVGA or from its URL.
     */
    fun playEnter(user: LiveRoomMsgLinkDataUser?, item: Any, entity: SVGADynamicEntity) {
        when (item) {
            is SVGAVideoEntity -> showEnter(user, item, entity)
            is String -> SvgaParserManager.getInstance().decodeFromUrl(item, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    showEnter(user, videoItem, entity)
                }

                override fun onError() {
                    reset(this@HostlessEnterView)
                    enterListener?.onEnterEnd()
                }
            })
        }
    }

    fun playEnter(userInfo: UserInfo, sourceUrl: String) =
        playEnter(LiveRoomMsgLinkDataUser(userInfo), sourceUrl, SVGADynamicEntity())

    fun showEnter(userInfo: UserInfo, sourceUrl: String) = playEnter(userInfo, sourceUrl)

    fun bind(userInfo: UserInfo, sourceUrl: String) = playEnter(userInfo, sourceUrl)

    fun showEnter(user: LiveRoomMsgLinkDataUser?, videoItem: SVGAVideoEntity, entity: SVGADynamicEntity) {
        lastUser = user
        lastVideo = videoItem
        lastEntity = entity
        post(DispatchRunnable(this, user, videoItem, entity, 6))
    }

    /**
     * Plays the last entrance again, as a preview page does when it comes back into view.
     */
    fun startAnimation() {
        val video = lastVideo ?: return
        showEnter(lastUser, video, lastEntity ?: SVGADynamicEntity())
    }

    companion object {
        private const val STAY_MILLIS = 2000L

        @JvmStatic
        fun getSvgaView(view: HostlessEnterView): SVGAImageView = view.svgaView

        /**
         * Starts the SVGA and the slide-in of the user strip.
         */
        @JvmStatic
        fun playEnterEffect(view: HostlessEnterView?, user: LiveRoomMsgLinkDataUser?, videoItem: Any?, entity: SVGADynamicEntity?) {
            if (view == null || videoItem !is SVGAVideoEntity) return
            reset(view)
            view.nameView.text = user?.nickname
            view.avatarView.loadAvatar(user?.avatarThumbUrl)
            view.post(SvgaDrawRunnable(view, videoItem, entity ?: SVGADynamicEntity()))
            view.stage = 1
            view.animator = ValueAnimator.ofFloat(view.width.toFloat().coerceAtLeast(1f), 0f).apply {
                duration = 500
                interpolator = LinearInterpolator()
                addUpdateListener(HostlessEnterViewUpdateListener(view, 0))
                start()
            }
        }

        /**
         * Moves the strip with the slide animator; at its end the strip stays for a while.
         */
        @JvmStatic
        fun updateEnterAnimation(view: HostlessEnterView, animation: ValueAnimator) {
            view.contentView.translationX = animation.animatedValue as Float
            if (view.stage == 1 && animation.animatedFraction >= 1f) {
                view.stage = 2
                view.postDelayed(ViewActionRunnable(view, 0), STAY_MILLIS)
            }
        }

        /**
         * Leaves the stay: a name wider than its slot scrolls through first, then the entrance ends.
         */
        @JvmStatic
        fun advanceStage(view: HostlessEnterView) {
            view.stage = 3
            val overflow = (view.nameView.paint.measureText(view.nameView.text.toString()) - view.nameView.width).toInt()
            if (overflow > 0) {
                view.animStatus = 3
                view.animator = ValueAnimator.ofInt(0, overflow).apply {
                    duration = overflow * 10L
                    interpolator = LinearInterpolator()
                    addUpdateListener(HostlessEnterViewUpdateListener(view, 1))
                    start()
                }
                view.postDelayed({ finish(view) }, overflow * 10L)
            } else {
                finish(view)
            }
        }

        private fun finish(view: HostlessEnterView) {
            if (view.stage != 3) return
            reset(view)
            view.enterListener?.onEnterEnd()
        }

        /**
         * Stops what is playing and parks the strip off screen.
         */
        @JvmStatic
        fun reset(view: HostlessEnterView) {
            view.animator?.cancel()
            view.animator = null
            view.stage = 0
            view.animStatus = 0
            view.scrollTo(0, 0)
            view.contentView.translationX = 2000f
            view.svgaView.stopAnimation()
            view.svgaView.setImageDrawable(null)
        }
    }
}
