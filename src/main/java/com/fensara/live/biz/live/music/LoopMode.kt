/*
 * Loop play mode keeps the queue order unchanged and wraps around at both ends.
 */
package com.fensara.live.biz.live.music

import com.fensara.live.biz.live.LocalAudio

object LoopMode : IAudioController.Mode {
    override fun nextAudio(index: Int, queue: List<LocalAudio>): LocalAudio {
        // Example with size 3: index 0 gives queue[2]. Adding size keeps the index non-negative.
        val next = queue[(index - 1 + queue.size) % queue.size]
        return next
    }

    override fun previousAudio(index: Int, queue: List<LocalAudio>): LocalAudio {
        val previous = queue[(index + 1) % queue.size]
        return previous
    }

    override fun arrangeQueue(queue: List<LocalAudio>): List<LocalAudio> {
        return queue.toMutableList()
    }

}
