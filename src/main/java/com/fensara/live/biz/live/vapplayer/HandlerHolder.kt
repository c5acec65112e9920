// The VAP animation player's HandlerHolder: a worker thread and the handler that posts to it,
// started on first use.
package com.fensara.live.biz.live.vapplayer

import android.os.Handler
import android.os.HandlerThread

class HandlerHolder(private val name: String) {
    private var thread: HandlerThread? = null

    val handler: Handler?
        get() {
            val t = thread ?: HandlerThread(name).also { it.start(); thread = it }
            return Handler(t.looper)
        }

    fun quit() {
        thread?.quitSafely()
        thread = null
    }
}
