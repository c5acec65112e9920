/*
 * Shows a round avatar with a decorator frame (svImageView) drawn around it. The avatar comes from
 * a drawable, a resource or a URL loaded by Glide, with a default head picked by gender as
 * placeholder and error image. Assigning userId looks up the user's type 1 decorator in
 * UserDecoratorManager. If that URL equals the frame's tag, the loaded SVGA is just restarted.
 * Otherwise the frame is hidden and the manager is asked again; its callback decodes an SVGA or
 * loads an image, and drops results for any user other than the current one.
 */
package com.fensara.live.biz.live.widget

import androidx.annotation.ColorRes
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.RequestOptions
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.galderen.base.FLog
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.decorator.UserDecoratorManager
import com.fensara.live.databinding.MetuWidgetUserMultiAvaterBinding
import com.fensara.live.utils.LogUtil
import java.lang.ref.WeakReference
import java.net.URL

class MutilAvaterWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val binding: MetuWidgetUserMultiAvaterBinding
    /**
     * White until replaced by the layout attribute, setBorderColor or useDefaultStyle;
     * drawableStateChanged resolves it against the current state.
     */
    var avaterBorderColor: ColorStateList = ColorStateList.valueOf(resources.getColor(R.color.white, null))
    var userId: String? = null
        /**
         * The JVM setter is renamed because a setter named setUserId(String?) would clash with the
         * explicit setUserId function below.
         */
        @JvmName("assignUserId")
        set(value) {
            field = value
            value?.let {
                val cached = UserDecoratorManager.instance
                // animate decides both which cached URL is compared and which URL the manager is
                // asked for: the full source when true, the thumbnail when false.
                val animate = animate
                // Url of the first cached decorator (type 1) of this user, if any
                val sourceUrl =
                    if (cached.decoratorCache.containsKey(cached.buildCacheKey(it, 1)) &&
                        cached.decoratorCache[cached.buildCacheKey(it, 1)] != null
                    ) {
                        val item = cached.decoratorCache[cached.buildCacheKey(it, 1)]!![0]
                        if (animate) item.sourceUrl else item.thumbnailUrl
                    } else {
                        null
                    }
                // The tag is only set by SvgaParserCallback.onComplete, to the URL of a decoded
                // SVGA, so a match means that same SVGA is already in the view and only needs
                // restarting, with no new request.
                if (sourceUrl != null && binding.svImageView.tag != null) {
                    if (sourceUrl == binding.svImageView.tag) {
                        LogUtil.getInstance().error("MutilAvaterWidget", "no change return")
                        binding.svImageView.visibility = View.VISIBLE
                        binding.svImageView.requestFocus()
                        binding.svImageView.requestLayout()
                        binding.svImageView.startAnimation()
                        return
                    }
                    updateVisibility()
                }
                // Hides or blanks the frame before the request so the previous user's frame does
                // not stay on screen while the new one loads.
                updateVisibility()
                // The result comes back through getUserDecoratorCallBack, which checks that userId
                // has not changed meanwhile.
                cached.getUserDecorator(
                    it,
                    1,
                    animate,
                    getUserDecoratorCallBack
                )
            }
        }
    /**
     * A null value only stores null; the image already shown stays.
     */
    var drawable: Drawable? = null
        set(value) {
            field = value
            value?.let {
                binding.avatar.setImageDrawable(it)
            }
        }
    var drawableId: Int? = null
        set(value) {
            field = value
            value?.let {
                binding.avatar.setImageResource(it)
            }
        }
    var avatarUrl: String? = null
        /**
         * Renamed for the same reason as userId: setAvatarUrl below would clash with the generated
         * setter.
         */
        @JvmName("assignAvatarUrl")
        set(value) {
            field = value
            value?.let {
                // Gender 2 picks the female head; any other value, null included, picks the male
                // head.
                val mInsight = DrawableMachine.loadBitmapDrawable(
                    if (defaultHeadGender == 2) "_head_nor_famale_140x140.png" else "_head_nor_male_360x360.png"
                )
                // No load is started for an Activity that is destroyed or finishing, and the
                // avatar keeps its current image.
                if (context is Activity) {
                    val activity = context as Activity
                    if (activity.isDestroyed) {
                        return
                    }
                    if (activity.isFinishing) {
                        return
                    }
                }
                GlideApp.withContext(context).load(value)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(mInsight)  //加载中
                    .error(mInsight)        //加载失败
                    .into(binding.avatar)
            }
        }
    /**
     * Sets the border colour directly; the next drawableStateChanged overwrites it from
     * avaterBorderColor.
     */
    var borderColor: Int? = null
        set(value) {
            field = value
            value?.let {
                binding.avatar.setBorderColor(value)
            }
        }
    /**
     * Holds the latest parse callback strongly; the callback itself keeps only a weak reference to
     * the view.
     */
    var svgaCallback: SvgaParserCallback? = null
    var svgaParser: SVGAParser = SVGAParser.shareParser()
    var listener: OnUserClickListener? = null
    var animate: Boolean = true
    /**
     * Setting the property does not refresh the frame; setNeedPlaceholdDecorator does both, which
     * is why this setter's JVM name is changed.
     */
    @set:JvmName("setNeedPlaceholdDecoratorValue")
    var needPlaceholdDecorator: Boolean = false
    /**
     * Read from the layout attributes in pixels; setAvatarSize replaces both avatar values.
     */
    var avaterWidth: Float = 0F
    var avaterHeight: Float = 0F
    var decoratorWidth: Float = 0F
    var decoratorHeight: Float = 0F
    var avaterBorderWidth: Float = 0F
    var getUserDecoratorCallBack: UserDecoratorManager.GetDecoratorCallBack =
        object : UserDecoratorManager.GetDecoratorCallBack {

            override fun onSuccess2(decoratorItem: DecoratorItem, isSvgaRes: Boolean) {
                // A result for a user other than the current one is stale: it only resets the
                // frame, so a late reply cannot put the wrong frame on a reused view.
                if (decoratorItem.userId != userId) {
                    updateVisibility()
                    return
                }
                // For SVGA the frame stays hidden until SvgaParserCallback shows it after a
                // successful decode, and that callback also records the URL as the tag.
                if (isSvgaRes) {
                    decoratorItem.sourceUrl?.let {
                        svgaCallback = SvgaParserCallback(binding.svImageView, it)
                        svgaParser.decodeFromURL(
                            URL(it),
                            svgaCallback,
                            null
                        )
                    }
                } else {
                    // An image decorator is shown at once and loaded circle cropped; no tag is
                    // set, so a later userId assignment always requests it again.
                    binding.svImageView.visibility = View.VISIBLE
                    val sourceUrl =
                        if (animate) decoratorItem.sourceUrl else decoratorItem.thumbnailUrl
                    sourceUrl?.let {
                        if (context is Activity) {
                            val activity = context as Activity
                            if (activity.isDestroyed) {
                                return
                            }
                            if (activity.isFinishing) {
                                return
                            }
                        }
                        GlideApp.withContext(context).load(it)
                            .apply(
                                RequestOptions.circleCropTransform()
                            )
                            .into(binding.svImageView)
                    }
                }
            }

            override fun onError2(userId: String) {
                FLog.level(TAG, "onError")
                // An error for an earlier user leaves the current user's frame untouched.
                if (userId == this@MutilAvaterWidget.userId) {
                    updateVisibility()
                }
            }
        }

    interface OnUserClickListener {

    }

    /**
     * A frame that is GONE is skipped, but an INVISIBLE placeholder frame still goes through the
     * checks.
     */
    fun pauseSvga() {
        if (binding.svImageView.visibility == View.GONE) {
            return
        }
        if (binding.svImageView.isAnimating) {
            // Passing false stops without clearing the frame, and then the view's own callback is
            // told about the pause.
            binding.svImageView.stopAnimation(false)
            binding.svImageView.callback?.onPause()
        }
    }

    fun resumeSvga() {
        if (binding.svImageView.visibility == View.GONE) {
            return
        }
        // Starting only when not already animating keeps a running animation from being restarted
        // from its first frame.
        if (!binding.svImageView.isAnimating) {
            binding.svImageView.startAnimation()
        }
    }

    /**
     * Inflates the layout, reads the styled attributes and sizes both views; the frame is hidden
     * before any decorator has been requested.
     */
    init {
        binding = MetuWidgetUserMultiAvaterBinding.inflate(LayoutInflater.from(getContext()), this, true)
        animate = true
        attrs?.let { safeAttrs ->
            val typedArray = safeAttrs.let {
                context.obtainStyledAttributes(
                    it, com.fensara.live.R.styleable.MutilAvaterWidget
                )
            }
            // The indices follow the order of the MutilAvaterWidget styleable. The 32 and 46
            // defaults are returned as they are, so they count as pixels.
            avaterWidth = typedArray.getDimension(3, 32f)
            avaterHeight = typedArray.getDimension(2, 32f)
            decoratorWidth = typedArray.getDimension(5, 46f)
            decoratorHeight = typedArray.getDimension(4, 46f)
            avaterBorderColor =
                typedArray.getColorStateList(0)
                    ?: ColorStateList.valueOf(resources.getColor(R.color.white, null))
            avaterBorderWidth = typedArray.getDimension(1, 0f)
            needPlaceholdDecorator = typedArray.getBoolean(6, false)
            typedArray.recycle()
        }
        // Without attrs the width stays 0, so the avatar has no size until setAvatarSize is
        // called.
        binding.avatar.layoutParams.width = avaterWidth.toInt()
        binding.avatar.layoutParams.height = avaterHeight.toInt()
        binding.svImageView.layoutParams.width = (avaterWidth * 1.38).toInt()
        // The frame is square and both sides come from the avatar width: a 40 px avatar gives 40 ×
        // 1.38 = 55.2, truncated to 55 px.
        binding.svImageView.layoutParams.height = (avaterWidth * 1.38).toInt()
        updateVisibility()
        // A border is applied only when the attribute gives a non-zero width.
        if (avaterBorderWidth != 0f) {
            binding.avatar.borderColor = avaterBorderColor.getColorForState(drawableState, 0)
            binding.avatar.borderWidth = avaterBorderWidth
        }
    }

    /**
     * 1 male, 2 female: picks the default head shown while the avatar loads or when it fails.
     */
    private var defaultHeadGender: Int? = null

    /**
     * Only read when avatarUrl is assigned, so it must be set before the URL to affect that load.
     */
    fun setGender(gender: Int?) {
        defaultHeadGender = gender
    }

    /**
     * Sizes the avatar and its decorator frame as the avatar width attribute does, in pixels.
     */
    fun setAvatarSize(size: Float) {
        avaterWidth = size
        avaterHeight = size
        binding.avatar.layoutParams.width = size.toInt()
        binding.avatar.layoutParams.height = size.toInt()
        // Same 1.38 ratio as init, e.g. size 40 gives a 55 px frame, followed by requestLayout so
        // the new sizes take effect.
        binding.svImageView.layoutParams.width = (size * 1.38).toInt()
        binding.svImageView.layoutParams.height = (size * 1.38).toInt()
        requestLayout()
    }

    fun setNeedPlaceholdDecorator(need: Boolean) {
        // Unlike assigning the property, this also refreshes the frame's visibility at once.
        needPlaceholdDecorator = need
        updateVisibility()
    }

    /**
     * The border colour the layout attribute gives by default, for a widget built without attrs.
     */
    fun useDefaultStyle() {
        // Only stores the list; the avatar's border changes on the next drawableStateChanged.
        avaterBorderColor = ColorStateList.valueOf(resources.getColor(R.color.white, null))
    }

    fun setBorderColor(@ColorRes colorRes: Int) {
        avaterBorderColor = ColorStateList.valueOf(resources.getColor(colorRes, null))
        // The resource is resolved now and applied for the view's current drawable state right
        // away.
        binding.avatar.borderColor = avaterBorderColor.getColorForState(drawableState, 0)
    }

    fun setBorderWidth(width: Float) {
        avaterBorderWidth = width
        binding.avatar.borderWidth = width
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun setAvatarUrl(avatarUrl: String?) {
        this.avatarUrl = avatarUrl
    }

    /**
     * Drops the decorator frame of the previous user before the view shows another one.
     */
    fun reset() {
        binding.svImageView.stopAnimation()
        // Clearing the tag stops the next userId assignment from taking the no-change shortcut, so
        // a new request is always made.
        binding.svImageView.tag = null
        updateVisibility()
    }

    fun updateVisibility() {
        // INVISIBLE keeps the frame's space so the layout does not move when a decorator arrives,
        // while GONE collapses it.
        if (needPlaceholdDecorator) {
            binding.svImageView.visibility = View.INVISIBLE
        } else {
            binding.svImageView.visibility = View.GONE
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Runs on every state change, for example when pressed, and picks the matching colour from
        // avaterBorderColor, with 0 for unmatched states.
        binding.avatar.borderColor = avaterBorderColor.getColorForState(
            drawableState,
            0
        )
    }

    companion object {
        private const val TAG = "MutilAvaterWidget"
    }

    class SvgaParserCallback(view: SVGAImageView, tag: String) : SVGAParser.ParseCompletion {
        /**
         * Weak, so a pending decode does not keep the view alive; each get() may return null, and
         * then that step is skipped.
         */
        private val viewRef: WeakReference<SVGAImageView> = WeakReference(view)
        private val tag: String = tag
        override fun onComplete(videoItem: SVGAVideoEntity) {
            viewRef.get()?.visibility = View.VISIBLE
            viewRef.get()?.setVideoItem(videoItem)
            viewRef.get()?.startAnimation()
            // The tag is set only after the SVGA is playing, which enables the shortcut in the
            // userId setter.
            viewRef.get()?.tag = tag
        }

        override fun onError() {
            viewRef.get()?.visibility = View.GONE
            viewRef.get()?.tag = null
        }

    }
}
