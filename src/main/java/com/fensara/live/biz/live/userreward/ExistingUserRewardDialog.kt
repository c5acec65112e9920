/*
 * Dialog that shows the logged-in user's reward: a greeting built from the nickname and level,
 * then an avatar pendant, an approach effect and a speech bubble. Each decorator is matched by
 * decoratorType and bound to its own image, name and shelf-life views. All binding happens in
 * init. show then sizes the window from dimension resources.
 */
package com.fensara.live.biz.live.userreward

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.base.image.GlideRequests
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.image.OssGlideUrl
import com.fensara.live.biz.live.ExistingUserReward
import com.fensara.live.biz.live.ExistingUserRewardDecorator
import com.fensara.live.databinding.DialogLiveExistingUserRewardBinding
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.formatDurationLabel
import android.widget.TextView

class ExistingUserRewardDialog(
    context: Context,
    val reward: ExistingUserReward,
    val source: String
) : Dialog(context, R.style.RBDS) {

    /**
     * Assigned once in init and never replaced.
     */
    val binding: DialogLiveExistingUserRewardBinding

    init {
        binding = DialogLiveExistingUserRewardBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        binding.executePendingBindings()

        // Throws if there is no account info or user info, so the dialog needs a logged-in user.
        val userInfo = AccountModel.accountInfo!!.userInfo!!
        binding.userInfo = userInfo
        // The format string takes the nickname first and the level second.
        binding.tvContent.text = StringsHelper.getString("live_existing_user_reward_content")
            .format(userInfo.nickname, userInfo.level)

        // decorator types: 1 avatar pendant, 3 approach effect, 2 speech bubble
        reward.decorator.find { it.decoratorType == 1 }
            ?.let {
                // find returns the first decorator of each type and ignores any later ones. A
                // missing type leaves its views as inflated.
                bindDecorator(it, binding.ivAvatarPendant, binding.tvAvatarPendant, binding.tvAvatarPendantShelfLife)
            }

        reward.decorator.find { it.decoratorType == 3 }
            ?.let {
                bindDecorator(it, binding.ivApproachEffect, binding.tvApproachEffect, binding.tvApproachEffectShelfLife)
            }

        reward.decorator.find { it.decoratorType == 2 }
            ?.let {
                bindDecorator(it, binding.ivSpeechBubble, binding.tvSpeechBubble, binding.tvSpeechBubbleShelfLife)
            }

        // The watch-live button only closes the dialog.
        binding.tvWatchLive.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Loads the thumbnail through Glide using an OssGlideUrl built from thumbnailUrl. It then sets
     * the English name and a formatted shelf life. If the "en" entry is absent, get returns null
     * and asString throws.
     */
    fun bindDecorator(
        data: ExistingUserRewardDecorator,
        ivImg: SVGAImageView,
        tvName: TextView,
        tvLife: TextView
    ) {
        (Glide.with(ivImg) as GlideRequests).load(OssGlideUrl.create(data.thumbnailUrl)).into(ivImg)
        tvName.text = data.name["en"].asString
        // shelfLife is turned into a string before formatDurationLabel formats it.
        tvLife.text = data.shelfLife.toString().formatDurationLabel()
    }

    override fun show() {
        // With no window, nothing is shown.
        window?.let {
            // The window is shown first, and its size is then overridden with the dimension
            // values, for example a dimension of 300.5 px becomes 300 after toInt.
            super.show()
            val params = it.attributes
            params.width =
                context.resources.getDimension(R.dimen.live_existing_user_reward_dialog_width)
                    .toInt()
            params.height =
                context.resources.getDimension(R.dimen.live_existing_user_reward_dialog_height)
                    .toInt()
            // Reassigning the attributes is what applies the new width and height to the window.
            it.attributes = params
        }
    }
}
