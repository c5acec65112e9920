package com.fensara.live.widget.photoview

import android.content.Context
import android.util.AttributeSet
import it.sephiroth.android.library.imagezoom.ImageViewTouch

/**
 * Full-screen photo view: pinch and double-tap zoom come from the image-zoom library.
 */
open class PhotoView(context: Context, attrs: AttributeSet?) : ImageViewTouch(context, attrs)
