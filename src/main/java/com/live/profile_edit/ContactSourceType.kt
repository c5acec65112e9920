package com.live.profile_edit

/** Where a chat with a user was opened from. */
enum class ContactSourceType {
    ACTIVITY_BANNER
}
