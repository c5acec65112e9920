// The VAP animation player's deferred play request: kind 1 plays the container once the player is
// ready.
package com.fensara.live.biz.live.vapplayer

import com.fensara.live.biz.live.vapplayer.file.IFileContainer

class PlayTask(private val player: AnimPlayer, private val container: IFileContainer?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) player.play(container)
    }
}
