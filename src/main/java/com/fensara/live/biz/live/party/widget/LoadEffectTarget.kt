/*
 * Glide target for an SVGAImageView that plays a loaded effect once and then releases its url. A
 * ready resource is recorded in drawableUrls and started. Animated images release through the
 * shared callbacks, and any other drawable releases through a three-second timer. A failed load
 * releases at once, and clearing unhooks callbacks or the timer for this url.
 */
package com.fensara.live.biz.live.party.widget

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class LoadEffectTarget(
    view: SVGAImageView,
    private val url: String
) : CustomViewTarget<SVGAImageView, Any>(view) {
    private var releaseDisposable: Disposable? = null

    override fun onResourceCleared(drawable: Drawable?) {
        // An explicit iterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        PartySeatEffectManager.drawableUrls.iterator().let { iterator ->
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value == url) {
                    entry.key.toString()

                    // The SDK check comes first because AnimatedImageDrawable exists only from
                    // Android P.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && entry.key is AnimatedImageDrawable) {
                        (entry.key as AnimatedImageDrawable).unregisterAnimationCallback(PartySeatEffectManager.animateCallbackAfterP)
                    } else if (entry.key is GifDrawable) {
                        (entry.key as GifDrawable).unregisterAnimationCallback(PartySeatEffectManager.animateCallback)
                    } else releaseDisposable?.dispose().also {
                        if (PartySeatEffectManager.pendingDisposable === releaseDisposable) PartySeatEffectManager.pendingDisposable = null
                        releaseDisposable = null
                    }
                    iterator.remove()
                }
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        PartySeatEffectManager.loadingUrls.remove(url)

        PartySeatEffectManager.postEffectRelease(url)
    }

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // Only Drawable resources are expected; any other type throws ClassCastException.
        val drawable = resource as Drawable

        PartySeatEffectManager.loadingUrls.remove(url)

        // The entry goes in before start, so onAnimationEnd can find the url.
        drawable.toString().let { PartySeatEffectManager.drawableUrls.put(drawable, url) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && drawable is AnimatedImageDrawable) {
            // Unregistering first keeps the shared callback registered at most once on this
            // drawable.
            drawable.unregisterAnimationCallback(PartySeatEffectManager.animateCallbackAfterP)
            drawable.registerAnimationCallback(PartySeatEffectManager.animateCallbackAfterP)
            // A finite count makes the animation end, which triggers onAnimationEnd and the
            // release.
            drawable.repeatCount = 1
            drawable.start()
        } else if (drawable is GifDrawable) {
            drawable.unregisterAnimationCallback(PartySeatEffectManager.animateCallback)
            drawable.registerAnimationCallback(PartySeatEffectManager.animateCallback)
            drawable.setLoopCount(1)
            drawable.start()
        } else {
            // Non-animated drawables are released after three seconds
            releaseDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The entry is dropped so a later onResourceCleared won't cancel a timer that
                    // has already fired.
                    PartySeatEffectManager.drawableUrls.remove(drawable)

                    PartySeatEffectManager.pendingDisposable = null

                    PartySeatEffectManager.postEffectRelease(url)
                }, {})
            PartySeatEffectManager.pendingDisposable = releaseDisposable
        }

        // This runs for every resource type, after playback has been set up.
        AndroidSchedulers.mainThread()
            .scheduleDirect(UrlRunnable(url, 16, drawable))
    }
}
