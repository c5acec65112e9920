/*
 * Describes one game by numeric id, name and icon string.
 */
package com.fensara.live.biz.liv.usercenter.invite

import com.galderen.base.annotation.KeepNotProguard
import java.util.UUID

@KeepNotProguard
data class GameConfig(
    val gameId: Int,
    val gameName: String,
    val icon: String
) {
    /**
     * This key is declared in the body, so equals, hashCode and copy ignore it, and every
     * instance, copies included, gets a fresh random key.
     */
    val diffKey = UUID.randomUUID().toString()
}
