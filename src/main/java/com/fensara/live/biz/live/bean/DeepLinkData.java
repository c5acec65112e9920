/*
 * Has no fields; toString always returns one constant string with a type of 0 and a null channel
 * id.
 */
package com.fensara.live.biz.live.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class DeepLinkData {
    @Override
    @NotNull
    public final String toString() {
        return "DeepLinkData(type=0, liveChannelID=null)";
    }
}
