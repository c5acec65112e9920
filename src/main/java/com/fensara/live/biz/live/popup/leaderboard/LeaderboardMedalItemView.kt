/*
 * Leaderboard row view that shows one ranked user's avatar and name. It hides or shows the medal
 * decorations depending on the list type. Setting rankItem fills the avatar and name; setting type
 * toggles the medal row and three head images.
 */
package com.fensara.live.biz.live.popup.leaderboard

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensara.live.biz.live.LiveRankData
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.databinding.MetuliveItemLeaderboardMedalBinding

class LeaderboardMedalItemView @JvmOverloads protected constructor() : ConstraintLayout(null) {
    /**
     * bind(this) runs on every access, so each read creates a fresh binding object over the same
     * child views.
     */
    val binding: MetuliveItemLeaderboardMedalBinding
        get() = MetuliveItemLeaderboardMedalBinding.bind(this)

    val avatar: MutilAvaterWidget
        get() = binding.newAvatarView

    var rankItem: LiveRankData? = null
        set(value) {
            field = value
            // Assigning null stores it but leaves the previous user's avatar and name on screen.
            if (value == null) {
                return
            }
            binding.newAvatarView.setAvatar(value.user.avatarThumbUrl)
            binding.tvName.text = value.user.nickname
        }

    var type: String? = null
        set(value) {
            field = value
            // INVISIBLE keeps the hidden views' space, so rows keep the same layout in both modes.
            // Any type other than "rich", including null, shows everything.
            when (value) {
                "rich" -> {
                    binding.llMedal.visibility = View.INVISIBLE
                    binding.ivHead0.visibility = View.INVISIBLE
                    binding.ivHead1.visibility = View.INVISIBLE
                    binding.ivHead2.visibility = View.INVISIBLE
                }
                else -> {
                    binding.llMedal.visibility = View.VISIBLE
                    binding.ivHead0.visibility = View.VISIBLE
                    binding.ivHead1.visibility = View.VISIBLE
                    binding.ivHead2.visibility = View.VISIBLE
                }
            }
        }
}
