// The VAP animation player's mix Resource: an image or text merged into the animation.
package com.fensara.live.biz.live.vapplayer.mix

class Resource(val id: String = "")
