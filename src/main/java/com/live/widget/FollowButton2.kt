/*
 * A FollowButton variant shows only a follow icon as its background, with no text, and is visible
 * only in the inactive look, never for the account's own user.
 */
package com.live.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.fensara.live.biz.account.AccountModel

class FollowButton2 : FollowButton {
    var forceGone: Boolean = false
        set(forceGone: Boolean) {
            field = forceGone
            // Setting the flag hides the button at once; clearing it leaves visibility to the
            // current state and later inactive redraws.
            if (forceGone) {
                visibility = GONE
            }
        }
    private val followIcon: Drawable

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        text = null
        followIcon = (ContextCompat.getDrawable(context, R.drawable.ic_live_rank_follow))!!
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The icon bounds track the view size so the background drawable fills the view.
        followIcon.setBounds(0, 0, width, height)
    }

    override fun applyActiveState() {
        super.applyActiveState()
        text = null
        background = followIcon
        // The active look means already following, so the follow icon is hidden.
        visibility = GONE
    }

    override fun applyInactiveState() {
        super.applyInactiveState()
        text = null
        background = followIcon
        if (forceGone) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // Hidden when the button's userId matches the signed-in account's userId.
            if (AccountModel.userId == userId) {
                visibility = GONE
            }
        }
    }
}
