/*
 * Shows a bottom sheet inviting the user to follow someone, all built in the init block. It
 * inflates the layout and looks up each required child, throwing a NullPointerException that names
 * the resource if one is absent. It then sizes the root, sets it as content, and fills avatar,
 * name, country, age and a gender-based icon and background from the UserInfo. An optional
 * DecoratorItem supplies a rank badge. The follow button's click goes to a ViewClickHandler built
 * with this dialog and the integer 6.
 */
package com.fensara.live.biz.live.popup.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxrelay2.PublishRelay
import com.makeramen.roundedimageview.RoundedImageView
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisibleOrGone
import com.fensara.live.base.image.GlideRequests
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.game.views.ViewClickHandler
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels

class InduceFollowDialog(
    context: Context,
    userInfo: UserInfo,
    activityRank: DecoratorItem?
) : BottomSheetDialog(context, R.style.Widget_App_BottomSheet) {

    /**
     * A PublishRelay hands each value only to subscribers present at that moment and stores none,
     * so observers must subscribe before a value is accepted.
     */
    val followRelay: PublishRelay<Boolean> = PublishRelay.create()

    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_live_induce_follow, null, false)

        // 布局中缺少必需子视图时的异常
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val ivActivityRank: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_activity_rank)
            ?: throw missingView(R.id.iv_activity_rank)
        val ivAvatar: RoundedImageView = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_induce_follow_avatar)
            ?: throw missingView(R.id.iv_induce_follow_avatar)
        val ivButtonBg: RoundedImageView = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_induce_follow_button_bg)
            ?: throw missingView(R.id.iv_induce_follow_button_bg)
        // The inflated root is itself the ConstraintLayout; this cast throws ClassCastException if
        // the layout's root type changes.
        val layoutRoot: ConstraintLayout = view as ConstraintLayout
        val tvFollowButton: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_induce_follow_button)
            ?: throw missingView(R.id.tv_induce_follow_button)
        val tvGenderAge: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_induce_follow_gender_age)
            ?: throw missingView(R.id.tv_induce_follow_gender_age)
        val tvName: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_induce_follow_name)
            ?: throw missingView(R.id.tv_induce_follow_name)
        val tvCountry: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tv_induce_follow_country)
            ?: throw missingView(R.id.tv_tv_induce_follow_country)

        // FrameLayout params are set on the root before setContentView so the sheet container lays
        // it out 70 dp tall, full width less 15 dp on each side, and 12 dp above the bottom.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, dpToPixels(70).toInt()
        )

        params.marginStart = dpToPixels(15).toInt()

        params.marginEnd = dpToPixels(15).toInt()

        params.bottomMargin = dpToPixels(12).toInt()

        layoutRoot.layoutParams = params

        setContentView(layoutRoot)

        tvFollowButton.text = StringsHelper.get("follow")

        tvFollowButton.setOnClickListener(ViewClickHandler(this, 6))

        (Glide.with(ivAvatar) as GlideRequests).load(userInfo.avatarThumbUrl).circleCrop().into(ivAvatar)

        tvName.text = userInfo.nickname

        tvCountry.text = userInfo.country

        tvGenderAge.text = "${userInfo.age}"

        // Only gender 1 selects the male icon and background; any other value, such as 0 or 2,
        // gets the female ones.
        val genderDrawableId = if (userInfo.gender == 1)
            R.drawable.ic_live_male else R.drawable.ic_live_female

        val genderDrawable = ContextCompat.getDrawable(tvGenderAge.context, genderDrawableId)

        // setCompoundDrawables draws with the drawable's own bounds, so a 10 by 10 dp box is set
        // first. If getDrawable returns null, this is skipped and no left icon is shown.
        genderDrawable?.setBounds(
            0, dpToPixels(0).toInt(), dpToPixels(10).toInt(), dpToPixels(10).toInt()
        )

        tvGenderAge.setCompoundDrawables(genderDrawable, null, null, null)

        val ageBgId = if (userInfo.gender == 1)
            R.drawable.shape_live_fans_age_bg else R.drawable.shape_live_fans_age_female_bg

        tvGenderAge.setBackgroundResource(ageBgId)

        val rankIconUrl: String? = activityRank?.sourceUrl

        // The badge is gone when activityRank or its sourceUrl is null; an empty URL still counts
        // as present.
        ivActivityRank.setVisibleOrGone(rankIconUrl != null)

        (Glide.with(ivActivityRank) as GlideRequests).load(rankIconUrl).into(ivActivityRank)
    }
}
