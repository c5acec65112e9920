// The VAP animation player's click listener on mixed resources.
package com.fensara.live.biz.live.vapplayer.mix

interface IResourceClickListener {
    fun onResourceClick()
}
