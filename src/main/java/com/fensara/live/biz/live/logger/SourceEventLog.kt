/*
 * Open event payload holding a source. SourceTypeEventLog adds a type to it.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
open class SourceEventLog(source: String) : BaseEventData() {
    var source: String = source;
}
