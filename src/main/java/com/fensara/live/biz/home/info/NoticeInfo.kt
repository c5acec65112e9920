/*
 * Holds one notice's content, title, id and whether it stays shown, as plain mutable fields.
 */
package com.fensara.live.biz.home.info

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class NoticeInfo(
    // 公告内容
    var content: String,

    // 公告是否常驻显示
    var isAlwaysShow: Boolean,

    // 公告 Id
    var noticeId: String,

    // 公告标题
    var title: String)
