// Stand-in for the FaceUnity demo UI module's com.faceunity.nama.ui.FaceUnityView: the beauty panel's view. It
// shows that beauty is off while the renderer is not licensed (FURenderer).
package com.faceunity.nama.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.faceunity.nama.FURenderer

class FaceUnityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val status = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    init {
        setBackgroundColor(Color.argb(0xCC, 0x22, 0x22, 0x22))
        addView(status, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        status.text = if (FURenderer.getInstance().isAuthorized) "Beauty on" else "Beauty off: not licensed"
    }
}
