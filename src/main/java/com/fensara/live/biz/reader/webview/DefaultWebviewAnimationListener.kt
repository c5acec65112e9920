package com.fensara.live.biz.reader.webview

import android.animation.ValueAnimator

/**
 * Moves the page's load progress along with the progress animation.
 */
internal class DefaultWebviewAnimationListener(private val client: ProgressChromeClient) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        DefaultWebview.setProgress(client.defaultWebview, animation.animatedValue as Int)
    }
}
