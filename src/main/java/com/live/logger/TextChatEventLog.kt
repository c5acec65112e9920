/*
 * Text chat event record; is_sender is a string flag, and every field defaults to empty.
 */
package com.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TextChatEventLog (
    var event:String?="",//LiveRoomTextChat
    var page:String?=""//LiveRoom
) {
    var text:String?=""//发送的文本
    var user_id:String?=""//当前发送的uid
    var is_sender:String?=""//1为自发言，0为他人发言
    var channel_name:String?=""//所在房间
}
