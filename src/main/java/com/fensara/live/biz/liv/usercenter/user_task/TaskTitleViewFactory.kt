/*
 * Creates an ImageView that shows the task title background nine-patch, stretched to fill the
 * view's bounds.
 */
package com.fensara.live.biz.liv.usercenter.user_task

import android.content.Context
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import com.fensara.live.R

private object TaskTitleViewFactory: Function1<Context, ImageView> {
    override fun invoke(ctx: Context): ImageView = ImageView(ctx).apply {
        // The cast throws if the resource is not a nine-patch. Context.getDrawable needs API 21.
        val ninePatchDrawable = ctx.getDrawable(R.drawable.icon_task_title_bg) as NinePatchDrawable
        setImageDrawable(ninePatchDrawable)
        // FIT_XY scales the drawable to the view's size. Only the nine-patch's stretchable regions
        // grow.
        scaleType = ImageView.ScaleType.FIT_XY
    }
}
