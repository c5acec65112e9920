package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

/**
 * 虚拟币兑换专用追踪日志，如有类似兑换特殊事件需求可用该类
 */
@KeepNotProguard
class LiveCurrencyExchangeTraceLog(code: Int, message: String?, time: Long?, val type: String) :
    LiveTraceLog(
        code,
        message,
        time
    )
