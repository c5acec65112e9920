/*
 * Wraps a nullable GameStatus as the body of a game-status response.
 */
package com.fensara.live.biz.live

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GameStatusResp(
     val gameStatus: GameStatus?
)
