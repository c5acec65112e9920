/*
 * Class with an empty Companion; it holds no constants or behavior of its own.
 */
package com.fensara.live.biz.live.socket;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class SocketConst {
    public static final class Companion {
    }
}
