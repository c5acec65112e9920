// The VAP animation player's ScaleType: how the animation is fitted into its view.
package com.fensara.live.biz.live.vapplayer.util

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP,
}
