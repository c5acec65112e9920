/*
 * Holds one global, mutable on/off switch that stays false until other code sets it.
 */
package com.fensara.live.biz.game.joy_game;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class JoyGameManager {
    public static boolean enabled = false;
}
