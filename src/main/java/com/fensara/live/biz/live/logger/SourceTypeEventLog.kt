/*
 * Source event payload that also records a type string.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class SourceTypeEventLog(source: String, type: String) : SourceEventLog(source) {
    var type: String = type;
}
