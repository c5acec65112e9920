/*
 * Text-change callback that stores the new string in the flow only when it has six or fewer
 * characters.
 */
package com.fensara.live.biz.login.anchor

import kotlinx.coroutines.flow.MutableStateFlow

internal class PasswordInputListener(
    private val input: MutableStateFlow<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Longer input is dropped whole, so the flow keeps its previous value.
        if (it.length <= 6) {
            input.value = it
        }
    }

}
