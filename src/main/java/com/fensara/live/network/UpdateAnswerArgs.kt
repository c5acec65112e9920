/*
 * Holds nullable isAnswer and isAutomatic flags, both false by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class UpdateAnswerArgs(
    var isAnswer: Boolean? = false,
    var isAutomatic: Boolean? = false
)
