/*
 * Shows a dialog built from a BigRDialogInfo that displays its whatsapp text, with a copy button
 * and a take button. onCreateView inflates the layout and keeps the three views, and onViewCreated
 * then sizes the window, logs the popup and wires the clicks. The take button reports the click in
 * the background, tries to open whatsappLink, logs the click and dismisses the dialog. Back
 * presses and outside touches are disabled, so in this code that button is the only way to close
 * the dialog.
 */
package com.fensara.live.biz.live.popup.big_r

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.core.view.WindowCompat
import com.mingu.live.R
import com.galderen.base.widget.setOnDebouncedClickListener
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.im.callrecord.ErrorLogConsumer
import com.fensara.live.biz.live.BigRDialogInfo
import com.fensara.live.biz.live.logger.BigRDialogEventData
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.copyToClipboard
import com.fensara.live.utils.dp
import com.pelmebex.tools.network.RetrofitManager
import io.rong.imkit.R as RongR
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BigRDialog(val dialogInfo: BigRDialogInfo) : WeakDialogFragment() {

    private var contentText: TextView? = null
    private var copyButton: ImageView? = null
    private var takeButton: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_big_r, container, false)
        .also {
            // The inner call gets the title key and tv_title. Its result is cast to TextView and
            // passed as the second argument of the outer call, which gets the content key. The
            // outer result, also cast, becomes contentText, and either cast throws if the view
            // returned is not a TextView.
            contentText = ErrorLogConsumer.setTextAndFindView(
                "big_r_dialog_content",
                ErrorLogConsumer.setTextAndFindView(
                    "big_r_dialog_title",
                    it.findViewById<TextView>(RongR.id.tv_title),
                    it,
                    RongR.id.tv_content
                ) as TextView,
                it,
                R.id.tv_whatsapp
            ) as TextView
            copyButton = it.findViewById(R.id.iv_copy)
            takeButton = it.findViewById<TextView>(R.id.btn_take).apply {
                text = StringsHelper.getString("big_r_dialog_positive_btn")
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            // With 23dp of horizontal decor padding and a MATCH_PARENT width, the dialog spans the
            // screen minus 23dp on each side.
            decorView?.setPadding(23.dp.toInt(), 0, 23.dp.toInt(), 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        LiveLogHelper.getInstance().logEvent(LiveLogType.PopTopUser, BigRDialogEventData(AccountModel.instance.getUserId(), System.currentTimeMillis()))
        contentText?.text = dialogInfo.whatsapp
        copyButton?.setOnDebouncedClickListener { contentText?.text?.toString()?.copyToClipboard(requireActivity(), "label") }
        takeButton?.setOnDebouncedClickListener {
            // The report runs in its own coroutine and swallows every exception, so a network
            // failure never stops the link from opening or the dialog from closing.
            @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
            GlobalScope.launch {
                try {
                    RetrofitManager.getRetrofit(LiveApiService.HOST)
                        .create(LiveApi::class.java)
                        .reportBigRClick(AccountModel.instance.myToken())
                } catch (_: Exception) {
                }
            }
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // A null whatsappLink becomes an empty string. If startActivity throws, the
                // exception is ignored and the click is still logged and the dialog dismissed. If
                // context is null, nothing is started.
                intent.setData(Uri.parse(dialogInfo.whatsappLink ?: ""))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            } catch (_: Exception) {
            }
            LiveLogHelper.getInstance().logEvent(LiveLogType.ClickPopTopUser, BigRDialogEventData(AccountModel.instance.getUserId(), System.currentTimeMillis()))
            dismiss()
        }
    }

    companion object

}
