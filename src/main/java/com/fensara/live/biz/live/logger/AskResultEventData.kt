/*
 * Event payload whose result holds an ask outcome, with SUCCESS and DEFEAT as the given values.
 */
package com.fensara.live.biz.live.logger

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class AskResultEventData(val result: String) {

    companion object {
        const val SUCCESS = "success"
        const val DEFEAT = "defeat"
    }
}
