/*
 * Kotlin no-argument callback shared as a single INSTANCE; invoking it reads the FragmentLives
 * visibility relay and returns null as its Unit result.
 */
package com.fensara.live.biz.live.walls;

import com.jakewharton.rxrelay2.BehaviorRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RelayClearFunction implements Function0<Unit> {
    public static final RelayClearFunction INSTANCE = new RelayClearFunction();

    @Override
    public final Unit invoke() {
        BehaviorRelay<Boolean> relay = FragmentLives.visibleRelay;
        return null;
    }
}
