package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * Event payload with a required tag and an optional second tag.
 */
@KeepNotProguard
class TagsEventLog(tag: String, tag2: String? = null) : BaseEventData() {
    var tag: String = tag;
    var tag2: String? = tag2;
}
