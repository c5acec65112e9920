package com.fensara.live.utils.logger

/**
 * Events sent to Firebase Analytics by FirebaseLog, each under its event name.
 */
enum class FirebaseLogEvent(val eventName: String) {
    ACTIVITY("activity"),
    ENTER_THE_STUDIO("enter_the_studio"),
    FOLLOW("follow"),
    GAME("game"),
    GET_FREE_GIFTS("get_free_gifts"),
    LOG_IN("log_in"),
    PURCHASE_SUCCESS("purchase_success"),
    SEND_GIFT("send_gift"),
    SEND_VIDEO_MESSAGE("send_video_message"),
    SIGN_IN("sign_in"),
    TOGGLE_ROOM("toggle_room")
}
