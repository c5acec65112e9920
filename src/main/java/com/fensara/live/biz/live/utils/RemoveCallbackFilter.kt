/*
 * Predicate true only for callbacks equal to the captured one.
 */
package com.fensara.live.biz.live.utils

class RemoveCallbackFilter(private val callback: DownloadCallback) :
    (DownloadCallback) -> Boolean {
    override fun invoke(it: DownloadCallback): Boolean {
        return it == callback
    }
}
