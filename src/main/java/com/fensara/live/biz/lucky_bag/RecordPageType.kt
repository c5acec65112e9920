package com.fensara.live.biz.lucky_bag

/**
 * The record screen's tabs: bags the user sent and bags the user received.
 */
enum class RecordPageType(val title: String) {
    SEND("Sent"),
    RECEIVE("Received")
}
