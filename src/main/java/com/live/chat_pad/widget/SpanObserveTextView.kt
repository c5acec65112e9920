/*
 * Shows the text built by a LiveRoomSpannableParser and ties the drawables of its ImageSpans to
 * this view. Assigning textSpan stops and detaches the old span drawables, sets the newly built
 * text and registers the view as the parser's listener, so the parser can later call onDrawableUpdated
 * to rebuild. verifyDrawable accepts the span drawables so their invalidations redraw this view,
 * and attach, detach and visibility changes push a matching visible flag to each drawable.
 */
package com.live.chat_pad.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser

@StabilityInferred(parameters = 0)
class SpanObserveTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs),
    LiveRoomSpannableParser.OnDrawableUpdateListener {

    /**
     * 设置新的数据源，替换前先停止并解绑旧的图片 Drawable
     */
    var textSpan: LiveRoomSpannableParser? = null
        set(value) {
            field = value

            // 1. 清理旧的 Spannable 及其 Callback
            val oldSpannable = text as? Spannable
            if (oldSpannable != null) {
                // Only ImageSpan drawables are stopped and detached; stopping applies only to
                // those implementing Animatable, while every one has its callback cleared.
                val oldSpans = oldSpannable.getSpans(0, oldSpannable.length, ImageSpan::class.java)
                for (span in oldSpans) {
                    // 停止动画
                    (span.drawable as? Animatable)?.stop()
                    // 断开与 View 的回调
                    span.drawable.callback = null
                }
            }

            // 2. 清空文字
            this.setText("")

            // 3. 如果注入的是空，就不再继续
            if (value == null) return

            // 4. 设置新文本并绑定回调
            this.setText(value.build(), TextView.BufferType.SPANNABLE)
            // Registration lets the parser call onDrawableUpdated later; a null value has already
            // returned above, so nothing is registered for it.
            value.setOnDrawableUpdateListener(this)
        }

    /**
     * 刷新所有图片 Drawable 的可见性状态
     */
    private fun setDrawablesVisible(visible: Boolean) {
        // Before any Spannable text is set there are no drawables, so the call does nothing.
        val spannable = this.text as? Spannable ?: return
        val drawables = spannable.getSpans(0, spannable.length, ImageSpan::class.java)
        for (image in drawables) {
            // Passing false for restart means becoming visible again does not ask the drawable to
            // restart its animation.
            image.drawable.setVisible(visible, false)
        }
    }

    /**
     * 刷新机制：从原始数据重新构建
     */
    override fun onDrawableUpdated() {
        // Without a parser there is nothing to rebuild from, so the current text stays as it is.
        val spans = textSpan ?: return

        // 清理旧资源
        val oldSpannable = text as? Spannable
        if (oldSpannable != null) {
            oldSpannable.getSpans(0, oldSpannable.length, ImageSpan::class.java).forEach { span ->
                (span.drawable as? Animatable)?.stop()
                span.drawable.callback = null
            }
        }

        // 重建
        setText(spans.build(), TextView.BufferType.SPANNABLE)
    }

    /**
     * Returning true for a span drawable lets its invalidations redraw this TextView; every call
     * scans all ImageSpans, and non-Spannable text goes straight to the parent check.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        // 检查 Drawable 是否属于我们自定义的 Spans
        val spannable = this.text as? Spannable
        val isSpanDrawable = spannable?.getSpans(0, spannable.length, ImageSpan::class.java)
            ?.any { it.drawable == who } ?: false

        // 如果是属于我们的，一律返回 true，接受 invalidate 回调；否则走父类逻辑
        return if (isSpanDrawable) true else super.verifyDrawable(who)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 当 View 挂载时，按当前可见性设置 Drawable
        setDrawablesVisible(visibility == VISIBLE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // View 被移除时隐藏所有 Drawable
        setDrawablesVisible(false)
    }

    /**
     * 处理可见性聚合变化（自身及所有父布局的可见性）
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        // Called when the combined visibility of this view and its ancestors changes, so a hidden
        // parent also hides the drawables.
        super.onVisibilityAggregated(isVisible)
        // 只有在当前 TextView 及其所有父布局都可见时，Drawable 才可见
        setDrawablesVisible(isVisible)
    }

    /**
     * 兜底：普通的可见性变化
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Passes true only for VISIBLE, so both INVISIBLE and GONE hide the drawables.
        setDrawablesVisible(visibility == VISIBLE)
    }
}
