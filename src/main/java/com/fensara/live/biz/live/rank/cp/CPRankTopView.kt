/*
 * Shows one top entry of the CP ranking: a broadcaster and a paired user, each with an avatar and
 * a name, plus the pair's credit and a rank badge. setSort must run first because it inflates the
 * large or small layout into this view, and every lazy view reference is looked up in that layout.
 * setSort also sets the badge, sizes both avatars once the view's width is known, and attaches the
 * tap listeners. Assigning rankItem afterwards fills in the avatars, names and credit.
 * RankProfileClickListener reads curRegionCode whenever either side is tapped.
 */
package com.fensara.live.biz.live.rank.cp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setVisible
import com.fensara.live.biz.live.CPRankItem
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.utils.formatNumber
import kotlin.jvm.JvmOverloads

class CPRankTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tvAnchorName: TextView by lazy {
        findViewById(R.id.tv_anchor_name)
    }

    private val tvUserName: TextView by lazy {
        findViewById(R.id.tv_user_name)
    }

    private val ivAnchorAvatar: MutilAvaterWidget by lazy {
        findViewById(R.id.iv_anchor)
    }

    private val ivUserAvatar: MutilAvaterWidget by lazy {
        findViewById(R.id.iv_user)
    }

    private val tvCredit: TextView by lazy {
        findViewById(R.id.tv_credit)
    }

    private val layerCredit: View by lazy {
        findViewById(R.id.layer_credit)
    }

    private val ivSort: ImageView by lazy {
        findViewById(R.id.iv_sort)
    }

    private val layerAnchor: View by lazy {
        findViewById(R.id.layer_anchor)
    }

    private val layerUser: View by lazy {
        findViewById(R.id.layer_user)
    }

    /**
     * Checked on each tap by RankProfileClickListener before any profile opens.
     */
    var curRegionCode: String? = null

    var rankItem: CPRankItem? = null
        set(value) {
            // A null item hides the view with INVISIBLE, so it still takes up its space in the
            // parent layout.
            if (value == null) {
                visibility = INVISIBLE
                return
            }
            setVisible(true)
            field = value
            ivAnchorAvatar.userId = value.broadcasterInfo?.userId
            ivAnchorAvatar.setGender(value.broadcasterInfo?.gender)
            ivAnchorAvatar.avatarUrl = value.broadcasterInfo?.avatar
            tvAnchorName.text = value.broadcasterInfo?.nickname
            ivUserAvatar.userId = value.userInfo?.userId
            ivUserAvatar.setGender(value.userInfo?.gender)
            ivUserAvatar.avatarUrl = value.userInfo?.avatar
            tvUserName.text = value.userInfo?.nickname
            val credit = value.credit
            // A null credit shows as "0"; otherwise formatNumber(false) produces the text.
            tvCredit.text = credit?.formatNumber(false) ?: "0"
        }

    @SuppressLint
    fun setSort(sort: Int) {
        // Only SORT_TOP uses the large layout; every other value, including values outside the
        // constants, gets the small one.
        val isTopLayout = sort == SORT_TOP
        LayoutInflater.from(context).inflate(
            if (isTopLayout) {
                R.layout.view_cp_rank_top
            } else {
                R.layout.view_cp_rank_top_small
            },
            this
        )
        // A value outside SORT_TOP..SORT_5 leaves the badge image unchanged.
        when (sort) {
            SORT_TOP -> {
                ivSort.setImageResource(com.fensara.live.R.drawable.ic_cp_rank_last_week_1)
            }

            SORT_2 -> {
                ivSort.setImageResource(com.fensara.live.R.drawable.ic_cp_rank_last_week_2)
            }

            SORT_3 -> {
                ivSort.setImageResource(com.fensara.live.R.drawable.ic_cp_rank_last_week_3)
            }

            SORT_4 -> {
                ivSort.setImageResource(com.fensara.live.R.drawable.ic_cp_rank_last_week_4)
            }

            SORT_5 -> {
                ivSort.setImageResource(com.fensara.live.R.drawable.ic_cp_rank_last_week_5)
            }
        }
        // Selected only in the large layout, so any state-based drawable or colour on layer_credit
        // switches there.
        layerCredit.isSelected = isTopLayout
        fun getOnGlobalLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Runs after layout, when width is known. A view 1000 px wide gives avatars
                    // 315 px in the large layout and 420 px in the small one.
                    val targetWidth = (width * if (isTopLayout) 0.315f else 0.42f).toInt()
                    (ivAnchorAvatar.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.width = targetWidth
                        ivAnchorAvatar.setAvatarSize(targetWidth.toFloat())
                        ivAnchorAvatar.layoutParams = it
                    }
                    (ivUserAvatar.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.width = targetWidth
                        ivUserAvatar.setAvatarSize(targetWidth.toFloat())
                        ivUserAvatar.layoutParams = it
                    }
                    // The listener removes itself so the resize happens once rather than on every
                    // later layout pass.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        viewTreeObserver.addOnGlobalLayoutListener(getOnGlobalLayoutListener())
        // Type 0 opens the broadcaster's profile and type 1 opens the user's.
        layerAnchor.setOnClickListener(RankProfileClickListener(this, 0))
        layerUser.setOnClickListener(RankProfileClickListener(this, 1))
    }

    companion object {
        /**
         * Zero-based rank positions; SORT_TOP also selects the large layout.
         */
        internal const val SORT_TOP = 0
        internal const val SORT_2 = 1
        internal const val SORT_3 = 2
        internal const val SORT_4 = 3
        internal const val SORT_5 = 4

    }

}
