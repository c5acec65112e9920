// The VAP animation player's main-thread lambda runnable: runs the block it wraps.
package com.fensara.live.biz.live.vapplayer

class Function0Runnable(private val block: () -> Unit, private val kind: Int) : Runnable {
    override fun run() {
        block()
    }
}
