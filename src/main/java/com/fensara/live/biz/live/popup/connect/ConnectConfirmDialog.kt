/*
 * Builds a connect confirmation card whose title, body, confirm and cancel labels and result
 * callback are set through mutable properties. onCreate reads the text properties once, so they
 * must be assigned before the dialog is first created. callback is read only at tap time through
 * ConnectDialogClickListener, which reports false for cancel (action 0) and true for confirm
 * (action 1) and then dismisses the dialog.
 */
package com.fensara.live.biz.live.popup.connect

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.utils.dp
import com.fensara.live.widget.RoundRectDrawable

class ConnectConfirmDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.RBDS)
    : Dialog(context, themeResId) {

    var titleText: String? = null
    var contentText: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    var callback: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.minglive_dialog_connect_confirm)

        findViewById<View>(R.id.root).apply {
            background = RoundRectDrawable.solid(0xffffffff.toInt(), 16.dp)
        }
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).apply {
            text = titleText
        }
        findViewById<TextView>(io.rong.imkit.R.id.tv_content).apply {
            // A null contentText hides the body, while an empty string keeps it visible with no
            // text.
            if (contentText == null) {
                setVisible(false)
            } else {
                text = contentText
            }
        }

        findViewById<TextView>(R.id.btn_cancal).apply {
            if (cancelText == null) {
                setVisible(false)
            } else {
                text = cancelText
                background = RoundRectDrawable.solid((0xffdedede).toInt(), 100.dp)
                setOnClickListener(ConnectDialogClickListener(this@ConnectConfirmDialog, 0))
            }
        }

        findViewById<TextView>(R.id.btn_confirm).apply {
            // A null confirmText hides the button and leaves it without a listener. If both
            // confirmText and cancelText are null, no button reports through callback.
            if (confirmText == null) {
                setVisible(false)
            } else {
                text = confirmText
                background = RoundRectDrawable.gradientDiagonal(
                        (0xffff56d4).toInt(), (0xffff4752).toInt(), 100.dp)
                setOnClickListener(ConnectDialogClickListener(this@ConnectConfirmDialog, 1))
            }
        }
    }
}
