/*
 * A Runnable that stores every argument of one image bind and, when run, calls loadImage with the
 * view's current measured size. bindImageFromUrl posts it to the main thread when the view has no
 * measured size yet, so the load runs later, after the view has had a chance to be measured. Width
 * and height passed to the binding are not kept; only the measured size is used.
 */
package com.fensara.live.base.bindingadapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.Transformation
import com.fensara.live.base.image.entity.Image

class BindImageTask(
    val imageView: ImageView,
    val image: Image?,
    val url: String?,
    val keepOriginal: Boolean,
    val processParams: String?,
    val placeholder: Drawable?,
    val errorDrawable: Drawable?,
    val transformation: Transformation<Bitmap>?,
    val crossFade: Boolean?,
    @DrawableRes
    val placeholderResId: Int?,
    @DrawableRes
    val errorResId: Int?)  : Runnable {

    /**
     * If the view is still unmeasured, both sizes are 0, so loadImage adds no size suffix.
     */
    override fun run() {
        // Dimensions come from the measured width and height of the view.
        loadImage(
            imageView, image, url,
            imageView.measuredWidth.toFloat(),
            imageView.measuredHeight.toFloat(),
            keepOriginal, processParams,
            placeholder, errorDrawable,
            transformation, crossFade, placeholderResId, errorResId
        )
    }
}
