/*
 * Renders an HTML string in a TextView hosted in Compose, resolving each embedded image from an
 * LRU cache or through an asynchronous Glide load. A remembered state holding an IntKeyBean works
 * as a reload counter. A finished load caches the resized drawable and stores a fresh IntKeyBean.
 * That recomposes and reruns the update block, which now reads the image from the cache. Until
 * then the default drawable stands in.
 */
package com.fensara.live.widget.compose_ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import androidx.collection.LruCache
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mingu.live.R

@Composable
fun HtmlText(
    context: Context,
    htmlStr: String,
    defaultDrawable: Drawable,
    cacheMap: LruCache<String, Drawable>,
    imageSize: IntSize
) {
    // Reference equality: every new IntKeyBean counts as a change and triggers recomposition
    val requestNum = remember {
        mutableStateOf(IntKeyBean(), object : SnapshotMutationPolicy<IntKeyBean> {
            override fun equivalent(a: IntKeyBean, b: IntKeyBean): Boolean = a === b

            override fun toString(): String = "StructuralEqualityPolicy"
        })
    }
    val i = requestNum.value.index
    // Once the counter reaches Int.MAX_VALUE, the HTML is no longer rendered and the error text is
    // shown instead.
    if (i < Int.MAX_VALUE) {
        val key: Int = requestNum.value.index
        AndroidView(
            factory = {
                TextView(it)
            }, modifier = Modifier
                .wrapContentSize(), update = {
                it.text = Html.fromHtml(htmlStr, object : Html.ImageGetter {
                    override fun getDrawable(s: String?): Drawable {
                        // Image tags without a source fall back to the default drawable.
                        if (s == null) return defaultDrawable
                        val drawableFromCache = cacheMap[s]
                        drawableFromCache?.let {
                            return it
                        }
                        val loadImageIndex = requestNum.value.index
                        // Storing a new object with index 0 recomposes, so the rerun starts the
                        // load for this image; this call only returns the default.
                        if (loadImageIndex >= 1) {
                            requestNum.value = IntKeyBean(0)
                            return defaultDrawable
                        }
                        // submit() runs the request without binding it to a view, so the listener
                        // is the only path by which the result reaches the text.
                        Glide.with(context)
                            .load(s)
                            .listener(object : RequestListener<Drawable?> {

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    val currentIndex = requestNum.value.index
                                    // Returning false leaves failure handling to Glide; nothing is
                                    // cached, so the image stays as the default drawable.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable?>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    //加载成功
                                    val currentIndex = requestNum.value.index
                                    //动态修改图片的大小
                                    val intrinsicWidth = resource.intrinsicWidth
                                    val intrinsicHeight = resource.intrinsicHeight
                                    val viewHeight = imageSize.height
                                    var viewWidth = imageSize.width
                                    // Scales to the requested height while keeping the aspect
                                    // ratio: a 200x100 image with height 50 gives widthPercent 2.0
                                    // and width 100, so the bounds are 100x50. If either intrinsic
                                    // side is not positive, imageSize.width is used as is.
                                    if (intrinsicHeight > 0 && intrinsicWidth > 0) {
                                        val widthPercent = intrinsicHeight / viewHeight.toFloat()
                                        viewWidth = (intrinsicWidth / widthPercent).toInt()
                                    }
                                    resource.setBounds(
                                        0,
                                        0, viewWidth, viewHeight
                                    )
                                    cacheMap.put(s, resource)
                                    // A new object is required for recomposition under the
                                    // reference policy, and the incremented index is what the
                                    // earlier index check reads.
                                    requestNum.value = IntKeyBean(requestNum.value.index + 1)
                                    return false
                                }
                            }).submit()
                        // The load is asynchronous, so the placeholder is returned now and the
                        // loaded image is taken from cacheMap on the rerun.
                        return defaultDrawable
                    }
                }, EmptyTagHandler.INSTANCE)
                it.text = it.text.trim()
            }
        )
    } else {
        Text("request error!!", color = colorResource(R.color.color_FF4290), fontSize = 14.sp)
    }
}
