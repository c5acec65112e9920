/*
 * Carries one media update: an action code, the new media's path and type, the ids of media being
 * deleted or replaced, and a coin count.
 */
package com.fensara.live.biz.registration

import com.galderen.base.annotation.KeepNotProguard

/**
 * Every field has a zero or empty default, so a request can be built by setting only the fields
 * that one action needs.
 */
@KeepNotProguard
data class UpdateMediaRequest(
        /**
         * 操作类型
         */
        var actionType: Int = 0,

        /**
         * 被删除媒资Id
         */
        var deleteMediaId: String = "",

        /**
         * 媒资地址
         */
        var mediaPath: String = "",

        /**
         * 媒资类型
         */
        var mediaType: String = "",

        /**
         * 被替换媒资ID
         */
        var replaceMediaId: String = "",

        var coins:Int = 0
)
