/*
 * Toggles party room sound from the menu. It flips the fragment's mute flag, logs the new state,
 * applies it to the room manager in a coroutine and shows a toast. It returns the new flag to the
 * caller.
 */
package com.fensara.live.biz.live.party

import com.fensara.live.strings.StringsHelper
import androidx.lifecycle.lifecycleScope
import com.fensara.live.biz.live.logger.BtnStatusEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.popup.menu.PartyMenuDialog
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.launch

internal class PartyRoomFragmentSoundToggle(
    private val fragment: PartyRoomFragment,
    private val menuDialog: PartyMenuDialog
) : () -> Boolean {
    override fun invoke(): Boolean {
        fragment.isMuteOpen = !fragment.isMuteOpen
        LiveLogHelper.instance.log(
            LiveLogType.SoundControl, BtnStatusEventData(
                if (fragment.isMuteOpen) 0 else 1
            )
        )
        // The coroutine runs on the menu dialog's lifecycle scope, so destroying the dialog
        // cancels the mute call. The toast and the return value do not wait for it.
        menuDialog.lifecycleScope.launch {
            PartyRoomFragmentSetMuteCoroutine(fragment).execute()
        }
        val isMuteOpen = fragment.isMuteOpen
        // Toast telling whether the sound was switched on or off
        ToastUtils.show(StringsHelper.getString(if (!isMuteOpen) "open_done" else "close_done"))
        return isMuteOpen
    }
}
