/*
 * Data-binding adapters and Kotlin helpers for animated show and hide, image loading, visibility,
 * debounced clicks, start drawables and follow buttons. Image binding runs bindImageFromUrl,
 * optionally deferred through BindImageTask, then loadImage, which picks the URL, may append a
 * resize suffix through ImageUrlProcessor, and hands off to ImageTools.loadImage.
 * animateVisibility keeps a view tag under R.id.animation_going_to_gone between calls, so a
 * fade-out in progress is not restarted and can be reversed by a show. Most of the remaining
 * functions are alternate names that forward to setVisibleOrGone, bindDebouncedClick,
 * setStartDrawable or FollowButton.setFollow.
 */
package com.fensara.live.base.bindingadapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.mingu.live.R
import com.galderen.base.widget.DebouncedOnClickListener
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.base.image.ImageTools
import com.fensara.live.base.image.ImageUrlProcessor
import com.fensara.live.base.image.entity.Image
import com.live.widget.FollowButton
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Showing fades alpha from 0 to 1; hiding fades alpha from 1 to 0 and only then sets GONE, so the
 * view stays VISIBLE during the fade-out.
 */
@BindingAdapter("animatedVisibility")
fun animateVisibility(view: View, visibility: Boolean){
    val visiblityInt = if(visibility) View.VISIBLE else View.GONE
    // Also runs when showing a view that is still VISIBLE but tagged as fading out, so a pending
    // hide can be reversed.
    if(view.visibility != (visiblityInt) || (visibility && view.getTag(R.id.animation_going_to_gone) != null)){
        var animator: ViewPropertyAnimator? = null;
        var listener: AnimatorListenerAdapter? = null;
        if (visibility) {
            // The old animation is stopped before the state is reset, so the fade-in starts from
            // alpha 0.
            view.animate().cancel()
            view.setTag(R.id.animation_going_to_gone, null)
            view.visibility = View.VISIBLE
            view.alpha = 0f
            animator = view.animate().alpha(1f)
            listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.alpha = 1f
                }
            }
        } else {
            val goingToGone = view.getTag(R.id.animation_going_to_gone)
            // A hide already in progress is left to finish, so repeated hides do not restart the
            // fade.
            if ("going_to_gone".equals(goingToGone as? String, ignoreCase = true)) {
                return
            }
            view.animate().cancel()
            // The tag marks the fade-out as pending; the end listener clears it.
            view.setTag(R.id.animation_going_to_gone, "going_to_gone")
            animator = view.animate().alpha(0f)
            listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Full alpha is restored together with GONE, so a later plain visibility
                    // change shows the view opaque.
                    view.alpha = 1f
                    view.visibility = View.GONE
                    view.setTag(R.id.animation_going_to_gone, null)
                }
            }
        }
        animator.setListener(listener)
    }
}

/**
 * Shows res at once, then loads url or image. With keepOriginal, the load uses the given sizes
 * with no resizing. Otherwise the size comes from the arguments, then from the measured view, and
 * the load is deferred when neither is available.
 */
@BindingAdapter("src")
fun bindImageFromUrl(
        imageView: ImageView, url: String?,
        placeholder: Drawable?, errorDrawable: Drawable?,
        @DrawableRes res: Int, transformation: Transformation<Bitmap>?,
        keepOriginal: Boolean, processParams: String?,
        crossFade: Boolean?,
        @DrawableRes placeholderResId: Int?,
        @DrawableRes errorResId: Int?, image: Image?,
        width: Float, height: Float
) {
    // A non-zero resource is shown immediately and stays if there is nothing to load.
    if (res != 0) {
        imageView.setImageResource(res)
    }
    // Null or empty url with no Image means no network load; only res, if any, is shown.
    if ((url == null || url.isEmpty()) && image == null) {
        return
    }
    var width = width
    var height = height
    if (keepOriginal) {
        loadImage(imageView, image, url, width, height, keepOriginal,
                processParams, placeholder, errorDrawable,
                transformation, crossFade, placeholderResId, errorResId
        )
    } else {
        // Argument sizes are used only when both are positive; for example, 100×0 falls back to
        // the measured size.
        if (!(width > 0f && height > 0f)) {
            if (imageView.measuredWidth > 0 && imageView.measuredHeight > 0) {
                width = imageView.measuredWidth.toFloat()
                height = imageView.measuredHeight.toFloat()
            } else {
                // The deferred task drops the width and height arguments and reads the measured
                // size when it runs.
                AndroidSchedulers.mainThread().scheduleDirect(
                    BindImageTask(
                        imageView, image, url, keepOriginal,
                        processParams, placeholder, errorDrawable,
                        transformation, crossFade, placeholderResId, errorResId
                    )
                )
                return
            }
        }
        loadImage(imageView, image, url, width, height, keepOriginal,
                  processParams, placeholder, errorDrawable,
                  transformation, crossFade, placeholderResId, errorResId
        )
    }
}

/**
 * An Image with a non-empty url takes precedence over fallbackUrl, and its own dimensions give
 * aspectRatio; otherwise aspectRatio stays 0.
 */
fun loadImage(imageView: ImageView,
                      image: Image?, fallbackUrl: String?,
                      width: Float, height: Float, keepOriginal: Boolean,
                      processParams: String?,
                      placeholder: Drawable?, errorDrawable: Drawable?,
                      transformation: Transformation<Bitmap>?,
                      crossFade: Boolean?,
                      @DrawableRes placeholderResId: Int?,
                      @DrawableRes errorResId: Int?) {
    var url: String?
    var aspectRatio = 0f
    if (image != null && image.url.isNotEmpty()) {
        url = image.url
        if (image.width > 0 && image.height > 0) {
            // For example, an 800×400 image gives 2.0.
            aspectRatio = (image.width / image.height.toFloat())
        }
    } else {
        url = fallbackUrl
    }
    if(!url.isNullOrEmpty()){
        // 如果不使用原图，也就是需要改变大小的，走到这里
        if (!keepOriginal) {
            // 先判断processParams是否存在，如果存在，就按照processParams拼接
            if (!processParams.isNullOrEmpty()) {
                url = ImageUrlProcessor.getInstance().appendSuffixIfWhitelisted(url, processParams)
            }
            // 如果 processParams 不存在，就按照width和height拼接
            else if (width > 0f && height > 0f) {
                // The larger relative dimension picks the side. With aspectRatio 2.0 and a 300×200
                // box (1.5), the suffix ends "300.0x". When aspectRatio is 0 it ends "x200.0".
                // Floats print with ".0".
                val qualityAndFormat = String.format(";,90,webp;3,%s",
                    (if ((aspectRatio > width / height.toFloat())) "$width" + "x" else "x" + "$height"))
                url = ImageUrlProcessor.getInstance().appendSuffixIfWhitelisted(url, qualityAndFormat)
            }
        }
        // CircleImageView targets are passed on as circular.
        val isCircle = imageView is CircleImageView
        // 开始上图逻辑
        ImageTools.loadImage(imageView, url!!, placeholder, errorDrawable,
                             DecodeFormat.DEFAULT, transformation, isCircle, crossFade,
                             placeholderResId, errorResId)
    }
}

/**
 * The placeholder is looked up by name. keepOriginal is true, so there is no resizing and no wait
 * for measurement.
 */
@BindingAdapter(value = ["imageUrl", "placeHolder"])
fun bindImageByName(imageView: ImageView, url: String?, name: String?){
    val drawable = DrawableMachine.loadBitmapDrawable(name)
    bindImageFromUrl(
            imageView, url, drawable, null,
            0, null, true,
            null, false,
            0, 0,
            null, 0f, 0f
    )
}

/**
 * Overrides android:visibility for Boolean values: false gives GONE, never INVISIBLE.
 */
@BindingAdapter("android:visibility")
fun setVisibleOrGone(view: View, visibleOrGone: Boolean){
    view.visibility = if(visibleOrGone) View.VISIBLE else View.GONE
}

/**
 * Every android:onClick binding that resolves here is wrapped in DebouncedOnClickListener.
 */
@BindingAdapter("android:onClick")
fun bindDebouncedClick(view: View, aOnClickListener: View.OnClickListener){
    view.setOnClickListener(DebouncedOnClickListener(aOnClickListener))
}

/*
 * 以下为调用方使用的其他名称
 */

@JvmName("setVisibleOrGoneOf")
fun View.setVisibleOrGone(visible: Boolean) = setVisibleOrGone(this, visible)
fun View.setVisible(visible: Boolean) = setVisibleOrGone(this, visible)
/**
 * These JvmName renames are needed because an extension View.f(Boolean) and a top-level f(View,
 * Boolean) in one file compile to the same JVM signature.
 */
@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = setVisibleOrGone(view, visible)
@JvmName("setViewVisibleOf")
fun setViewVisible(view: View, visible: Boolean) = setVisibleOrGone(view, visible)
fun View.setViewVisible(visible: Boolean) = setVisibleOrGone(this, visible)
fun View.visibleOrGone(visible: Boolean) = setVisibleOrGone(this, visible)
fun View.setVisibleIf(visible: Boolean) = setVisibleOrGone(this, visible)
fun View.showIf(visible: Boolean) = setVisibleOrGone(this, visible)
fun View.setOfficialVisible(visible: Boolean) = setVisibleOrGone(this, visible)
fun View.setContainsVisibility(visible: Boolean) = setVisibleOrGone(this, visible)
fun View.setNewUserBadge(visible: Boolean) = setVisibleOrGone(this, visible)
fun View.bindVisibility(visible: Boolean) = setVisibleOrGone(this, visible)
fun View.setLayerVisibility(visible: Boolean) = setVisibleOrGone(this, visible)
/**
 * Toggles visibility, not the enabled state.
 */
fun View.bindBannerEnabled(enabled: Boolean) = setVisibleOrGone(this, enabled)
fun setVisibilityKt(view: View, visible: Boolean) = setVisibleOrGone(view, visible)
/**
 * Reads true only for VISIBLE, so INVISIBLE reads false. The renamed setter avoids a clash with
 * setVisibleOrGone(View, Boolean).
 */
@set:JvmName("setVisibleOrGoneProperty")
var View.isVisibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisibleOrGone(this, value)

fun View.setSelectedState(selected: Boolean) {
    isSelected = selected
}

/**
 * 设置开头的图标，宽高为 size
 */
fun TextView.setStartDrawable(drawable: Drawable?, size: Number) {
    // Bounds form a size×size square. Number.toInt truncates, so 24.7 gives 24. A null drawable
    // clears the start slot.
    drawable?.setBounds(0, 0, size.toInt(), size.toInt())
    setCompoundDrawablesRelative(drawable, null, null, null)
}
fun TextView.setDrawableStart(drawable: Drawable?, size: Number) = setStartDrawable(drawable, size)
/**
 * Sets the start drawable, not the background.
 */
fun TextView.setRoundedBackground(drawable: Drawable?, size: Number) = setStartDrawable(drawable, size)

fun setDrawableBackground(view: View, @ColorInt color: Int?, drawable: Drawable?, radius: Float?) {
    view.background = drawable
}

/**
 * All four names forward to the debounced click binding.
 */
fun bindOnClick(view: View, aOnClickListener: View.OnClickListener) = bindDebouncedClick(view, aOnClickListener)
fun setOnClick(view: View, aOnClickListener: View.OnClickListener) = bindDebouncedClick(view, aOnClickListener)
fun setSingleClick(view: View, aOnClickListener: View.OnClickListener) = bindDebouncedClick(view, aOnClickListener)
fun setClickListener(view: View, aOnClickListener: View.OnClickListener) = bindDebouncedClick(view, aOnClickListener)

/**
 * 按地址加载图片，placeholder 作占位
 */
fun loadImage(imageView: ImageView, url: String?, placeholder: Drawable?, crossFade: Boolean?) =
    bindImageFromUrl(imageView, url, placeholder, null, 0, null, true, null, crossFade, 0, 0, null, 0f, 0f)

// 关注按钮
fun setBtnChecked(button: FollowButton, follow: Boolean) = button.setFollow(follow)
fun bindFollowStatus(button: FollowButton, follow: Boolean) = button.setFollow(follow)
/**
 * Assigns the userId property only; the follow state is set separately through setFollow.
 */
fun setUserId(button: FollowButton, userId: String?) {
    button.userId = userId
}
fun bindFollowUserId(button: FollowButton, userId: String?) = setUserId(button, userId)
