/*
 * Plays a list of items one at a time on a background coroutine, handing each to a Worker whose
 * suspending start returns only when that item's display is done. ImageWorker handles image URLs:
 * it loads the image through Glide off the main thread, shows the drawable, and runs an optional
 * Animator. It suspends until SuspendListener reports the animation's end or cancel, then hides
 * the view. stop clears the list and lets the worker drop its load and hide the view.
 */
package com.fensara.live.utils

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.request.FutureTarget
import com.fensara.live.base.image.GlideApp
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * The worker loop is launched from init, so it starts reading items as soon as the queue is built
 * and runs until scope is cancelled.
 */
class AnimatorQueue<T>(
    val items: MutableList<T>,
    val worker: Worker<T>,
    val scope: CoroutineScope
) {
    val mutex = Mutex()

    init {
        scope.launch(Dispatchers.IO){
            while (isActive){
                try {
                    // An empty list sends the loop to the mutex wait instead of calling the
                    // worker.
                    val item = items.removeFirstOrNull()
                    if (item == null) {
                        // The second lock suspends the loop until the mutex is released.
                        mutex.lock()
                        mutex.lock()
                    } else {
                        item.toString()
                        worker.start(item)
                    }
                } catch (e: Exception) {
                    e.message
                    e.printStackTrace()
                }finally {
                    // Releases any lock the empty branch took, so each pass starts with the mutex
                    // free; an exception from start is printed and the loop carries on.
                    if (mutex.isLocked) mutex.unlock()
                }
            }
        }
    }



    /**
     * The list is emptied at once, but the worker's stop runs later on IO; ending the animator
     * there resumes a start that is waiting on it.
     */
    fun stop(){
        items.clear()
        scope.launch(Dispatchers.IO){
            worker.stop()
        }
    }

    interface Worker<T> {
        suspend fun start(item: T)
        suspend fun stop()
    }

    /**
     * With a null animator, each image is shown and then hidden straight away, with no wait in
     * between.
     */
    class ImageWorker(val imageView: ImageView, val animator: Animator?): Worker<String> {
        var target: FutureTarget<Drawable>? = null

        val listener = SuspendListener()

        init {
            // One listener is attached for the worker's lifetime; each start hands it a fresh
            // continuation.
            animator?.addListener(listener)
        }

        override suspend fun stop() {
            GlideApp.with(imageView.context).clear(target)
            target = null
            withContext(Dispatchers.Main){
                if (animator != null && animator.isStarted) animator.end()
                imageView.isGone = true
            }
        }

        override suspend fun start(item: String) {
            // submit starts the load without a target view; get blocks, hence the IO context. A
            // failed load yields null, and start returns without touching the view.
            target?.let { GlideApp.with(imageView.context).clear(it) }
            target = GlideApp.with(imageView.context).load(item).submit()
            val drawable = withContext(Dispatchers.IO){
                try {
                    target?.get()
                }catch (e: Exception){
                    e.printStackTrace()
                    null
                }
            } ?: return
            withContext(Dispatchers.Main){
                imageView.setImageDrawable(drawable)
                imageView.isVisible = true
                // The continuation is stored before animator.start, so an end event fired during
                // start still finds it.
                if(animator!=null) suspendCancellableCoroutine<Unit> { cont ->
                    listener.continuation = cont
                    animator.start()
                }
            }
            withContext(Dispatchers.Main){
                imageView.isGone = true
            }
        }

        class SuspendListener(var continuation: CancellableContinuation<in Unit>? = null): Animator.AnimatorListener {

            // Resumes a waiting coroutine once the animation has finished.
            fun resumeContinuation(){
                // Clearing continuation after resuming stops a second resume when cancel and end
                // both fire for one run.
                val current = continuation
                if (current != null){
                    if (current.isActive){
                        current.resume(Unit)
                    }
                    continuation = null
                }
            }

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                resumeContinuation()
            }

            override fun onAnimationCancel(animation: Animator) {
                resumeContinuation()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        }

    }

}
