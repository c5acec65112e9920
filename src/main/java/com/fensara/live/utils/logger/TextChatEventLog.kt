/*
 * Describes a text chat event on a page: message text, user id, sender flag and channel name.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TextChatEventLog constructor(
    var event: String? = "",
    var page: String? = ""
) {
    var text: String? = ""
    var user_id: String? = ""
    var is_sender: String? = ""
    var channel_name: String? = ""
}
