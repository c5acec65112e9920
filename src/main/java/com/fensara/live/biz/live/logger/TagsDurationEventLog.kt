/*
 * Duration event that also carries one or two tags. LivePvLogManager builds it from a TagsEventLog
 * page view.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class TagsDurationEventLog(tag: String, tag2: String? = null, duration: Long) : DurationEventLog(null, null, duration) {
    var tag: String = tag;
    var tag2: String? = tag2;
}
