/*
 * Runs live-room entry and gift animations one at a time through a shared queue. enqueueAnimation
 * adds beans after memory checks, and a timer started by bindViewsAndStart takes one bean on each
 * tick while the volatile idle flag is true, then clears it. A bean with a roomId goes through
 * SVGA decoding: renderSvga fills a slot list, a latch waits for every slot, and then
 * renderEnterSvga, EnterSvgaTarget and startEnterSvga pick a player by priority. A bean with a
 * video url is downloaded and played in the VAP view. Completion and failure callbacks set idle
 * back to true, which is what lets the next bean start.
 */
package com.fensara.live.biz.live.manager

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextPaint
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.App
import com.fensara.live.biz.live.LiveRoomChatMessagePkg
import com.fensara.live.biz.live.LiveRoomSocketEventCenter
import com.live.stocket_connect.AnchorLiveRoomManager
import com.fensara.live.biz.live.bean.AnimatePlayBean
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LiveSVGALog
import com.fensara.live.biz.live.logger.LiveShowEffectTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.live.utils.DownloadCallback
import com.fensara.live.biz.live.utils.ResourceDownloadManager
import com.fensara.live.biz.live.vapplayer.AnimConfig
import com.fensara.live.biz.live.vapplayer.AnimView
import com.fensara.live.biz.live.vapplayer.inter.IAnimListener
import com.fensara.live.biz.live.widget.EnterItemView
import com.fensara.live.biz.live.widget.HostlessEnterView
import com.fensara.live.utils.ImageUtil
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.loadAvatarIntoEntity
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CountDownLatch

class SvgPlayQueueManager {

    /**
     * push adds at the head and the timer's pollFirst also takes the head, so the most recently
     * queued bean plays first.
     */
    private var animatePlayQueue = LinkedList<AnimatePlayBean>()
    /**
     * Drained one message per timer tick by trigerWelcomeMassage, whether or not an animation is
     * playing.
     */
    internal val welcomeMessageQueue = LinkedList<LiveRoomChatMessagePkg>()
    private var timer: Timer? = null
    /**
     * This is the gate between plays: the timer only takes a bean while it is true. It is volatile
     * because the timer thread reads it while view callbacks on other threads write it.
     */
    @Volatile
    internal var idle = true
    /**
     * These view references are weak, so they do not keep the bound views reachable, and each read
     * may yield null.
     */
    private var svgaViewRef: WeakReference<SVGAImageView>? = null
    private var enterItemViewRef: WeakReference<EnterItemView>? = null
    private var vapViewRef: WeakReference<AnimView>? = null
    private var hostlessEnterViewRef: WeakReference<HostlessEnterView>? = null
    /**
     * Set by the timer when a bean is taken. It is read by the render paths and by
     * SvgaFinishCallback until the next bean replaces it.
     */
    internal var currentBean: AnimatePlayBean? = null
    /**
     * Cleared back to 0 whenever a trace is logged from it, so the failure and success traces
     * measure from the same start.
     */
    internal var startTimeMillis: Long = 0 // 记录开始播放（解码）的时间戳

    // 等待所有动画资源加载完成
    private var loadLatch = CountDownLatch(0)

    companion object {
        @Volatile
        private var sInstance: SvgPlayQueueManager? = null

        // Every call takes the class lock first, and the instance is created at most once.
        fun getInstance(): SvgPlayQueueManager {
            synchronized(SvgPlayQueueManager::class.java) {
                if (sInstance == null) {
                    sInstance = SvgPlayQueueManager()
                }
            }
            return sInstance!!
        }

        // A property named instance would get the JVM getter getInstance(), which clashes with the
        // function above, so the getter is renamed.
        @get:JvmName("instanceValue")
        val instance: SvgPlayQueueManager get() = getInstance()

        // Returns the manager singleton itself.
        fun animatePlayQueue() = getInstance()

        @JvmStatic
        fun bindEnterContent(
            manager: SvgPlayQueueManager,
            bitmap: Bitmap?,
            svgaView: SVGAImageView?,
            videoEntity: SVGAVideoEntity?,
            dynamicEntity: SVGADynamicEntity,
        ) {
            // Does nothing when videoEntity is null. Otherwise renderEnterSvgaByUserInfo needs the
            // manager's currentBean to be set.
            videoEntity?.let { manager.renderEnterSvgaByUserInfo(bitmap, svgaView, it, dynamicEntity) }
        }
    }

    /**
     * Asked before a queued bean plays: canPlay for SVGA beans, canPlayVap for video beans. A
     * refused bean is dropped.
     */
    interface SVGAIntercept {
        fun canPlay(bean: AnimatePlayBean): Boolean

        fun canPlayVap(bean: AnimatePlayBean): Boolean
    }

    /**
     * Set by bindViews. When it is null, every bean is allowed, because the checks only refuse on
     * an explicit false.
     */
    var svgaIntercept: SVGAIntercept? = null

    /**
     * Shared VAP download callback. A failed download releases the queue. A downloaded file plays
     * in the bound AnimView, whose listener releases the queue on failure or destroy.
     */
    private val downloadCallBack =
        object : DownloadCallback {
            override fun onFailed(url: String?, md5: String?, msg: String?) {
                idle = true
            }

            override fun onSuccess(
                url: String?,
                md5: String?,
                file: File,
            ) {
                vapViewRef?.get()?.startPlay(file)
            }
        }

    init {
        val app = App.app
    }

    /**
     * Cancels the tick timer and drops every pending bean and welcome message. Nothing plays again
     * until bindViewsAndStart schedules a new timer. A bean that is already playing is not stopped
     * here.
     */
    fun reset() {
        // 重置队列
        timer?.cancel()
        synchronized(animatePlayQueue) { animatePlayQueue.clear() }
        welcomeMessageQueue.clear()
        idle = true
        startTimeMillis = 0
    }

    /**
     * Queues the bean unless memory looks tight. When App.app is null, the memory checks are
     * skipped and the bean is queued.
     */
    fun enqueueAnimation(liveData: AnimatePlayBean) {
        App.app?.let {
            LogUtil.getInstance()
                .error("SvgPlayQueueManager", ",App.app.getTotalMem()=" + App.app!!.memoryInfo.totalMem)
            // Integer division reports whole gigabytes, e.g. 3,758,096,384 bytes logs 3.
            LogUtil
                .getInstance()
                .error(
                    "SvgPlayQueueManager",
                    ",App.app.getAvailableMem()=" + (App.app!!.memoryInfo.availMem / (1024 * 1024 * 1024)),
                )
            // These runtime figures are logged in whole megabytes.
            LogUtil
                .getInstance()
                .error(
                    "SvgPlayQueueManager",
                    ",App.app.getRuntimeAvailableMem()=" + (Runtime.getRuntime().freeMemory() / (1024 * 1024)),
                )
            LogUtil
                .getInstance()
                .error(
                    "SvgPlayQueueManager",
                    ",App.app.getRuntimeMaxMemory()=" + (Runtime.getRuntime().maxMemory() / (1024 * 1024)),
                )
            LogUtil
                .getInstance()
                .error(
                    "SvgPlayQueueManager",
                    ",App.app.getRuntimeTotalMemory()=" + (Runtime.getRuntime().totalMemory() / (1024 * 1024)),
                )
            // Heap use as a percentage, with both operands in whole megabytes before the float
            // division. For example, totalMemory 300 MB over maxMemory 512 MB gives 0.5859, which
            // times 100 is about 58.6.
            var memUsedPct: Float =
                (Runtime.getRuntime().totalMemory() / (1024 * 1024)).toFloat() /
                    (Runtime.getRuntime().maxMemory() / (1024 * 1024))
            memUsedPct *= 100
            LogUtil
                .getInstance()
                .error(
                    "SvgPlayQueueManager",
                    ",App.app.getRuntimeTotalMemory()/getRuntimeMaxMemory=$memUsedPct %",
                )
            // The system low-memory flag rejects the bean before the heap check runs.
            if (App.app!!.isLowMemory) {
                LogUtil.getInstance().error("SvgPlayQueueManager", ",App.app!!.getTotalMem()<4 小于4G直接return")
                val tag = if (liveData.autoPlay) "enterAnim" else "gift"
                LiveLogHelper.getInstance().log(
                    LiveLogType.LiveSVGALOG,
                    LiveSVGALog(tag, liveData.roomId ?: "null", "join queue fail memory low App.app!!.getTotalMem()<4 小于4G"),
                )
                return
            }

            // Above 85 percent of the maximum heap the bean is not queued; for example, 450 of 512
            // MB is about 87.9.
            if (memUsedPct > 85) {
                LogUtil
                    .getInstance()
                    .error(
                        "SvgPlayQueueManager",
                        ",App.app.getRuntimeTotalMemory()/getRuntimeMaxMemory=$memUsedPct % 内存使用超过 85% 直接return",
                    )
                val tag = if (liveData.autoPlay) "enterAnim" else "gift"
                LiveLogHelper.getInstance().log(
                    LiveLogType.LiveSVGALOG,
                    LiveSVGALog(tag, liveData.roomId ?: "null", "join queue fail memory low 内存使用超过 90%"),
                )
                return
            }
        }
        // Nothing is played here. The timer picks the bean up on a later tick, once idle is true.
        synchronized(animatePlayQueue) { animatePlayQueue.push(liveData) }
        val tag = if (liveData.autoPlay) "enterAnim" else "gift"
        LiveLogHelper.getInstance().log(
            LiveLogType.LiveSVGALOG,
            LiveSVGALog(tag, liveData.roomId ?: "null", "join queue"),
        )
    }

    // 将进房文案补齐或截断到固定长度
    private fun fitTextLength(enterText: String, maxLength: Int): String {
        var fitLength = enterText
        LogUtil.getInstance().info("renderEnterSvgaByUserInfo=", "enterText=+${fitLength},+${fitLength.length}")
        try {
            // The result always has exactly maxLength characters. For example, "Hi" with 5 becomes
            // "Hi" plus three spaces, and "abcdefg" with 5 becomes "abcde".
            if (fitLength.length < maxLength) {
                val len = maxLength - fitLength.length
                for (i in 1..len) {
                    fitLength += " "
                }
            } else {
                fitLength = fitLength.substring(0, maxLength)
            }
        } catch (_: Exception) {
        }
        LogUtil.getInstance().info("renderEnterSvgaByUserInfo=", "fitLength=${fitLength.length}")
        return fitLength
    }

    // 解析动画失败
    private fun onDecodeFailed() {
        // Requires currentBean to be set. It releases the queue and logs the failure as both a
        // download trace and a total trace with the same code.
        LogUtil.getInstance().info("SvgPlayQueueManager", "解析的svga失败${currentBean!!.roomId}")
        idle = true
        val tag = if (currentBean!!.autoPlay) "enterAnim" else "gift"
        LiveLogHelper.getInstance().log(
            LiveLogType.LiveSVGALOG,
            LiveSVGALog(tag, currentBean?.roomId ?: "null", "decode fail...... play fail"),
        )

        // The start time is read and then cleared, so both traces report the same elapsed
        // interval.
        val s = startTimeMillis
        startTimeMillis = 0
        LiveLogHelper.getInstance().logTrace(
            TraceLogType.ShowEffectDownload,
            LiveShowEffectTraceLog(-104, "decode fail", SystemClock.elapsedRealtime() - s, if (currentBean!!.autoPlay) "enter" else "gift"),
        )
        LiveLogHelper.getInstance().logTrace(
            TraceLogType.ShowEffectTotal,
            LiveShowEffectTraceLog(-104, "decode fail", SystemClock.elapsedRealtime() - s, if (currentBean!!.autoPlay) "enter" else "gift"), // 解析失败
        )
        return
    }

    // 每个资源加载完成后调用，全部完成后开始播放进房动画
    private fun onSvgaItemLoaded(
        item: Any?,
        index: Int,
        videoItems: MutableList<Any?>,
        enterSvgaDynamicEntity: SVGADynamicEntity,
    ) {
        // Locked on the manager, so decode and download callbacks from different threads fill
        // slots and count the latch one at a time. The callback that brings the count to zero
        // starts rendering.
        synchronized(this) {
            if (item != null) {
                try {
                    // A null item leaves its slot null, so a failed load still counts down. For
                    // example, slot 0 decoded and slot 1 failed gives [entity, null].
                    videoItems[index] = item
                } catch (_: Exception) {
                }
            }
            loadLatch.countDown()
            if (loadLatch.count == 0L) {
                if (videoItems.isEmpty()) {
                    onDecodeFailed()
                } else {
                    // Rendering is posted to the SVGA view's thread. If that view has been
                    // collected, nothing is posted.
                    svgaViewRef?.get()?.post {
                        renderEnterSvga(videoItems, enterSvgaDynamicEntity)
                    }
                }
            }
        }
    }

    /**
     * Builds the slot list for currentBean and starts the loads that fill it: slot 0 is the main
     * animation from roomId, and slot 1 is the decoration from animationName when present. The
     * latch count is set to the number of slots before any load starts, so onSvgaItemLoaded can
     * tell when all of them have reported.
     */
    private fun renderSvga() {
        val svgaUrl = currentBean!!.roomId
        if (svgaUrl != null) {
            val tag = if (currentBean!!.autoPlay) "enterAnim" else "gift"
            LiveLogHelper.getInstance().log(LiveLogType.LiveSVGALOG, LiveSVGALog(tag, svgaUrl, "start decode"))
            val videoItems = ArrayList<Any?>()
            val decorationSvgaUrl = currentBean?.animationName
            // Slot 0 exists before any load, so onSvgaItemLoaded can assign index 0.
            videoItems.add(null)
            val enterSvgaDynamicEntity = SVGADynamicEntity()
            // A priority 9 bean whose roomId is not an SVGA url skips decoding. Its file is
            // downloaded, and the url string itself becomes slot 0.
            val isHostless = currentBean?.priority == 9
            if (isHostless) {
                if (!UserDecoratorManager.instance.isSvgaUrl(svgaUrl)) {
                    loadLatch = CountDownLatch(1)
                    downloadResource(svgaUrl, videoItems, enterSvgaDynamicEntity, 0)
                    // Returning here skips both the decoration and the main decode, so such a bean
                    // has a single slot.
                    return
                }
            }
            if (!decorationSvgaUrl.isNullOrEmpty()) {
                // The latch is set to 2 below because the main decode and this decoration load
                // each count down once.
                videoItems.add(null)
                val avatarUrl = currentBean?.linkData?.avatarUrl
                if (avatarUrl != null) {
                    // Only warms Glide's cache with the avatar; the returned future is not
                    // awaited.
                    App.app?.let { app ->
                        Glide.with(app).downloadOnly().load(avatarUrl).submit()
                    }
                }
                val isSvga = UserDecoratorManager.instance.isSvgaUrl(decorationSvgaUrl)
                loadLatch = CountDownLatch(2)
                if (isSvga) {
                    SvgaParserManager.getInstance().decodeFromUrl(
                        decorationSvgaUrl,
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                // Slot 1 is reported from the callback of loadAvatarIntoEntity, so
                                // rendering also waits on that avatar step.
                                enterSvgaDynamicEntity.loadAvatarIntoEntity(
                                    currentBean?.linkData?.avatarUrl,
                                    32.dpToPixels().toInt(),
                                ) {
                                    onSvgaItemLoaded(videoItem, 1, videoItems, enterSvgaDynamicEntity)
                                }
                            }

                            override fun onError() {
                                onSvgaItemLoaded(null, 1, videoItems, enterSvgaDynamicEntity)
                            }
                        },
                    )
                } else {
                    // A decoration that is not SVGA is downloaded, and its url fills slot 1.
                    downloadResource(decorationSvgaUrl, videoItems, enterSvgaDynamicEntity, 1)
                }
            } else {
                // With no decoration, only the main decode counts down.
                loadLatch = CountDownLatch(1)
            }
            SvgaParserManager.getInstance().decodeFromUrl(
                svgaUrl,
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Hostless beans that reach here have an SVGA roomId. Their main slot also
                        // waits for the avatar step, as the decoration does.
                        if (isHostless) {
                            enterSvgaDynamicEntity.loadAvatarIntoEntity(
                                currentBean?.linkData?.avatarUrl,
                                32.dpToPixels().toInt(),
                            ) {
                                onSvgaItemLoaded(videoItem, 0, videoItems, enterSvgaDynamicEntity)
                            }
                        } else {
                            onSvgaItemLoaded(videoItem, 0, videoItems, enterSvgaDynamicEntity)
                        }
                    }

                    override fun onError() {
                        // A main-animation decode error counts its slot down as empty, so the bean
                        // fails only after any pending decoration callback has arrived.
                        onSvgaItemLoaded(null, 0, videoItems, enterSvgaDynamicEntity)
                    }
                },
            )
        }
    }

    // 非 svga 资源先下载，下载完成后以 url 作为播放资源
    fun downloadResource(
        url: String,
        videoItems: MutableList<Any?>,
        enterSvgaDynamicEntity: SVGADynamicEntity,
        index: Int,
    ) {
        // Requires App.app to be non-null. On success the url string, not the File, is stored in
        // the slot; on failure the slot stays null. Both listeners return true, so Glide notifies
        // no target afterwards.
        val app = App.app!!
        Glide.with(app).downloadOnly().load(url).listener(
            object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean,
                ): Boolean {
                    onSvgaItemLoaded(null, index, videoItems, enterSvgaDynamicEntity)
                    return true
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    onSvgaItemLoaded(url, index, videoItems, enterSvgaDynamicEntity)
                    return true
                }
            },
        ).submit()
    }

    /**
     * Last step of the SVGA path: it loads the bean's avatar bitmap and lets EnterSvgaTarget call
     * startEnterSvga with or without it. It runs on the view thread because onSvgaItemLoaded posts
     * it.
     */
    private fun renderEnterSvga(videoItems: List<Any?>, enterSvgaDynamicEntity: SVGADynamicEntity) {
        val svgaView = svgaViewRef?.get()
        ImageUtil.loadBitmap(
            svgaView?.context,
            currentBean?.linkData?.avatarUrl,
            EnterSvgaTarget(
                svgaView,
                this,
                videoItems,
                enterItemViewRef?.get(),
                hostlessEnterViewRef?.get(),
                enterSvgaDynamicEntity,
            ),
        )
    }

    /**
     * Chooses a player by animType: 9 hostless view, 3 drawable plus overlay, 5 text and avatar
     * filled into the SVGA, 4 the enter item view. Any other type with a decoded item releases
     * the queue without playing.
     */
    internal fun startEnterSvga(
        videoItems: List<Any?>,
        svgaView: SVGAImageView?,
        enterItemView: EnterItemView?,
        hostlessEnterView: HostlessEnterView?,
        avatarEntity: SVGADynamicEntity?,
        enterEntity: SVGADynamicEntity,
    ) {
        if (currentBean?.priority == 9) {
            // Slot 0 may be a decoded entity or a downloaded url, and the hostless view plays
            // either. Its listener releases the queue when the enter ends. With no item or no
            // view, the bean falls through to onDecodeFailed.
            val item = videoItems.getOrNull(0)
            if (item != null && hostlessEnterView != null) {
                hostlessEnterView.playEnter(currentBean?.linkData, item, enterEntity)
                hostlessEnterView.enterListener =
                    object : HostlessEnterView.EnterListener {
                        override fun onEnterEnd() {
                            idle = true
                        }
                    }
                return
            }
        } else {
            // Every other priority needs slot 0 to be a decoded SVGA entity. A url or null there
            // fails the bean.
            val videoEntity = videoItems.getOrNull(0) as? SVGAVideoEntity
            if (videoEntity != null) {
                // Slot 1 holds the decoration, if there is one.
                val extraItem = videoItems.getOrNull(1)
                if (currentBean!!.priority == 3) {
                    // The avatar entity is added to the drawable only when the bitmap loaded.
                    var drawable = SVGADrawable(videoEntity)
                    if (avatarEntity != null) {
                        drawable = SVGADrawable(videoEntity, avatarEntity)
                    }
                    svgaView?.setImageDrawable(drawable)
                    svgaView?.startAnimation()
                    if (extraItem != null) {
                        hostlessEnterView?.playEnter(currentBean?.linkData, extraItem, enterEntity)
                    } else {
                        enterItemView?.showEnterWithoutEffect(currentBean!!.linkData)
                    }
                } else if (currentBean!!.priority == 5) {
                    // The avatar is loaded again and filled, together with the texts, into the
                    // SVGA entity. A failed load still plays the texts without an image.
                    ImageUtil.loadBitmap(
                        svgaView?.context,
                        currentBean!!.linkData!!.avatarUrl,
                        object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?,
                            ) {
                                svgaView?.post {
                                    renderEnterSvgaByUserInfo(resource, svgaView, videoEntity, avatarEntity ?: SVGADynamicEntity())
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                svgaView?.post {
                                    renderEnterSvgaByUserInfo(null, svgaView, videoEntity, avatarEntity ?: SVGADynamicEntity())
                                }
                            }
                        },
                    )
                } else if (currentBean!!.priority == 4) {
                    // When a decoration exists, it plays in the hostless view. Otherwise the enter
                    // item view shows the effect, and a delayed post releases the queue after 1000
                    // ms.
                    if (extraItem != null) {
                        hostlessEnterView?.playEnter(currentBean!!.linkData, extraItem, enterEntity)
                    } else {
                        enterItemView?.postDelayed({ idle = true }, 1000)
                        enterItemView?.showEnterWithEffect(currentBean!!.linkData, videoEntity)
                    }
                } else {
                    idle = true
                }
                return
            }
        }
        // Reached only when no player ran: the hostless item or view was missing, or slot 0 was
        // not an SVGA entity.
        onDecodeFailed()
    }

    /**
     * Requires currentBean with giftName and linkData.nickname set. The "coming" slot gets
     * giftName fitted to 12 characters in white, and the "name" slot gets the nickname fitted to
     * 10 characters in yellow. Both are right-aligned at 24 px, and the avatar key is set only
     * when a bitmap is given.
     */
    internal fun renderEnterSvgaByUserInfo(
        bitmap: Bitmap?,
        svgaView: SVGAImageView?,
        videoEntity: SVGAVideoEntity,
        dynamicEntity: SVGADynamicEntity,
    ) {
        val textPaint = TextPaint()
        textPaint.textSize = 24f
        textPaint.textAlign = Paint.Align.RIGHT
        textPaint.setARGB(255, 255, 255, 255)
        dynamicEntity.setDynamicText(fitTextLength(currentBean!!.giftName!!, 12), textPaint, "coming")
        val namePaint = TextPaint()
        namePaint.textSize = 24f
        namePaint.textAlign = Paint.Align.RIGHT
        namePaint.setARGB(255, 255, 241, 0)
        dynamicEntity.setDynamicText(fitTextLength(currentBean!!.linkData!!.nickname!!, 10), namePaint, "name")
        if (bitmap != null) {
            dynamicEntity.setDynamicImage(bitmap, "avatar")
        }
        svgaView?.setVideoItem(videoEntity, dynamicEntity)
        svgaView?.startAnimation()
    }

    /**
     * Stores the intercept first, so the first tick of the new timer already consults it.
     */
    fun bindViews(
        svgGift: SVGAImageView,
        enterItemView: EnterItemView,
        vapView: AnimView,
        hostlessItemView: HostlessEnterView,
        svgaIntercept: SVGAIntercept?,
    ) {
        this.svgaIntercept = svgaIntercept
        bindViewsAndStart(svgGift, enterItemView, vapView, hostlessItemView)
    }

    /**
     * Same as bindViews.
     */
    fun setup(
        svgGift: SVGAImageView,
        enterItemView: EnterItemView,
        vapView: AnimView,
        hostlessItemView: HostlessEnterView,
        svgaIntercept: SVGAIntercept?,
    ) = bindViews(svgGift, enterItemView, vapView, hostlessItemView, svgaIntercept)

    /**
     * Replaces every view reference and any earlier timer. The new timer first runs after one
     * second and then about once per second. Without this call, queued beans never play.
     */
    fun bindViewsAndStart(svga: SVGAImageView, enterView: EnterItemView, vapView: AnimView, hostlessView: HostlessEnterView) {
        svgaViewRef = WeakReference(svga)
        enterItemViewRef = WeakReference(enterView)
        vapViewRef = WeakReference(vapView)
        hostlessEnterViewRef = WeakReference(hostlessView)
        timer?.cancel()
        timer = Timer()
        timer?.schedule(
            object : TimerTask() {
                override fun run() {
                    // While a bean plays or the queue is empty, the tick skips the animation step.
                    // The welcome message step below runs on every tick either way.
                    if (idle && synchronized(animatePlayQueue) { animatePlayQueue.isNotEmpty() }) {
                        // The queue is a plain LinkedList touched from the caller thread and this
                        // timer thread; every access locks on the list.
                        currentBean = synchronized(animatePlayQueue) { animatePlayQueue.pollFirst() } ?: return
                        // 开始解析和渲染
                        LogUtil.getInstance().info("SvgPlayQueueManager", "为时空：" + svgaViewRef?.get())
                        // The manager is marked busy before any loading, so later ticks cannot
                        // take a second bean while this one is still decoding.
                        idle = false
                        this@SvgPlayQueueManager.startTimeMillis = SystemClock.elapsedRealtime()
                        try {
                            // A roomId marks an SVGA bean, and a video url marks a VAP bean. Any
                            // other bean is released at once.
                            if (currentBean!!.roomId != null) {
                                // A refusal drops the bean and frees the queue for the next tick.
                                if (svgaIntercept?.canPlay(currentBean!!) == false) {
                                    idle = true
                                    return
                                }
                                renderSvga()
                            } else if (currentBean!!.animationVideo != null && currentBean!!.animationVideo!!.url != null) {
                                if (svgaIntercept?.canPlayVap(currentBean!!) == false) {
                                    idle = true
                                    return
                                }
                                if (currentBean!!.animationVideo == null) {
                                    idle = true
                                }
                                // The listener is set before the download starts. Here onFailed
                                // and onVideoDestroy release the queue, while onVideoComplete only
                                // logs.
                                vapViewRef?.get()?.setAnimListener(
                                    object : IAnimListener {
                                        override fun onVideoConfigReady(config: AnimConfig): Boolean {
                                            return true
                                        }

                                        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                                        }

                                        override fun onFailed(errorType: Int, errorMsg: String?) {
                                            LogUtil.getInstance().info("SvgPlayQueueManager", "renderVap onFailed......")
                                            idle = true
                                        }

                                        override fun onVideoComplete() {
                                            LogUtil.getInstance().info("SvgPlayQueueManager", "renderVap onVideoComplete......")
                                        }

                                        override fun onVideoStart() {
                                            LogUtil.getInstance().info("SvgPlayQueueManager", "renderVap onVideoStart......")
                                        }

                                        override fun onVideoDestroy() {
                                            LogUtil.getInstance().info("SvgPlayQueueManager", "renderVap onVideoDestroy......")
                                            idle = true
                                        }
                                    },
                                )
                                // The result goes to downloadCallBack, which either plays the file
                                // in the VAP view or releases the queue.
                                ResourceDownloadManager.download(
                                    currentBean!!.animationVideo!!.url,
                                    currentBean!!.animationVideo!!.md5,
                                    null,
                                    downloadCallBack,
                                )
                            } else {
                                idle = true
                            }
                        } catch (e: Exception) {
                            // Any exception while starting a bean releases the queue and logs a
                            // total trace carrying the exception text.
                            e.printStackTrace()
                            idle = true
                            val s = startTimeMillis
                            startTimeMillis = 0
                            LiveLogHelper.getInstance().logTrace(
                                TraceLogType.ShowEffectTotal,
                                LiveShowEffectTraceLog(-104, e.toString(), SystemClock.elapsedRealtime() - s, if (currentBean!!.autoPlay) "enter" else "gift"), // 解析失败
                            )
                        }
                    } else {
                        LogUtil
                            .getInstance()
                            .info("SvgPlayQueueManager", "正在显示动画 wating......animatePlayQueue.isNullOrEmpty()" + animatePlayQueue.isNullOrEmpty())
                    }
                    // Runs on the timer thread once per tick, so at most one welcome message is
                    // sent per tick.
                    trigerWelcomeMassage()
                }
            },
            1000,
            1000,
        )
    }


    /**
     * Takes the oldest welcome message, marks it for bottom display, and relays it to the
     * anchor-side stream when AnchorLiveRoomManager has a room, otherwise to the viewer-side
     * relay. Exceptions are caught because an uncaught exception in a TimerTask would end the
     * timer thread.
     */
    private fun trigerWelcomeMassage() {
        try {
            if (!welcomeMessageQueue.isEmpty()) {
                val chatMsg = welcomeMessageQueue.removeFirst()
                chatMsg.isShowBottom = true
                // 发送到公屏展示 (the host's own chat pad while the host is live)
                if (AnchorLiveRoomManager.instance.roomId != null) com.live.stocket_connect.LiveRoomSocketEventCenter.chatMessages.accept(chatMsg)
                else LiveRoomSocketEventCenter.chatMessageRelay.accept(chatMsg)
                LogUtil.getInstance().info("SvgPlayQueueManager", "trigerWelcomeMassage 发送欢迎消息到公屏......")
            }
        } catch (_: Exception) {
        }
    }

    class VapDownloadCallback : DownloadCallback {
        override fun onFailed(
            url: String?,
            md5: String?,
            msg: String?,
        ) {
            LogUtil.getInstance().info("VapDownloadCallback=", "url=${url},+md5=${md5},+msg=${msg}")
        }

        override fun onSuccess(
            url: String?,
            md5: String?,
            file: File,
        ) {
            LogUtil.getInstance().info("VapDownloadCallback=", "url=${url},+md5=${md5},+file=${file.absolutePath}")
            throw NullPointerException()
        }
    }

}
