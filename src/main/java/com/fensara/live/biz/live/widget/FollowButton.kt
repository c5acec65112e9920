/*
 * Text button that shows a follow label with a leading tinted icon and styles itself from a
 * boolean following state. setFollow is the only way that state changes: it lets a per-user
 * ContactModel cache override the given value, then applies either the followed or the unfollowed
 * look, and subclasses may override both. Setting userId or style re-applies the current state,
 * and clicks go to a FollowActionListener that follows or unfollows through ContactModel.
 */
package com.fensara.live.biz.live.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.mingu.live.R
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.utils.tintDrawable

open class FollowButton : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val builder = LiveRoomSpannableParser(context)
        builder.append("Like")
        val drawable =
            tintDrawable(context.getDrawable(R.drawable.metu_ic_btn_follow_add), Color.WHITE)
        val span =
            DrawableSpan(drawable, 0.6f, 0, 4)
        builder.addLeadingSpan(span)
        text = builder.build()
        // The constructor builds a white-tinted label directly and calls neither style method, so
        // subclass overrides do not run during construction.
        setOnClickListener(defaultClickListener)

    }

    companion object

    val defaultClickListener: View.OnClickListener by lazy {
        FollowActionListener(this, FollowActionListener.ACTION_FOLLOW_BUTTON)
    }

    private var styleBackground: Drawable? = null
    private var styleTextColor: Int = Color.WHITE
    private var followedBackground: Drawable? = null
    private var followedTextColor: Int = Color.WHITE

    /**
     * Assigning a style loads its background and text colour: "white" and "white_goldtext" share
     * the white background with different text colours, and any other value gets the red
     * background with white text. The declared default does not go through this setter, so the
     * style fields stay unset until the first assignment.
     */
    var style: String = "accent"
        set(value) {
            field = value
            if ("white" == value) {
                styleBackground = context.getDrawable(R.drawable.metu_room_roundrect_bg_white)
                styleTextColor = context.getColor(R.color.room_common_accent_color_left)
            } else if ("white_goldtext" == value) {
                styleBackground = context.getDrawable(R.drawable.metu_room_roundrect_bg_white)
                styleTextColor = context.getColor(R.color.followbtn_text_gold)
            } else {
                styleBackground = context.getDrawable(R.drawable.metu_room_roundrect_bg_red)
                styleTextColor = Color.WHITE
            }
            if (following) {
                applyFollowedStyle()
            } else {
                applyUnfollowedStyle()
            }
        }

    open fun applyUnfollowedStyle() {
        // If no style was ever assigned, this falls back to the white background with accent text,
        // not the red default.
        if (styleBackground == null) {
            styleBackground = context.getDrawable(R.drawable.metu_room_roundrect_bg_white)
            styleTextColor = context.getColor(R.color.room_common_accent_color_left)
        }
        background = styleBackground
        setTextColor(styleTextColor)
        val builder = LiveRoomSpannableParser(context)
        builder.append("Like")
        // The icon is tinted with the text colour so that both match the chosen style.
        val drawable = tintDrawable(context.getDrawable(R.drawable.metu_ic_btn_follow_add), styleTextColor)
        val span =
            DrawableSpan(drawable, 0.6f, 0, 4)
        builder.addLeadingSpan(span)
        text = builder.build()
    }

    open fun applyFollowedStyle() {
        // The followed colours are loaded once on first use and, unlike the unfollowed ones, do
        // not depend on style.
        if (followedBackground == null) {
            followedBackground = context.getDrawable(R.drawable.metu_room_roundrect_bg_unactive)
            followedTextColor = Color.WHITE
        }
        background = followedBackground
        setTextColor(followedTextColor)
        val builder = LiveRoomSpannableParser(context)
        builder.append("Like")
        val drawable =
            tintDrawable(context.getDrawable(R.drawable.metu_ic_btn_follow_add), followedTextColor)
        val span =
            DrawableSpan(drawable, 0.6f, 0, 4)
        builder.addLeadingSpan(span)
        text = builder.build()
    }


    var following: Boolean = false
        private set
    var userId: String? = null
        set(value) {
            field = value
            // Passes the current flag as the fallback, so if the cache has no entry for the new id
            // the button keeps its previous state.
            setFollow(resolveFollowState(following))
        }
    var channelId: String? = null

    /**
     * The cache wins only when its isInFollowCache is true. For example, apiState true with an
     * entry whose isInFollowCache is true and isInfFollow false gives false. With no userId the
     * api value is returned unchanged.
     */
    private fun resolveFollowState(apiState: Boolean): Boolean {
        val id = userId ?: return apiState
        val cache = ContactModel.instance.getFollowCache(id)
        return if (cache != null && true == cache.isInFollowCache) {
            cache.isInfFollow
        } else {
            apiState
        }
    }

    /**
     * following takes the cache-resolved value, and the style shown is picked from that value.
     */
    fun setFollow(apiFollowState: Boolean) {
        following = resolveFollowState(apiFollowState)
        if (following) {
            applyFollowedStyle()
        } else {
            applyUnfollowedStyle()
        }
    }
}
