package com.fensara.live.network;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred
public final class LivNetworkManager {
}
