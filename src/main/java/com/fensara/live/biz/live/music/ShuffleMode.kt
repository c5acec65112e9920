/*
 * Three interchangeable implementations of IAudioController.Mode decide queue order and which
 * track a skip lands on; this one plays a randomly reordered queue.
 */
package com.fensara.live.biz.live.music

import com.fensara.live.biz.live.LocalAudio

object ShuffleMode:IAudioController.Mode{

    // Steps one back, wrapping around to the end of the list
    override fun nextAudio(
        currentIndex: Int,
        audioList: List<LocalAudio>
    ): LocalAudio {
        // Adding size before the modulo keeps the operand non-negative, e.g. index 0 of 5 gives (5
        // + -1) % 5 = 4; an empty list divides by zero.
        return audioList[(audioList.size + (currentIndex - 1)) % audioList.size]
    }

    // Steps one forward, wrapping around to the start of the list
    override fun previousAudio(
        currentIndex: Int,
        audioList: List<LocalAudio>
    ): LocalAudio {
        return audioList[(currentIndex + 1) % audioList.size]
    }

    override fun arrangeQueue(audioList: List<LocalAudio>): List<LocalAudio> {
        // Returns a new random ordering and leaves the input list untouched.
        return audioList.shuffled()
    }
}
