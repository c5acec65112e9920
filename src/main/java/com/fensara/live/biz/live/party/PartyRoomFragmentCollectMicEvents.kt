/*
 * Suspends while collecting mic events, running the game guide check for each one.
 */
package com.fensara.live.biz.live.party

/**
 * 游戏引导
 */
internal suspend fun PartyRoomFragment.collectMicEventsForGameGuide() {
        PartyRoomManager.instance.micEvents.collect { index ->
            requestGameGuideIfSeated(index)
        }
    }
