/*
 * A text button shows a "Like" label with a tinted add icon in either an active or an inactive
 * look. following holds the known follow state and pending the state currently shown. setFollow
 * and the userId setter reconcile following with ContactModel's follow cache and then redraw
 * through setPendingState. A click runs defaultClickListener, which flips pending first and then
 * sends the request, so the look changes before any answer arrives. Subclasses override
 * applyActiveState and applyInactiveState to change that look.
 */
package com.live.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.live.chat_pad.widget.DrawableSpan
import com.mingu.live.R
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.utils.tint

open class FollowButton : AppCompatTextView {
    var activeBackground: Drawable? = null
    var inactiveBackground: Drawable? = null
    var activeTextColor: Int = Color.WHITE
    var inactiveTextColor: Int = Color.WHITE

    var userId: String? = null
        set(value: String?) {
            field = value
            // Assigning a user reads the cache for that user again and keeps the current following
            // value when no valid entry exists.
            setFollow(resolveFollowing(following))
        }
    var following = false
    var channelId: String? = null

    var style: String = "accent"
        set(value: String) {
            field = value
            // style only chooses the inactive background and text colour, and the look is redrawn
            // at once from following, not pending.
            if (value == "white") {
                inactiveBackground = context.getDrawable(R.drawable.metu_room_roundrect_bg_white)
                inactiveTextColor = context.getColor(R.color.room_common_accent_color_left)
            } else if (value == "white_goldtext") {
                inactiveBackground = context.getDrawable(R.drawable.metu_room_roundrect_bg_white)
                inactiveTextColor = context.getColor(R.color.followbtn_text_gold)
            } else {
                inactiveBackground = context.getDrawable(R.drawable.metu_room_roundrect_bg_red)
                inactiveTextColor = Color.WHITE
            }
            if (following) {
                applyActiveState()
            } else {
                applyInactiveState()
            }
        }

    /**
     * Follow state currently shown; also decides which request a click sends.
     */
    var pending = following

    /**
     * Sets a white-tinted label before any state is applied, then installs the shared click
     * listener.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        text = with(
            LiveRoomSpannableParser(
                context
            )
        ) {
            append("Like")
            icon(
                DrawableSpan(
                    tint(context.getDrawable(R.drawable.metu_ic_btn_follow_add), Color.WHITE),
                    0.6f
                )
            )
            build()
        }
        setOnClickListener(defaultClickListener)
    }

    /**
     * Returns the cached follow state of [userId] when the cache is valid, else [default].
     */
    fun resolveFollowing(default: Boolean): Boolean {
        // A null userId skips the cache lookup entirely.
        val followList = userId?.let { ContactModel.instance.getFollowCache(it) }
        // Example: a cached entry with isInfFollow=false returns false even when default is true;
        // no cached entry falls back to default.
        if (followList != null && followList.isInFollowCache) {
            return followList.isInfFollow
        }
        return default
    }

    fun setFollow(followed: Boolean) {
        // Passes through the cache again, so a valid cached entry overrides the followed argument.
        following = resolveFollowing(followed)
        setPendingState(following)
    }

    private fun setPendingState(state: Boolean) {
        pending = state
        if (pending) {
            applyActiveState()
        } else {
            applyInactiveState()
        }
    }

    open fun applyActiveState() {
        // Defaults apply only when no active background was set, so a background set by a caller
        // keeps the text colour that was set alongside it.
        if (activeBackground == null) {
            activeBackground = context.getDrawable(R.drawable.metu_room_roundrect_bg_unactive)
            activeTextColor = Color.WHITE
        }
        background = activeBackground
        setTextColor(activeTextColor)
        text = with(
            LiveRoomSpannableParser(
                context
            )
        ) {
            append("Like")
            // The icon is tinted with the same colour as the text.
            icon(
                DrawableSpan(
                    tint(
                        context.getDrawable(R.drawable.metu_ic_btn_follow_add),
                        activeTextColor
                    ), 0.6f
                )
            )
            build()
        }
    }

    open fun applyInactiveState() {
        // Like the active case, defaults fill in only when no inactive background has been chosen,
        // for example by the style setter.
        if (inactiveBackground == null) {
            inactiveBackground = context.getDrawable(R.drawable.metu_room_roundrect_bg_white)
            inactiveTextColor = context.getColor(R.color.room_common_accent_color_left)
        }
        background = inactiveBackground
        setTextColor(inactiveTextColor)
        text = with(
            LiveRoomSpannableParser(
                context
            )
        ) {
            append("Like")
            icon(
                DrawableSpan(
                    tint(
                        context.getDrawable(R.drawable.metu_ic_btn_follow_add),
                        inactiveTextColor
                    ), 0.6f
                )
            )
            build()
        }
    }

    /** listener for default behavior */
    val defaultClickListener: View.OnClickListener by lazy {
        // Mode 0 selects the follow branch of the shared listener; lazy defers creating it until
        // the constructor first reads it.
        FollowOrGuideClickListener(this, 0)
    }

    companion object {
        /**
         * Set pending state and update visual appearance.
         */
        @JvmStatic
        fun setButtonPending(button: FollowButton, pending: Boolean) {
            // Gives FollowOrGuideClickListener a way to reach the private setPendingState.
            button.setPendingState(pending)
        }
    }
}
