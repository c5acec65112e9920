package com.fensara.live.biz.search

import com.galderen.base.annotation.KeepNotProguard

// 历史记录类
@KeepNotProguard
data class SearchHistoryBean(
   val contentStr:String, val time:Long
)
