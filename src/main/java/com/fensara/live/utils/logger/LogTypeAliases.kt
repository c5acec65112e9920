package com.fensara.live.utils.logger

// The page entry/exit kinds and the empty event body live in the live logger packages.
typealias EntryType = com.fensara.live.biz.live.logger.EntryType
typealias ExitType = com.fensara.live.biz.live.logger.ExitType
typealias EmptyEventLog = com.live.logger.EmptyEventLog
