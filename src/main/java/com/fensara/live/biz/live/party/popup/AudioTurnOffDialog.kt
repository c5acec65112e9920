/*
 * Asked before the mic goes off while room music plays: turn off the mic only (option 1) or the
 * mic and the music (option 3; bit 2 means the background audio too). Closing it without a choice
 * only reports the dismissal.
 */
package com.fensara.live.biz.live.party.popup

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fensara.live.strings.StringsHelper

class AudioTurnOffDialog : DialogFragment() {

    var onOptionSelectedListener: ((Int) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(
                arrayOf(
                    StringsHelper.getString("audio_turn_off_mic_only"),
                    StringsHelper.getString("audio_turn_off_mic_and_music")
                )
            ) { _, which -> onOptionSelectedListener?.invoke(if (which == 0) 1 else 3) }
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }
}
