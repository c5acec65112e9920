/*
 * Sends the accept flag as 1 or 0 and blocks the calling thread until the reply arrives.
 */
package com.live.pk.invite

import kotlinx.coroutines.runBlocking

class SettingViewToggle(private val viewModel: InvitePKViewModel) : (Boolean) -> Boolean {
    override fun invoke(isAccept: Boolean): Boolean {
        var success = false
        runBlocking {
            val result = viewModel.switchWheatPkConfig(if (isAccept) 1 else 0)
            // Both the call and its returned response must report success; a null response counts
            // as failure.
            success = result.isSuccess && result.getOrNull()?.isSuccess == true
        }
        return success
    }
}
