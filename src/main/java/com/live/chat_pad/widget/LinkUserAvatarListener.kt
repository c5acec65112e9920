/*
 * Forwards an avatar drawable loaded through GlideImageTarget to a span parser's image listener;
 * listener must be assigned before onAvatarLoaded runs.
 */
package com.live.chat_pad.widget

import android.graphics.drawable.Drawable
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.biz.live.widget.GlideImageTarget

internal class  LinkUserAvatarListener: GlideImageTarget.OnAvatarLoadedListener{
    lateinit var listener: LiveRoomSpannableParser.OnImageLoadedListener

    override fun onAvatarLoaded(drawable: Drawable?) {
        listener.onImageLoaded(drawable)
    }
}
