/*
 * Repeat-one mode keeps the queue in its given order and answers every skip with the current
 * track.
 */
package com.fensara.live.biz.live.music

import com.fensara.live.biz.live.LocalAudio

object SingleMode:IAudioController.Mode{
    override fun arrangeQueue(audioList: List<LocalAudio>): List<LocalAudio> {
        // Copies the list without reordering it, so later changes to the caller's list do not
        // reach the queue.
        return audioList.toMutableList()
    }

    // Single mode repeats the current track
    override fun nextAudio(currentIndex: Int, audioList: List<LocalAudio>): LocalAudio {
        // The index must lie within the list, because there is no wrapping here.
        return audioList[currentIndex]
    }

    override fun previousAudio(
        currentIndex: Int,
        audioList: List<LocalAudio>
    ): LocalAudio {
        return audioList[currentIndex]
    }
}
