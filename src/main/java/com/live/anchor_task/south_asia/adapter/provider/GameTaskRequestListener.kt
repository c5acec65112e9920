/*
 * Glide request listener that, once a resource is ready, casts it to a nullable Drawable and posts
 * it to the holder's rule image on the Android main thread through RxAndroid's scheduler.
 */
package com.live.anchor_task.south_asia.adapter.provider

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mingu.live.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.android.schedulers.AndroidSchedulers

class GameTaskRequestListener(private val helper: BaseViewHolder? = null) : RequestListener<Any> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any>,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val drawable = resource as Drawable?
        // Apply the loaded drawable on the main thread
        AndroidSchedulers.mainThread().scheduleDirect {
            helper?.getView<ImageView>(R.id.iv_rule)?.setImageDrawable(drawable)
        }
        // Returning false from both callbacks lets Glide go on to update the target as usual.
        return false
    }
}
