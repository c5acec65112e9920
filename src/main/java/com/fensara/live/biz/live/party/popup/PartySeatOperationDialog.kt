/*
 * Shows a bottom sheet of actions for one party seat: lock or unlock, move, leave, and turning the
 * microphone off or on. onCreate picks each option's label and icon from the seat's current state.
 * Each click passes the same PartySeatInfo to the matching listener and then dismisses, so an
 * unset listener means the click only closes the dialog. show opens a coroutine scope for each
 * showing and dismiss cancels it.
 */
package com.fensara.live.biz.live.party.popup

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.biz.live.PartySeatInfo
import com.fensara.live.biz.live.aristocrat.shouldShowMysteryMan
import com.fensara.live.biz.live.components.spans.DrawableSpan
import com.fensara.live.biz.live.components.spans.LiveRoomSpannableParser
import com.fensara.live.strings.StringsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * @ClassName PartySeatOperationDialog
 * @Description 座位操作（锁定、移动、离开、开关麦）
 */
class PartySeatOperationDialog constructor(context: Context, val partySeatInfo: PartySeatInfo) :
    Dialog(context, R.style.DIALOG_TRANSPARENT_NotFullScreen) {

    /**
     * Callers assign these before a click; each receives the seat info the dialog was built with.
     */
    var onLockListener: ((PartySeatInfo) -> Unit)? = null
    var onMicroListener: ((PartySeatInfo) -> Unit)? = null
    var onMoveListener: ((PartySeatInfo) -> Unit)? = null
    var onLeaveListener: ((PartySeatInfo) -> Unit)? = null

    /**
     * Created on every show, then cancelled and cleared on dismiss, so it is null while the dialog
     * is not showing.
     */
    var scope: CoroutineScope? = null

    /** Builds the text with the given icon placed in front of it. */
    fun buildIconText(text: String, iconRes: Int): SpannableStringBuilder {
        val parser = LiveRoomSpannableParser(context)
        parser.append(text)
        val drawable: Drawable? = ContextCompat.getDrawable(context, iconRes)
        // As the leading span the icon comes first, so it draws before the parsed text
        // with 20 of spacing after it; a missing drawable is passed on as null.
        parser.addLeadingSpan(DrawableSpan(drawable, padding = 20))
        return parser.build()
    }

    override fun show() {
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Without a window the dialog is never shown, though the scope above is still created.
        window?.let { win ->
            super.show()
            setCanceledOnTouchOutside(true)
            // Applied after super.show: full width, content height, pinned to the bottom, with
            // decor padding removed so the content reaches the screen edges.
            val layoutParams = win.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            win.decorView.setPadding(0, 0, 0, 0)
            win.attributes = layoutParams
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelled after the base dismiss, then cleared so the next show starts a fresh scope.
        scope?.cancel()
        scope = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_party_seat_operation)

        // Each view is looked up as nullable, so a layout without it skips that option.
        val tvLock = findViewById<TextView?>(R.id.tv_lock)
        tvLock?.let { tv ->
            val t = StringsHelper.getString(if (!partySeatInfo.locked) "party_seat_operation_lock" else "party_seat_operation_unlock")
            tv.text = buildIconText(t, if (!partySeatInfo.locked) com.fensara.live.R.drawable.ic_party_operate_lock else com.fensara.live.R.drawable.ic_party_operate_unlock)
            tv.setDebouncedOnClickListener {
                onLockListener?.invoke(partySeatInfo)
                dismiss()
            }
        }

        val tvMove = findViewById<TextView?>(R.id.tv_move)
        tvMove?.let { tv ->
            val showMysteryMan = shouldShowMysteryMan(partySeatInfo.userInfo?.userId, partySeatInfo.userInfo?.mysteryManSetting, 0)
            // Move and leave never show together: when shouldShowMysteryMan is true for this
            // seat's user, move is hidden and leave is shown, otherwise the reverse.
            tv.visibility = if (showMysteryMan) View.GONE else View.VISIBLE
            val t = StringsHelper.getString("party_seat_operation_move")
            tv.text = buildIconText(t, com.fensara.live.R.drawable.ic_party_operate_move)
            tv.setDebouncedOnClickListener {
                onMoveListener?.invoke(partySeatInfo)
                dismiss()
            }
        }

        val tvLeave = findViewById<TextView?>(R.id.tv_leave)
        tvLeave?.let { tv ->
            val showMysteryMan = shouldShowMysteryMan(partySeatInfo.userInfo?.userId, partySeatInfo.userInfo?.mysteryManSetting, 0)
            tv.visibility = if (showMysteryMan) View.VISIBLE else View.GONE
            val t = StringsHelper.getString("popup_userinfo_party_seat_leave")
            tv.text = buildIconText(t, com.fensara.live.R.drawable.ic_popup_userinfo_seat_leave_white)
            tv.setDebouncedOnClickListener {
                onLeaveListener?.invoke(partySeatInfo)
                dismiss()
            }
        }

        val tvMicro = findViewById<TextView?>(R.id.tv_micro)
        tvMicro?.let { tv ->
            val t = StringsHelper.getString(if (!partySeatInfo.mute) "party_seat_operation_turn_off_micro" else "party_seat_operation_turn_on_micro")
            tv.text = buildIconText(t, if (!partySeatInfo.mute) com.fensara.live.R.drawable.ic_party_operate_turn_off else com.fensara.live.R.drawable.ic_party_operate_turn_on)
            tv.setDebouncedOnClickListener {
                onMicroListener?.invoke(partySeatInfo)
                dismiss()
            }
        }
    }

}
