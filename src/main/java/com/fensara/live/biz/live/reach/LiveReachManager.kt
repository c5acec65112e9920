/*
 * A single process-wide on/off flag, false until set.
 */
package com.fensara.live.biz.live.reach

object LiveReachManager {
    var enabled: Boolean = false
}
