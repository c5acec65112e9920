/*
 * Contract for types that supply exactly one key/value entry as a kotlin Pair.
 */
package com.fensara.live.biz.live.logger;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface ExtData {
    @NotNull
    public Pair<String, Object> keyValue();
}
