/*
 * Lets this package name the live logger's page entry and exit types.
 */
package com.fensara.live.utils.logger

typealias EntryType = com.fensara.live.biz.live.logger.EntryType
typealias ExitType = com.fensara.live.biz.live.logger.ExitType
