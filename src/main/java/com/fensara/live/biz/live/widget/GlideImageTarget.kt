/*
 * A Glide target that logs each delivered drawable through LogUtil's error method under the tag
 * "AvatarLoader" and then hands it to an OnAvatarLoadedListener.
 */
package com.fensara.live.biz.live.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fensara.live.utils.LogUtil

class GlideImageTarget(private val callback: OnAvatarLoadedListener) :
    CustomTarget<Drawable?>() {

    interface OnAvatarLoadedListener {
        fun onAvatarLoaded(avatar: Drawable?)
    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable?>?
    ) {
        LogUtil.getInstance().error("AvatarLoader", "load callback")
        callback.onAvatarLoaded(resource)
    }

    /**
     * The target holds no reference to the drawable, so there is nothing to release when Glide
     * clears it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
