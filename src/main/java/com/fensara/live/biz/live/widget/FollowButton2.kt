/*
 * Variant of FollowButton that drops the text label and draws a rank icon as its background, and
 * is shown only to unfollowed users other than the current account.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel

class FollowButton2(context: Context, attrs: AttributeSet) : FollowButton(context, attrs) {

    /**
     * Setting true hides the view at once, and later unfollowed styling also keeps it hidden.
     */
    var forceGone: Boolean = false
        set(value) {
            field = value
            if (value) {
                visibility = GONE
            }
        }
    /**
     * Assigned in init, after the FollowButton constructor has run; that constructor calls neither
     * style method, so the overrides never read it before it is set.
     */
    private val rankIcon: Drawable

    override fun applyUnfollowedStyle() {
        super.applyUnfollowedStyle()
        text = null
        background = rankIcon
        if (forceGone) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // Hidden when the button belongs to the logged-in user's own id.
            if (AccountModel.currentUserId() == userId) {
                visibility = GONE
            }
        }
    }

    override fun applyFollowedStyle() {
        super.applyFollowedStyle()
        text = null
        background = rankIcon
        visibility = GONE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bounds follow the view size so the icon fills the whole background.
        rankIcon.setBounds(0, 0, width, height)
    }

    init {
        text = null
        rankIcon = ContextCompat.getDrawable(context, R.drawable.ic_live_rank_follow)!!
    }
}
