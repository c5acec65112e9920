/*
 * Plays a user's entrance effect from a decorator's SVGA file onto weakly held views, choosing the
 * renderer by decoratorType. playDecorator decodes the file and loadEnterIcon loads a preview
 * bitmap; whichever finishes last lets playIfReady render. State moves 0 idle, 1 loading, 2
 * playing. The SVGA onFinished, onStayFinished and the hostless listener return it to 0 and report
 * onEnterFinished. bindViews must run before playing, and clean stops playback and drops the
 * pending decorator.
 */
package com.fensara.live.biz.live.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.mingu.live.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.biz.live.manager.SvgPlayTask
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.biz.live.widget.EnterItemView
import com.fensara.live.biz.live.widget.HostlessEnterView
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ImageUtil
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.loadAvatarIntoEntity
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class SVGAPreviewPlayer : SVGACallback, EnterItemView.Callback {

    /**
     * Set when the icon request ends, whether it succeeds or fails, and never reset, so
     * playIfReady waits only for the first load.
     */
    private val ready = AtomicBoolean(false)
    /**
     * Null after a failed icon load; decode completion then ends the entrance instead of playing.
     */
    private var previewBitmap: Bitmap? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Only state 2 lets onFinished and onHostlessOrEffectFinished report completion, so finish
     * events while loading are ignored.
     */
    private val state = AtomicInteger(0) // 0 idle, 1 loading, 2 playing
    /**
     * Compared by equality to drop stale decode results and to spot a repeated request; cleared
     * once rendering is dispatched.
     */
    private var currentDecorator: DecoratorItem? = null
    private var pendingUser: LiveRoomMsgLinkDataUser? = null

    /**
     * Weak references so the player does not keep views alive; each use goes through get(), which
     * may return null.
     */
    private var svgaViewRef: WeakReference<SVGAImageView>? = null
    private var enterItemViewRef: WeakReference<EnterItemView>? = null
    private var hostlessViewRef: WeakReference<HostlessEnterView>? = null
    private var videoEntity: SVGAVideoEntity? = null

    private var callbackRef: WeakReference<Callback>? = null

    /**
     * onEnterStart fires just before rendering. onEnterFinished fires when playback ends, after a
     * decode error right after onEnterFailed, or when the view or preview bitmap is missing.
     */
    interface Callback {
        fun onEnterStart()

        fun onEnterFailed()

        fun onEnterFinished()
    }

    fun bindViews(
        svgaView: SVGAImageView?,
        enterItemView: EnterItemView?,
        hostlessEnterView: HostlessEnterView?,
        callback: Callback?,
    ) {
        // Detach from the previously bound view first, otherwise its animation events would still
        // reach this player.
        svgaViewRef?.get()?.callback = null
        this.svgaViewRef = WeakReference(svgaView)
        this.enterItemViewRef = WeakReference(enterItemView)
        // The hostless view's onEnter ends the entrance through the same state-2 check as
        // onStayFinished.
        hostlessEnterView?.enterListener = object : HostlessEnterView.EnterListener {
            override fun onEnter() {
                onHostlessOrEffectFinished()
            }
        }
        this.hostlessViewRef = WeakReference(hostlessEnterView)

        svgaView?.callback = this
        if (callback != null) {
            this.callbackRef = WeakReference(callback)
        }
        enterItemView?.callback = this
    }

    /**
     * Resets all bound views, records the decorator and decodes its sourceUrl asynchronously,
     * using an empty string when it is null; only a result for the still-current decorator is
     * kept.
     */
    fun playDecorator(decoratorItem: DecoratorItem, user: LiveRoomMsgLinkDataUser) {
        // A repeat of the decorator still loading starts no second decode and does not store this
        // user; it only puts state back to 1.
        if (this.currentDecorator == decoratorItem) {
            //  正在处理相同的特效入场，这次相同入场等一下
            state.set(1)
            return
        }

        svgaViewRef?.get()?.setImageDrawable(null)
        enterItemViewRef?.get()?.cancelAnimations()
        hostlessViewRef?.get()?.let { HostlessEnterView.reset(it) }
        this.currentDecorator = decoratorItem
        state.set(1) // 设置为加载状态
        SvgaParserManager.getInstance().decodeFromUrl(decoratorItem.sourceUrl ?: "", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val preview = previewBitmap
                // If the icon request finished without a bitmap, the entrance ends at once; if the
                // icon is still loading, the entrance waits in playIfReady instead.
                if (preview == null && ready.get()) {
                    // 预览图加载失败，直接结束入场
                    currentDecorator = null
                    state.set(0)
                    callbackRef?.get()?.onEnterFinished()
                    return
                }
                if (currentDecorator == decoratorItem) {
                    // 处理当前的特效入场
                    // 设置待用用户信息和解析后的视频对象，准备播放特效
                    this@SVGAPreviewPlayer.pendingUser = user
                    this@SVGAPreviewPlayer.videoEntity = videoItem
                    playIfReady()
                }
            }

            override fun onError() {
                currentDecorator = null
                callbackRef?.get()?.onEnterFailed()
                callbackRef?.get()?.onEnterFinished()
            }
        })
    }

    /**
     * Called from decode completion, the icon listener and runPendingTask. It renders only when
     * ready is set, state is 1, and decorator, user and entity are all present, so whichever
     * arrives last starts playback.
     */
    fun playIfReady() {
        // 检查资源是否准备好及是否处于正确状态
        if (ready.get() && state.get() == 1) {
            // 确保当前装饰者和待用用户信息不为空
            if (currentDecorator == null || pendingUser == null) return
            // 检查待用视频对象是否已解析
            if (videoEntity == null) return

            // 获取SVGAImageView的弱引用，如果为空则通过回调通知任务结束
            val view = svgaViewRef?.get()
            // With the view collected, the caller is told the entrance finished without any
            // onEnterStart.
            if (view == null) {
                callbackRef?.get()?.onEnterFinished()
                return
            }

            // 创建并配置动态实体，设置预览图
            val dynamic = SVGADynamicEntity()
            // The one preview bitmap fills each listed image key; with no bitmap the entity
            // carries no image replacements.
            previewBitmap?.let { bmp ->
                dynamic.setDynamicImage(bmp, "img_319")
                dynamic.setDynamicImage(bmp, "img_1130")
                dynamic.setDynamicImage(bmp, "img_1616")
                dynamic.setDynamicImage(bmp, "img_3406213217")
                dynamic.setDynamicImage(bmp, "img_366")
                dynamic.setDynamicImage(bmp, "img_190")
                dynamic.setDynamicImage(bmp, "img_1628698813")
                dynamic.setDynamicImage(bmp, "img_758")
                dynamic.setDynamicImage(bmp, "img_567723")
                dynamic.setDynamicImage(bmp, "wmk")//水印
            }

            // 获取其他视图的弱引用
            val ev = enterItemViewRef?.get()
            val hv = hostlessViewRef?.get()
            // 根据装饰者类型处理特效渲染
            when (currentDecorator!!.decoratorType) {
                3, 8 -> {
                    // 默认处理方式，直接渲染SVGA资源
                    val defaultDrawable = SVGADrawable(videoEntity!!)
                    val drawable = SVGADrawable(videoEntity!!, dynamic)
                    // 通知特效开始，设置并开始动画
                    callbackRef?.get()?.onEnterStart()
                    view.setImageDrawable(drawable)
                    view.startAnimation()
                    // Type 8 plays only the SVGA; type 3 also shows the EnterItemView entry
                    // without its own effect when that view is still bound.
                    if (currentDecorator?.decoratorType != 8 && ev != null) {
                        // 渲染进入动画
                        ev.showEnterWithoutEffect(pendingUser!!)
                    }
                    // 更新状态为正在显示
                    state.set(2)
                }

                5 -> { // 渲染头像特效入场与SVGA入场配合播放
                    // Copied to locals because the fields are cleared below, before the avatar
                    // load returns.
                    val user = pendingUser!!
                    val entity = videoEntity!!
                    ImageUtil.loadBitmap(view.context, user.avatarUrl, object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            // On success SvgPlayTask is posted to the view with the avatar; on
                            // failure renderEnterText runs without one.
                            view.post(SvgPlayTask(this@SVGAPreviewPlayer, user, resource, view, entity, dynamic))
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            view.post { renderEnterText(user, null, view, entity, dynamic) }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
                }

                // EnterItemView plays the parsed entity itself; the dynamic entity and preview
                // bitmap are not passed on.
                4 -> { // 渲染特效入场动画
                    callbackRef?.get()?.onEnterStart()
                    ev?.showEnterWithEffect(pendingUser!!, videoEntity!!)
                    state.set(2)
                }

                9 -> { //无主播入场特效
                    callbackRef?.get()?.onEnterStart()
                    hv?.showEnter(pendingUser!!, videoEntity!!, dynamic)
                    state.set(2)
                    // Called on the same entity after showEnter has already received it, with a 32
                    // dp size and an empty completion lambda.
                    dynamic.loadAvatarIntoEntity(pendingUser!!.avatarUrl, 32.dpToPixels().toInt()) {
                    }
                }

                else -> {}
            }

            // 清除当前装饰者、待用用户信息和视频对象，准备下一次特效入场
            currentDecorator = null
            pendingUser = null
            videoEntity = null
        }

    }

    /**
     * Fills the text keys coming and name with fixed-width strings of 12 and 10 characters in 24px
     * right-aligned paint. It sets the avatar key when svgaPlayTask, the avatar bitmap, is
     * non-null, then starts the SVGA and sets state 2 so its finish is reported.
     */
    fun renderEnterText(
        pendingUser: LiveRoomMsgLinkDataUser,
        svgaPlayTask: Bitmap?,
        view: SVGAImageView?,
        videoEntity: SVGAVideoEntity,
        dynamic: SVGADynamicEntity,
    ) {
        val textPaint = TextPaint()
        textPaint.textSize = 24f
        textPaint.textAlign = Paint.Align.RIGHT
        textPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF)
        val enterText = StringsHelper.get("welcome_who_enter_room")
        val fitLength = fitTextLength(enterText, 12)
        dynamic.setDynamicText(fitLength, textPaint, "coming")
        val namePaint = TextPaint()
        namePaint.textSize = 24f
        namePaint.textAlign = Paint.Align.RIGHT
        namePaint.setARGB(0xFF, 0xFF, 0xf1, 0x00)
        val fitName = fitTextLength(pendingUser.nickname!!, 10)
        dynamic.setDynamicText(fitName, namePaint, "name")
        if (svgaPlayTask != null) { // 设置头像
            dynamic.setDynamicImage(svgaPlayTask, "avatar")
        }
        // 通知特效开始，设置并开始动画
        callbackRef?.get()?.onEnterStart()
        view?.setVideoItem(videoEntity, dynamic)
        view?.startAnimation()
        // 更新状态为正在显示
        state.set(2)
    }

    /**
     * 适应昵称长度，不足则用空格补齐，超出则截取
     *
     * @param fitLength The fit length
     */
    private fun fitTextLength(nickname: String, fitLength: Int): String {
        // Example with fitLength 10: a 4-character name gets six spaces appended, and a
        // 14-character name is cut to its first 10. Lengths count UTF-16 code units.
        var fitName = nickname
        val logInfo = "enterText=+" + nickname + ",+" + fitName.length
        LogUtil.getInstance().info("renderEnterSvgaByUserInfo=", logInfo)
        try {
            if (fitName.length < fitLength) {
                val stringBuilder = StringBuilder(fitName)
                for (i in 1..(fitLength - fitName.length)) {
                    stringBuilder.append(" ")
                }
                fitName = stringBuilder.toString()
            } else if (fitName.length > fitLength) {
                fitName = fitName.substring(0, fitLength)
            }
        } catch (e: Exception) {
        }
        LogUtil.getInstance().info("renderEnterSvgaByUserInfo=", "fitLength=" + fitName.length)
        return fitName
    }

    /**
     * Both outcomes set ready and post playIfReady, so a waiting entrance proceeds either way;
     * only success stores previewBitmap. Returning true keeps Glide from also delivering the
     * bitmap to the submit() target.
     */
    fun loadEnterIcon(context: Context) {
        Glide.with(context).asBitmap().load(R.drawable.iblink_live_svga_icon)
            .listener(object : RequestListener<Bitmap?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap?>,
                    isFirstResource: Boolean,
                ): Boolean {
                    ready.set(true)
                    mainHandler.post { -> playIfReady() }
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    previewBitmap = resource
                    ready.set(true)
                    mainHandler.post { -> playIfReady() }
                    return true
                }
            }).submit()
    }

    override fun onPause() {
    }

    override fun onFinished() {
        // Only an animation started by playIfReady or renderEnterText counts, so an end event
        // during loading or after clean reports nothing.
        if (state.get() == 2) {
            state.set(0)
            callbackRef?.get()?.onEnterFinished()
        }
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }

    fun onHostlessOrEffectFinished() {
        if (state.get() == 2) {
            state.set(0)
            callbackRef?.get()?.onEnterFinished()
        }
    }

    override fun onStayFinished() = onHostlessOrEffectFinished()

    /**
     * Stops the preview and forgets the decorator, so a closed preview plays nothing later.
     */
    fun clean() {
        // State goes to 0 before stopAnimation, so any onFinished raised by the stop does not
        // report onEnterFinished.
        state.set(0)
        currentDecorator = null
        pendingUser = null
        svgaViewRef?.get()?.stopAnimation(true)
    }

    companion object {
        /**
         * Static forwarders for callers holding only a player reference: runPendingTask calls
         * playIfReady and playForUser calls renderEnterText.
         */
        @JvmStatic
        fun runPendingTask(player: SVGAPreviewPlayer) = player.playIfReady()

        @JvmStatic
        fun playForUser(
            player: SVGAPreviewPlayer,
            user: LiveRoomMsgLinkDataUser,
            avatar: Bitmap?,
            view: SVGAImageView?,
            videoEntity: SVGAVideoEntity,
            dynamic: SVGADynamicEntity,
        ) = player.renderEnterText(user, avatar, view, videoEntity, dynamic)
    }
}
