package com.fensara.live.biz.game.joy_game

import com.fensara.live.biz.game.OpenType

/**
 * A game dialog's request to be minimized: type and id name the game as RoomGame does, and
 * callback(true) hides the dialog, callback(false) shows it again.
 */
class MinimizeCallback(val type: OpenType, val id: String?, val callback: (Boolean) -> Unit)
