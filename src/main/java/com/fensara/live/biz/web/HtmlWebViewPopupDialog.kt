/*
 * Shows a web page in a bottom-anchored dialog two thirds of the screen tall. onCreate reads the
 * title and url arguments. onCreateDialog builds the window and sends back presses to the holder.
 * onCreateView then creates the holder, gives it the dialog and host activity, inflates the layout
 * and loads the url. On dismiss, the holder's action is disposed.
 */
package com.fensara.live.biz.web

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.mingu.live.R
import com.fensara.live.biz.live.game.views.ViewClickHandler
import com.fensara.live.databinding.ActivityHtmlWebBinding
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.findActivity

class HtmlWebViewPopupDialog: DialogFragment() {

    lateinit var fileUrl: String

    lateinit var holder: HtmlWebViewDialogHolder

    var title: String? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dialog is Dialog) {
            dialog.setOnCancelListener(null)
            dialog.setOnDismissListener(null)
        }
        // The holder is created only in onCreateView, so a dialog dismissed before any view exists
        // has nothing to dispose.
        if (::holder.isInitialized) {
            holder.action.dispose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = requireArguments().getString("title")
        // The url argument is required; if it is missing, the non-null assertion throws here.
        fileUrl = requireArguments().getString("url")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val dialog = object : Dialog(requireContext(), R.style.HtmlWebViewPopup) {

            override fun onBackPressed() {
                // Back goes to the holder first, and if it reports the press as handled, the
                // dialog stays open.
                if (holder.interceptBack()) return
                super.onBackPressed()
            }

        }

        val window = dialog.window
        if (window != null) {
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Example: a 1920-pixel screen height gives 1920 * 2 / 3f = 1280 pixels.
            lp.height = (ScreenUtil.getScreenHeight(requireContext()) * 2 / 3f).toInt()
            window.attributes = lp
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        holder = HtmlWebViewDialogHolder()
        val dialog = dialog!!
        val lifecycleOwner = viewLifecycleOwner
        val title = this.title ?: ""

        holder.dialog = dialog

        // A context with no activity stops view creation with an exception instead of leaving
        // holder.activity unset.
        dialog.context.findActivity()?.let { holder.activity = it } ?: run {
            throw IllegalArgumentException("html dialog must show by activity")
        }

        holder.binding =
            ActivityHtmlWebBinding.inflate(LayoutInflater.from(dialog.context)).apply {
                // A null title was turned into an empty one above, so both cases hide rootLayout.
                if (TextUtils.isEmpty(title)) {
                    rootLayout.visibility = View.GONE
                } else {
                    rootLayout.visibility = View.VISIBLE
                    titleText.text = title
                }
                webFrame.setOnClickListener(ViewClickHandler(dialog, 23))
            }
        // This must run after binding is assigned, because it reads binding.webView.
        holder.setupWebView(holder.binding.webView, fileUrl, lifecycleOwner)

        return holder.binding.root
    }
}
