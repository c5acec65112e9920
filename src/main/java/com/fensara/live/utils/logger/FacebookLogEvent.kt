package com.fensara.live.utils.logger

/**
 * Events sent to the Facebook app-events logger by FacebookLog, each under its event name.
 */
enum class FacebookLogEvent(val eventName: String) {
    ACTIVITY("activity"),
    ENTER_THE_STUDIO("enter_the_studio"),
    FOLLOW("follow"),
    GAME("game"),
    GET_FREE_GIFTS("get_free_gifts"),
    LOG_IN("log_in"),
    SEND_GIFT("send_gift"),
    SEND_VIDEO_MESSAGE("send_video_message"),
    SIGN_IN("sign_in"),
    TOGGLE_ROOM("toggle_room")
}
