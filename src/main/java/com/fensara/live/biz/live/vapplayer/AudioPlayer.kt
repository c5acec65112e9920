// The VAP animation player's AudioPlayer: plays the animation's sound track on its own thread. No audio
// output is opened, so playFile() returns at once.
package com.fensara.live.biz.live.vapplayer

import com.fensara.live.biz.live.chatpad.ActionRunnable
import com.fensara.live.biz.live.vapplayer.file.IFileContainer

class AudioPlayer(private val player: AnimPlayer) {
    @Volatile
    var isRunning = false

    @Volatile
    var stopRequested = false

    @Volatile
    var releaseRequested = false

    var released: Boolean
        get() = releaseRequested
        set(value) {
            releaseRequested = value
        }

    private val audioThread = HandlerHolder("anim_audio")

    fun start(container: IFileContainer?) {
        if (container == null) return
        isRunning = true
        audioThread.handler?.post(ActionRunnable(this, container, 11))
    }

    fun playFile(container: IFileContainer) {
        isRunning = false
    }

    fun release() {
        isRunning = false
        stopRequested = false
        audioThread.quit()
    }

    fun stop() = release()
}
