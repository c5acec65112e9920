/*
 * GenerateFactory, such as the one ObjectPool uses, that builds plain ImageViews on the given
 * context. Its release does nothing, so returned views keep their current state.
 */
package com.fensara.live.utils

import android.content.Context
import android.widget.ImageView

class ImageGenerateFactory(val context: Context) :
    GenerateFactory<ImageView> {
    override fun create(): ImageView {
        return ImageView(context)
    }
    
    override fun release(bean: ImageView) {
    
    }
}
