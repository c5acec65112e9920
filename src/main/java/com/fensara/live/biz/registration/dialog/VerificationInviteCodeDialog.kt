/*
 * Shows a dialog with an anchor's avatar, nickname and ID, plus cancel and bind buttons. All setup
 * happens in onCreate, which fills the binding from the AnchorInfoBean passed to the constructor.
 * A tap outside does not close the dialog. Each button first cancels the dialog and then runs its
 * callback.
 */
package com.fensara.live.biz.registration.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.databinding.DialogVerificationInviteCodeBinding

class VerificationInviteCodeDialog(
    context: Context,
    private val anchorInfo: AnchorInfoBean,
    private val bindCallback: () -> Unit
) : Dialog(context) {

    private val cancelCallback: (() -> Unit)? = null

    /**
     * Inflated once at construction with no parent, so onCreate can set its root as the content
     * view.
     */
    private val binding: DialogVerificationInviteCodeBinding =
        DialogVerificationInviteCodeBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background means only the layout's own drawing shows, not the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
        Glide.with(context)
            .load(anchorInfo.avatar)
            .apply(RequestOptions.centerCropTransform())
            .into(binding.ivAvatar)
        binding.inviteCode = anchorInfo.nickname
        binding.tvName.text = anchorInfo.nickname
        // A null uid shows as "ID: --".
        binding.tvId.text = "ID: ${anchorInfo.uid ?: "--"}"
        binding.tvCancel.setDebouncedOnClickListener {
            cancel()
            cancelCallback?.invoke()
        }
        binding.tvBind.setDebouncedOnClickListener {
            cancel()
            bindCallback.invoke()
        }
    }
}
