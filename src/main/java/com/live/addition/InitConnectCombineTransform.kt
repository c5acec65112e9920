/*
 * Packs the restriction state and waiting count into a pair, unchanged.
 */
package com.live.addition

// Pairs the latest values of the two connect flows for the collector.
internal suspend fun initConnectCombineTransform(enabled: Int, count: Int): Pair<Int, Int> {
    return Pair(enabled, count)
}
