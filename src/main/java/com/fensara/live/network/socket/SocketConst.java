package com.fensara.live.network.socket;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Holds only an empty Companion; it keeps no socket constants of its own.
 */
@StabilityInferred(parameters = 0)
public final class SocketConst {

    public static final class Companion {
    }
}
