/*
 * Holds one match action record; tm is stamped with the wall-clock time at construction.
 */
package com.fensara.live.utils.logger

import com.galderen.base.annotation.KeepFields

@KeepFields
class MatchEventLog(var action: String, var matchId: String, var duration: Long = 0, var ext: String? = "") {
    var tm: Long = System.currentTimeMillis()
}
