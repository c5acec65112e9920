// The VAP animation player's IAnimView: what a player asks of the view it draws into.
package com.fensara.live.biz.live.vapplayer

interface IAnimView {
    /** Sets up the surface to draw into; the player starts its pending task once it is ready. */
    fun prepare()
}
