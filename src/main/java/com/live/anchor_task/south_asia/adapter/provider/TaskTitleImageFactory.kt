/*
 * Stateless singleton that builds an ImageView showing the nine-patch title background, scaled
 * with FIT_XY. The cast throws if that resource is not a NinePatchDrawable.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.content.Context
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import com.mingu.live.R

internal object TaskTitleImageFactory : Function1<Context, ImageView> {
    override fun invoke(ctx: Context): ImageView {
        val view = ImageView(ctx)
        view.setImageDrawable(
            ctx.getDrawable(
                R.drawable.icon_pk_task_title_bg
            ) as NinePatchDrawable
        )
        view.scaleType = ImageView.ScaleType.FIT_XY
        return view
    }
}
