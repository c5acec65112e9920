/*
 * A DialogFragment whose dialog is always a WeakDialog built from the fragment's context and
 * theme.
 */
package com.fensara.live.biz.live.party.popup

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

open class WeakDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return WeakDialog(requireContext(), theme)
    }
}
