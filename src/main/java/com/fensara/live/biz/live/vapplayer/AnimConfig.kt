// The VAP animation player's AnimConfig: the size and frame rate of the animation being played.
package com.fensara.live.biz.live.vapplayer

class AnimConfig {
    var width = 0
    var height = 0
    var fps = 0
}
