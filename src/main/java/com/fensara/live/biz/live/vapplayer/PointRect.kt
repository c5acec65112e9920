// The VAP animation player's PointRect: a pixel rectangle inside a video frame.
package com.fensara.live.biz.live.vapplayer

data class PointRect(val x: Int, val y: Int, val width: Int, val height: Int)
