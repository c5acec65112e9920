// The VAP animation player's AnimPluginManager: the plugins (such as MixAnimPlugin) a player runs.
package com.fensara.live.biz.live.vapplayer.plugin

import com.fensara.live.biz.live.vapplayer.AnimPlayer

class AnimPluginManager(val player: AnimPlayer)
