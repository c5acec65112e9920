/*
 * Forwards each drawable from an avatar load, which may be null, straight to the span parser's
 * image listener, so a gift image load can report through the avatar target.
 */
package com.fensara.live.biz.live.popup.giftpanel

import android.graphics.drawable.Drawable
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.widget.GlideImageTarget

class AvatarLoadedAdapter constructor(private val listener: LiveRoomSpannableParser.OnImageLoadedListener) :
    GlideImageTarget.OnAvatarLoadedListener {
    override fun onAvatarLoaded(drawable: Drawable?) {
        listener.onImageLoaded(drawable)
    }
}
