/*
 * Shows a bottom-anchored dialog offering two choices for a room relation action and reports the
 * tapped one as 0 or 1. onCreate attaches the Compose UI from ContentView, and each TypeItem tap
 * calls onSelectedListener with its index and this dialog. When relation equals "blacklist" the
 * dialog uses the blacklist image and texts; any other value gets the mute ones. suspendGetType
 * wraps this in a coroutine: it shows the dialog and installs both listeners, so the caller gets
 * the tapped index or is cancelled.
 */
package com.fensara.live.biz.live.party.room_admin

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fensara.live.R
import com.fensara.live.strings.StringsHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RoomRelationTypeDialog(context: Context, val relation: String) : ComponentDialog(context, com.mingu.live.R.style.RBDS) {

    /**
     * Receives 0 for the first item and 1 for the this-room item; suspendGetType overwrites any
     * value set earlier.
     */
    var onSelectedListener: ((type: Int, dialog: DialogInterface) -> Unit)? = null


    @Composable
    fun TypeItem(type: String, onClick: (()->Unit)? = null) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .border(1.dp, Color(0xFFE6E7EB), RoundedCornerShape(8.dp))
                // Clickable without ripple indication
                .composed {
                    // composed lets remember run at each use site, so one MutableInteractionSource
                    // survives recomposition of this item.
                    clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null) {
                        // With a null onClick the item still takes taps but does nothing.
                        onClick?.invoke()
                    }
                }
                .padding(16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = type,
                color = Color(0xFFFF4290),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }

    @Composable
    fun ContentView() {
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Color.White, RoundedCornerShape(
                        topStart = 20.dp, topEnd = 20.dp
                    )
                )
        ) {
            // The 74dp image sits at the top center of the Box, drawn under the Column that starts
            // with a 24dp spacer; a null content description keeps it out of accessibility
            // reading.
            Image(
                painter = painterResource(if (relation == "blacklist") R.drawable.ic_room_releation_blacklist else R.drawable.ic_room_releation_mute),
                null,
                modifier = Modifier.size(74.dp).align(Alignment.TopCenter)
            )
            Column(
                Modifier
                    .fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(text = if (relation == "blacklist") "Kickout Type" else "Mute Type", fontSize = 16.sp, color = Color(0xFF333333))
                Spacer(modifier = Modifier.height(16.dp))
                // A tap with no listener set is ignored, and the dialog stays open.
                TypeItem(if (relation == "blacklist") StringsHelper.getString("room_relation_operation_type_always_blacklist") else StringsHelper.getString("room_relation_operation_type_always_mute")) {
                    onSelectedListener?.invoke(0, this@RoomRelationTypeDialog)
                }
                Spacer(modifier = Modifier.height(10.dp))

                TypeItem(StringsHelper.getString("room_relation_operation_type_this_room")) {
                    onSelectedListener?.invoke(1, this@RoomRelationTypeDialog)
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }


    // Resumes with the chosen type index; cancels when dismissed without a choice.
    suspend fun suspendGetType(): Int? = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            // When the calling coroutine is cancelled, the dialog closes; the dismiss listener
            // then finds the continuation completed and does nothing.
            dismiss()
        }
        if (!isShowing) show()
        // Resuming before dismissing matters: by the time the dismiss listener runs, the
        // continuation is completed, so it is not cancelled.
        onSelectedListener = { type: Int, dialog: DialogInterface ->
            continuation.resume(type)
            dialog.dismiss()
        }
        // This replaces any earlier dismiss listener, so a back press or outside tap ends the wait
        // by cancelling the coroutine.
        setOnDismissListener {
            if (!continuation.isCompleted)
                continuation.cancel(null)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = ComposeView(context = context).apply {
            setContent {
                ContentView()
            }
        }
        setContentView(contentView)
    }

    override fun show() {
        // With no window the dialog is never shown, and the call returns silently.
        val window = window ?: return
        super.show()
        // The attributes are changed after super.show() so they apply to the live window: full
        // width, height fitted to content, and pinned to the bottom. Clearing the decor padding
        // lets the rounded sheet reach the screen edges.
        val parma = window.attributes
        parma.width = ViewGroup.LayoutParams.MATCH_PARENT
        parma.height = ViewGroup.LayoutParams.WRAP_CONTENT
        parma.gravity = Gravity.BOTTOM
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = parma
        // An outside tap dismisses the dialog, which cancels a pending suspendGetType.
        setCanceledOnTouchOutside(true)
    }

    companion object {}
}
