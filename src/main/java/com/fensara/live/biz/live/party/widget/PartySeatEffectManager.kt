/*
 * Tracks effect drawables by url while they play on party seats and posts release work when they
 * finish. The two lazy animation callbacks cover Glide's GifDrawable (Animatable2Compat) and, from
 * Android P, AnimatedImageDrawable (Animatable2). When an animation ends, each callback removes
 * the drawable from drawableUrls and passes its url to postEffectRelease, which queues UrlRunnable
 * on the main thread.
 */
package com.fensara.live.biz.live.party.widget

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

object PartySeatEffectManager {

    val drawableUrls = HashMap<Drawable, String>()
    val drawableCache get() = drawableUrls

    /** Seat views that hear every effect load and release, whichever view started it. */
    val callbacks = HashSet<EffectCallback>()

    val loadingUrls = HashSet<String>()

    private val pendingList = ArrayList<Any>()
    var pendingDisposable: Disposable? = null

    interface EffectCallback {
        fun onEffectReady(url: String, data: Any)

        fun onEffectStart(url: String)
    }

    /**
     * Each callback is one shared instance, so it can later be unregistered from any drawable it
     * was registered on.
     */
    val animateCallback by lazy {
        object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                super.onAnimationEnd(drawable)
                "onAnimationEnd $drawable".let { drawable }

                if (drawable !== null) {
                    // remove returns null if onResourceCleared already dropped this drawable, so
                    // no release is posted for it.
                    drawableUrls.remove(drawable)?.also {
                        postEffectRelease(it)
                    }
                }
            }
        }
    }

    val animateCallbackAfterP by lazy {
        object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                super.onAnimationEnd(drawable)
                "onAnimationEnd $drawable".let { drawable }

                if (drawable !== null) {
                    drawableUrls.remove(drawable)?.also {
                        postEffectRelease(it)
                    }
                }
            }
        }
    }

    fun postEffectRelease(url: String) {
        AndroidSchedulers.mainThread()
            .scheduleDirect(UrlRunnable(url, 2))
    }
}

/** Main-thread broadcast for one url: code 2 reports the effect ended (onEffectStart), 16 that its data is ready. */
class UrlRunnable(private val url: String, private val code: Int, private val data: Any? = null) : Runnable {
    override fun run() {
        PartySeatEffectManager.callbacks.toList().forEach {
            if (code == 16 && data != null) it.onEffectReady(url, data) else it.onEffectStart(url)
        }
    }
}
