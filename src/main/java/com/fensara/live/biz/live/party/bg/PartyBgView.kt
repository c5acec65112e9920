/*
 * Holds a background, its effect and its format as Compose state, so composables reading them
 * recompose when they change.
 */
package com.fensara.live.biz.live.party.bg

import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class PartyBgView protected constructor() : FrameLayout(null) {
    var bgState: MutableState<String> = mutableStateOf("")
    var bgEffectState: MutableState<String> = mutableStateOf("")
    var bgFormat: MutableState<String> = mutableStateOf("")

}
