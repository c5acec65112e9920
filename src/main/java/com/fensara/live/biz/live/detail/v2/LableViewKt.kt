/*
 * Extension helpers that add image views to a LabelView only when no existing child's tag already
 * equals the given resource id or URL, so repeated calls do not stack duplicate icons.
 */
package com.fensara.live.biz.live.detail.v2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import com.fensara.live.utils.loadUrlIntoImageView

fun LabelView.addTagView(mipmapResId: Int?, imageUrl: String?, layoutParams: ViewGroup.MarginLayoutParams, index: Int? = null) {
    // With neither a resource id nor a URL there is nothing to show, so nothing is added.
    if (mipmapResId == null && imageUrl == null) return

    var isTagExists = false
    // 检查是否已经存在tag为该资源id或图片地址的View
    for (view in children) {
        if (view.tag == null) continue
        // Tags are compared with equals, so an Int tag matches a boxed resource id and a String
        // tag matches the URL.
        if (view.tag == mipmapResId || view.tag == imageUrl) {
            isTagExists = true
            break
        }
    }

    if (!isTagExists) {
        val imageView = ImageView(context)
        imageView.layoutParams = layoutParams

        // When both are given, the resource id wins and becomes the tag, so a later call with only
        // that URL will not find it.
        if (mipmapResId != null) {
            // 加载本地图标
            imageView.setImageResource(mipmapResId)
            imageView.tag = mipmapResId
        } else {
            imageView.loadUrlIntoImageView(imageUrl)
            imageView.tag = imageUrl
        }

        if (index == null) {
            this.addView(imageView)
        } else {
            // An explicit index inserts the view at that slot, which moves it earlier in
            // LabelView's row order.
            this.addView(imageView, index)
        }
    }
}

/**
 * Returns true only when the view was added; when the id is already present, the passed imageView
 * is left unchanged and unattached.
 */
fun LabelView.addImageIfAbsent(imageView: ImageView, mipmapResId: Int): Boolean {
    var isViewExists = false
    for (view in children) {
        if (view.tag != null && view.tag == mipmapResId) {
            isViewExists = true
            break
        }
    }
    if (!isViewExists) {
        // 设置图片资源
        imageView.setImageResource(mipmapResId)
        // 设置tag
        imageView.tag = mipmapResId
        // 添加到LabelView中
        this.addView(imageView)
        return true
    }
    return false
}
