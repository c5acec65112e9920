/*
 * Bottom dialog that asks for the reason of a blacklist: it names the target user and lists the
 * reasons RoomRelationManager loaded. suspendGetReason shows it and resumes with the tapped reason,
 * or is cancelled when the dialog is dismissed without one.
 */
package com.fensara.live.biz.live.party.room_admin

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp
import com.fensara.live.strings.StringsHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The reason list and target are fixed at construction. Each reason becomes one tappable row, and
 * a null target shows "--" in the title after the localised "reason" label.
 */
class RoomRelationReasonDialog(
    activity: Context,
    private val reasonList: List<String>,
    private val targetInfo: UserInfoMiniResp?,
) : ComponentDialog(activity, com.mingu.live.R.style.RBDS) {

    /**
     * Only suspendGetReason sets this. A row tapped before that call does nothing, because the
     * safe call finds null.
     */
    private var onReasonSelected: ((String) -> Unit)? = null

    /**
     * The caller gets the tapped reason back. Dismissing without a pick cancels the caller's
     * coroutine instead of returning null. Cancelling the caller's coroutine dismisses the dialog.
     */
    suspend fun suspendGetReason(): String? = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { dismiss() }
        // Resume comes before dismiss. When the dismiss listener then runs, the continuation is
        // already completed and is not cancelled.
        onReasonSelected = {
            continuation.resume(it)
            dismiss()
        }
        // This replaces any earlier dismiss listener. It catches a back press and an outside tap
        // (enabled in show) as well as a programmatic dismiss.
        setOnDismissListener {
            if (!continuation.isCompleted) continuation.cancel(null)
        }
        // A dialog already on screen is not shown again. Its callback and dismiss listener still
        // switch to the new continuation.
        if (!isShowing) show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ComponentDialog.setContentView sets the dialog as the lifecycle and saved-state owner of
        // the view tree, which the ComposeView needs before it can compose.
        setContentView(ComposeView(context).apply {
            setContent {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = "${StringsHelper.getString("reason")} (${targetInfo?.nickname ?: "--"})",
                        fontSize = 16.sp,
                        color = Color(0xFF333333)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Rows follow list order. Duplicate reasons give duplicate rows that resume
                    // with the same text, and an empty list leaves only the title and spacers.
                    reasonList.forEach { reason ->
                        Text(
                            text = reason,
                            color = Color(0xFFFF4290),
                            fontSize = 14.sp,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .border(1.dp, Color(0xFFE6E7EB), RoundedCornerShape(8.dp))
                                .clickable { onReasonSelected?.invoke(reason) }
                                .padding(16.dp)
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    Spacer(modifier = Modifier.height(14.dp))
                }
            }
        })
    }

    override fun show() {
        // Without a window the dialog is not shown at all.
        val window = window ?: return
        super.show()
        // The attributes are applied after super.show(), so the shown window spans the full width,
        // wraps its content and sits at the bottom.
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        // Clearing the decor view's padding lets the rounded white panel reach the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        setCanceledOnTouchOutside(true)
    }
}
