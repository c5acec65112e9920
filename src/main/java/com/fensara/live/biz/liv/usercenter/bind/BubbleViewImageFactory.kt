/*
 * Builds an ImageView that shows the icon_bind_2 nine-patch, for callers that take a (Context) ->
 * ImageView factory.
 */
package com.fensara.live.biz.liv.usercenter.bind

import android.content.Context
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import com.fensara.live.R

internal object BubbleViewImageFactory : (Context) -> ImageView {

    override fun invoke(ctx: Context): ImageView {
        return ImageView(ctx).also {
            // The cast throws ClassCastException if that drawable is not a nine-patch; FIT_XY
            // below stretches it to the view's bounds.
            it.setImageDrawable(
                ctx.getDrawable(R.drawable.icon_bind_2) as NinePatchDrawable
            )
            it.scaleType = ImageView.ScaleType.FIT_XY
        }
    }
}
