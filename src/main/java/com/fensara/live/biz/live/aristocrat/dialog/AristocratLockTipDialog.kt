/*
 * Shows a centered card that prompts the user to upgrade their aristocrat level, with a confirm
 * action that opens AristocratActivity for the level given at construction. onCreate hosts the
 * Compose content in a ComposeView. show() adjusts the window only after the base show, so the
 * layout attributes apply to the visible window. The level is carried unchanged from the
 * constructor to the activity on confirm.
 */
package com.fensara.live.biz.live.aristocrat.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.fensara.live.R
import com.fensara.live.biz.live.aristocrat.AristocratActivity
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.ConfirmButton

/**
 * level is only read when the confirm button is tapped, where it is forwarded to
 * AristocratActivity.start.
 */
class AristocratLockTipDialog(
    val activity: FragmentActivity,
    val level: Int
) : ComponentDialog(activity, com.mingu.live.R.style.RBDS) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ComposeView is created with the activity rather than the dialog context, and
        // ContentView is composed once the view is attached.
        setContentView(ComposeView(activity).apply {
            setContent {
                ContentView()
            }
        })
    }

    override fun show() {
        // Nothing is shown when the dialog has no window, because super.show() runs only inside
        // this block.
        window?.let { window ->
            super.show()
            // The attributes are edited after showing and then written back at the end, which is
            // what makes the width, height and gravity changes take effect on the window.
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            // Clearing the decor padding lets MATCH_PARENT span the full screen width, so the 40dp
            // horizontal padding in ContentView alone sets the side margins.
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = lp
            setCanceledOnTouchOutside(true)
        }
    }

    @Composable
    fun ContentView() {
        // The outer Box supplies the margins around the card, while the Column inside draws the
        // white rounded card itself.
        Box(
            modifier = Modifier.padding(horizontal = 40.dp, vertical = 20.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .padding(top = 24.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_unlock_aristocrat_emoji_title),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(
                    StringsHelper.getString("upgrade_level_premium_emoji"), modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            top = 6.dp,
                            bottom = 32.dp
                        ), style = TextStyle(
                        color = Color(0xFF666666),
                        fontSize = 14.sp
                    )
                )
                ConfirmButton(
                    text = StringsHelper.getString("upgrade"),
                    modifier = Modifier
                        .width(200.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    // context here is the dialog's own context; the activity is started first and
                    // the dialog is dismissed afterwards.
                    AristocratActivity.start(context, level)
                    dismiss()
                }
                Text(
                    StringsHelper.getString("cancel"), modifier = Modifier
                        .fillMaxWidth()
                        .clickable { dismiss() }
                        .padding(
                            top = 12.dp
                        ), style = TextStyle(
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
