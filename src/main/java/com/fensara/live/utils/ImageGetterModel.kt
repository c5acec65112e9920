/*
 * Every image in rendered HTML text becomes the same diamond icon, whatever its source.
 */
package com.fensara.live.utils

import android.graphics.drawable.Drawable
import android.text.Html
import androidx.core.content.ContextCompat
import com.fensara.live.App
import com.fensara.live.R

class ImageGetterModel :Html.ImageGetter{

    override fun getDrawable(source: String?): Drawable? {
        val drawable = ContextCompat.getDrawable(App.instance!!, R.drawable.ic_live_diamonds)
        // The bounds are needed because a drawable with empty bounds draws nothing inside the
        // text.
        drawable?.setBounds(0, 0, 10.dpToPx().toInt(), 10.dpToPx().toInt())
        return drawable
    }
}
