/*
 * Shows a bottom-anchored confirmation dialog, built with Jetpack Compose, that asks the user
 * whether to leave the room. onCreateView returns a ComposeView that hosts DialogContent, and
 * onViewCreated then resizes the dialog window to full width and content height, pinned to the
 * bottom with no decor padding. The cancel button closes the dialog through dismiss(). The confirm
 * button only calls onExitListener, so whoever shows the dialog sets that listener first and
 * decides whether to close it. All visible text is looked up by key through StringsHelper.
 */
package com.fensara.live.biz.live.party.popup.close_or_exit

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.graphics.drawable.ColorDrawable
import com.fensara.live.R
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.CuiTextStyle

class ExitDialog : WeakDialogFragment() {

    /**
     * Set by the caller before the user can tap. If it stays null, the confirm button does nothing
     * and the dialog stays open.
     */
    var onExitListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both dialog and its window can be null, and the safe calls then skip all window setup,
        // leaving the default dialog layout.
        val window = dialog?.window

        window?.let {
            it.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Clearing the decor view's padding lets the content reach the screen edges. Without
            // it, the window's default inset would leave a gap around the background image.
            it.decorView?.setPadding(0, 0, 0, 0)

            // Full width with wrap-content height and bottom gravity turns the dialog into a sheet
            // whose height comes from the Compose content.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    @Composable
    fun DialogContent() {
        // boxWidth is a fraction for fillMaxWidth, so 1f makes each container take all available
        // width. standardSize and smallSize are the dp width (140) and height (44) shared by both
        // buttons.
        val boxWidth = 1f
        val standardSize = 140f
        val smallSize = 44f
        Box(
            modifier = Modifier
                .fillMaxWidth(boxWidth)
        ) {
            // matchParentSize takes the Box's size after the Column is measured, so the image
            // follows the content rather than setting it. FillBounds then stretches it to any
            // height, ignoring its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.icon_close_dialog_bg),
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize(),
                contentScale = ContentScale.FillBounds
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth(boxWidth)
                    .wrapContentHeight()
                    .padding(
                        horizontal = 27.dp,
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = StringsHelper.getString("exit_the_room"),
                    modifier = Modifier.padding(
                        top = 32.dp
                    ),
                    style = CuiTextStyle.dialogTextTitleStyle.copy(fontSize = 18.sp)
                )

                Text(
                    text = StringsHelper.getString("exit_the_room_tip"),
                    modifier = Modifier.padding(
                        top = 16.dp
                    ),
                    style = CuiTextStyle.dialogTextContentStyle.copy(fontSize = 16.sp)
                )

                // SpaceEvenly splits the leftover width into three equal gaps. For example, a
                // 360dp screen minus 54dp of horizontal padding leaves 306dp, and two 140dp
                // buttons leave 26dp, giving about 8.7dp before, between and after them.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(boxWidth)
                        .padding(
                            top = 32.dp,
                            bottom = 24.dp,
                        ),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 25dp corner radius is more than half the 44dp height, so both ends
                    // render fully round. indication = null removes the ripple, and remember keeps
                    // one interaction source across recompositions.
                    Box(
                        modifier = Modifier
                            .width(standardSize.dp)
                            .height(smallSize.dp)
                            .clip(
                                RoundedCornerShape(
                                    25.dp
                                )
                            )
                            .background(
                                color = Color(
                                    0xFFF3F3F3
                                )
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { dismiss() },
                        contentAlignment = Alignment.Center

                    ) {
                        Text(
                            text = StringsHelper.getString("cancel"),
                            color = Color(
                                0xFF8A8F99
                            ),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                    // The gradient stops sit at 0, 0.4 and 1.0 of the button width, so the first
                    // colour band covers the left 40% of the button.
                    Box(
                        modifier = Modifier
                            .width(standardSize.dp)
                            .height(smallSize.dp)
                            .clip(
                                RoundedCornerShape(
                                    25.dp
                                )
                            )
                            .background(
                                Brush.horizontalGradient(
                                    0.0f to Color(
                                        0xFFFF56D3
                                    ),
                                    0.4f to Color(
                                        0xFFFF4752
                                    ),
                                    1.0f to Color(
                                        0xFFFF807F
                                    ),
                                )
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Only the listener runs here, with no dismiss() call, so the
                                // dialog stays shown unless the listener closes it.
                                onExitListener?.invoke()
                            },
                        contentAlignment = Alignment.Center

                    ) {
                        Text(
                            text = StringsHelper.getString("exit_now"),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }

                }

            }


        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val requireContext = requireContext()
        // setContent can run before the view is attached, because composition of DialogContent
        // starts once the ComposeView enters the window.
        return ComposeView(requireContext).apply {
            setContent {
                DialogContent()
            }
        }
    }
}
