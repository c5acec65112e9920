package com.fensara.live.biz.reader.webview

import com.galderen.base.annotation.KeepNotProguard

/**
 * The author bar a page asks for with "authorBar.create"; followStatus follows "authorBar.setState".
 */
@KeepNotProguard
class PageAuthorBar {
    var followStatus: Int = 0
}
