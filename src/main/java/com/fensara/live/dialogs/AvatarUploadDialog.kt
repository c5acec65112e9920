package com.fensara.live.dialogs

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.fensara.live.strings.StringsHelper

/**
 * Chooser of an upload's source: the gallery or the camera, named by the "photo_gallery" and
 * "photo_grid_capture" texts the listener receives, or cancel.
 */
class AvatarUploadDialog(context: Context, private val listener: OnItemClickListener?) : AppCompatDialog(context) {

    interface OnItemClickListener {
        fun onItemClick(s: String?)

        fun onCancel()
    }

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val items = listOf(StringsHelper.getString("photo_gallery"), StringsHelper.getString("photo_grid_capture"))
        for (item in items) {
            layout.addView(TextView(context).apply {
                text = item
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    dismiss()
                    listener?.onItemClick(item)
                }
            })
        }
        layout.addView(TextView(context).apply {
            text = StringsHelper.getString("cancel")
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setOnClickListener { cancel() }
        })
        setContentView(layout)
        setOnCancelListener { listener?.onCancel() }
    }
}
