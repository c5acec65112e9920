/*
 * Tab-switch event payload holding the source tab and an optional resulting tab.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class ChangeTabEventData(val source_tab: String, val result_tab: String?) : BaseEventData()
