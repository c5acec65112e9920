/*
 * Shows a bitmap on the cover image of an inflated layout.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fensara.live.databinding.MetuliveBurlCoverViewBinding

class CoverBlurView : FrameLayout {

    val binding: MetuliveBurlCoverViewBinding

    /**
     * This is the only constructor, so creating the view in code also needs an AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val layoutInflater = LayoutInflater.from(getContext())
        binding = MetuliveBurlCoverViewBinding.inflate(layoutInflater, this, true)
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        // A null bitmap is ignored, so any image already on the cover stays in place.
        if (bitmap != null) binding.cover.setImageBitmap(bitmap)
    }

}
