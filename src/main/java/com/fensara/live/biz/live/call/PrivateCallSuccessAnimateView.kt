/*
 * Plays a one-shot SVGA match animation with two circular avatar images swapped into it.
 * showAnimate makes the view visible, creates a two-count latch and starts two avatar loads. Each
 * load counts the latch down on success or failure and stores its bitmap, and a callback that
 * finds the count at zero parses the asset and plays it. A missing URL loads a gender-based
 * placeholder instead. When playback finishes, the view hides itself and calls svgaCallback.
 */
package com.fensara.live.biz.live.call

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.fensara.live.App
import com.fensara.live.base.bindingadapter.visibleOrGone
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.utils.findActivity
import java.util.concurrent.CountDownLatch

/**
 * 私聊配对成功 SVGA 动画
 */
class PrivateCallSuccessAnimateView(context: Context) : SVGAImageView(context) {

    /**
     * Created anew in showAnimate, which must run before any load or playIfLoaded reads it, since
     * lateinit throws when read unset.
     */
    private lateinit var latch: CountDownLatch
    /**
     * A null bitmap means its load failed; playIfLoaded then sets no image for that key.
     */
    private var avatar1Bitmap: Bitmap? = null
    private var avatar2Bitmap: Bitmap? = null
    /**
     * Invoked after playback finishes, not when parsing fails.
     */
    var svgaCallback: (() -> Unit)? = null

    init {
        // Registered once at construction; only onFinished acts.
        super.setCallback(object : SVGACallback {
            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onFinished() {
                visibleOrGone(false)
                svgaCallback?.invoke()
            }

            override fun onPause() {
            }
        })
    }

    /**
     * 加载头像图像
     */
    private fun loadAvatar(
        url: String?,
        gender: Int?,
        preload: Boolean,
        callback: (bitmap: Bitmap?) -> Unit,
    ) {
        // A null or empty URL falls back to a bundled placeholder: gender null or 1 picks the male
        // image, any other value such as 2 the female one.
        if (url.isNullOrEmpty()) {
            val res = if (gender == null || gender == 1) {
                "_head_nor_male_140x140.png"
            } else {
                "_head_nor_famale_140x140.png"
            }
            // The placeholder is not disk-cached and is cropped to a circle sized to 198 pixels.
            GlideApp.with(context)
                .asBitmap()
                .load(DrawableMachine.loadBitmapDrawable(res))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions().circleCrop().override(198))
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Counts down on failure too, so the other load can still bring the latch
                        // to zero and play with this slot null.
                        latch.countDown()
                        callback(null)
                        // Returning true tells Glide the listener handled the outcome, so the
                        // target is not notified.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        val bitmap: Bitmap? = resource
                        latch.countDown()
                        callback(bitmap)
                        return true
                    }
                }).submit()
        } else {
            // Warms the cache through the application context, which is independent of this view's
            // lifetime.
            if (preload) {
                App.instance?.let {
                    GlideApp.with(it)
                        .asBitmap()
                        .load(OssGlideUrl(url))
                        .submit()
                }
            }
            // Skips loading for a destroyed host activity, where Glide rejects new requests.
            val activity = findActivity(context)
            if (activity != null && activity.isDestroyed) {
                return
            }
            // With preload true this request reads only from cache, so an image the warm-up fetch
            // has not stored yet fails and reaches the callback as null.
            GlideApp.with(context)
                .asBitmap()
                .load(OssGlideUrl(url))
                .apply(RequestOptions().circleCrop().override(198).onlyRetrieveFromCache(preload))
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        latch.countDown()
                        callback(null)
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        val bitmap: Bitmap? = resource
                        latch.countDown()
                        callback(bitmap)
                        return true
                    }
                }).submit()
        }
    }

    private fun playIfLoaded() {
        // Proceeds only after both loads have counted down; the earlier callback finds count 1 and
        // does nothing.
        if (latch.count == 0L) {
            SVGAParser.shareParser().decodeFromAssets(
                "iblink_live_private_call_match.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(entity: SVGAVideoEntity) {
                        val dynamicEntity = SVGADynamicEntity()
                        // 设置头像图像
                        avatar1Bitmap?.let {
                            // Keys must match image names inside the SVGA asset for the avatar to
                            // replace them.
                            dynamicEntity.setDynamicImage(it, "Img_01")
                        }
                        avatar2Bitmap?.let {
                            dynamicEntity.setDynamicImage(it, "Img_02")
                        }
                        // 将图像填充到实体并播放动画
                        setVideoItem(entity, dynamicEntity)
                        visibility = VISIBLE
                        // One loop, so onFinished fires after a single pass and hides the view.
                        loops = 1
                        startAnimation()
                    }

                    // A parsing failure hides the view without invoking svgaCallback.
                    override fun onError() {
                        visibility = GONE
                    }
                })
        }
    }

    companion object {

        const val defaultIndex = 0
    }

    /**
     * 播放 SVGA
     *
     * @param avatar1 第一个头像
     * @param avatar1Gender 第一个头像性别
     * @param avatar2 第二个头像
     * @param avatar2Gender 第二个头像性别
     * @param preload 是否预加载
     */
    fun showAnimate(
        avatar1: String?,
        avatar1Gender: Int?,
        avatar2: String?,
        avatar2Gender: Int?,
        preload: Boolean,
    ) {
        visibleOrGone(true)
        // A fresh latch on each call, with two counts, one per avatar load.
        latch = CountDownLatch(2)
        loadAvatar(avatar1, avatar1Gender, preload) {
            avatar1Bitmap = it
            playIfLoaded()
        }
        loadAvatar(avatar2, avatar2Gender, preload) {
            avatar2Bitmap = it
            playIfLoaded()
        }
    }
}
