/*
 * Shows the task pendant layout in a dialog with a transparent window background, which closes
 * from its close button or a touch outside.
 */
package com.live.addition.task_pendant

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.mingu.live.R
import com.fensara.live.databinding.DialogTaskPendantBinding

class TaskPendantDialog(context: Context) : Dialog(context) {

    init {
        val binding = DialogTaskPendantBinding.inflate(LayoutInflater.from(context))
        binding.closeButton.setOnClickListener { cancel() }
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.transparent)
    }
}
