package com.fensara.live.biz.lucky_bag

/**
 * The screen the send-and-record dialog shows.
 */
enum class PageType {
    SEND,
    RECORD,
    DETAIL
}
