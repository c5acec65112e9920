/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.fensara.live.biz.live.game;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)

/**
 * Game Sdk 封装
 */
public final class GameSdkManager {
}
