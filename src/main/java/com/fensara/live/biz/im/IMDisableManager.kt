package com.fensara.live.biz.im

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The users the current user may not chat with: those the user blocked (blockListFlow) and those
 * who put the user on their no-chat list (disallowIMFlow). Each flow replays its latest list, which
 * starts empty.
 */
object IMDisableManager {
    val blockListFlow = MutableSharedFlow<List<String>>(replay = 1).apply { tryEmit(emptyList()) }

    val disallowIMFlow = MutableSharedFlow<List<String>>(replay = 1).apply { tryEmit(emptyList()) }

    // Hands every disallow list to callback while scope lives
    fun collectDisallowIMForJava(scope: CoroutineScope, callback: (List<String>) -> Unit) {
        scope.launch {
            disallowIMFlow.collect { callback(it) }
        }
    }
}
