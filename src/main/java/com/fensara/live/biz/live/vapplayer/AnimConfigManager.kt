// The VAP animation player's AnimConfigManager: holds the config of the animation a player plays.
package com.fensara.live.biz.live.vapplayer

class AnimConfigManager(val player: AnimPlayer) {
    var config: AnimConfig? = null
}
