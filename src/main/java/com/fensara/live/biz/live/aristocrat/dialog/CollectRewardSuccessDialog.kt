/*
 * Shows a success dialog after a reward is collected. The dialog is a rounded card with a title, a
 * success image, a row pairing a small diamond icon with the caller's message, and an OK button.
 * onCreate hosts the Compose content in a ComposeView. show then stretches the window to full
 * width, wraps its height and centres it. The composable in the companion object reads the message
 * from the dialog it is given and dismisses that dialog when the button is pressed.
 */
package com.fensara.live.biz.live.aristocrat.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.fensara.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.widget.compose_ui.ConfirmButton

/**
 * activity is the context for both the dialog and its ComposeView. message is displayed exactly as
 * passed, with no formatting or lookup applied here.
 */
class CollectRewardSuccessDialog(val activity: FragmentActivity, val message: String) :
    ComponentDialog(activity, com.mingu.live.R.style.RBDS) {
    /**
     * Builds the Compose content each time the dialog is created and passes this dialog in, so the
     * composable can read message and close the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ComposeView(activity).also { view ->
            view.setContent {
                ContentView(this@CollectRewardSuccessDialog)
            }
        })
    }

    /**
     * Calls super.show first and only then rewrites the window's width, height and gravity, so
     * these values replace whatever layout the window had when it appeared.
     */
    override fun show() {
        window?.also { window ->
            super.show()
            val attributes = window.attributes.apply {
                // 设置弹窗宽度占满屏幕
                width = WindowManager.LayoutParams.MATCH_PARENT

                // 设置弹窗高度为包裹内容
                height = WindowManager.LayoutParams.WRAP_CONTENT

                // 居中显示
                gravity = Gravity.CENTER
            }
            // Clearing the decor view padding lets MATCH_PARENT reach the screen edges. The
            // visible side margin instead comes from the composable's own 40 dp horizontal
            // padding.
            window.decorView.setPadding(0, 0, 0, 0)
            window.setAttributes(attributes)
            // Tapping outside the card also dismisses the dialog, in addition to the OK button.
            setCanceledOnTouchOutside(true)
        }
    }

    companion object {
        /**
         * The outer Box adds 40 dp on each side and 20 dp above and below the card. For example,
         * on a 360 dp wide screen the full-width window leaves a card 280 dp wide.
         */
        @Composable
        fun ContentView(dialog: CollectRewardSuccessDialog) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 40.dp, vertical = 20.dp),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The title and button labels are looked up by key through StringsHelper
                    // rather than from Android string resources.
                    Text(
                        modifier = Modifier
                            .padding(top = 24.dp, bottom = 12.dp, start = 0.dp, end = 0.dp)
                            .align(Alignment.CenterHorizontally),
                        text = StringsHelper.getString("congratulations"),
                        style = TextStyle(
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic
                        )
                    )
                    Image(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                        painter = painterResource(R.drawable.ic_collect_aristocrat_diamond_success),
                        contentDescription = null
                    )
                    // The 6 dp top and 32 dp bottom padding separate the reward row from the image
                    // above it and the button below it.
                    Row(
                        modifier = Modifier
                            .padding(top = 6.dp, bottom = 32.dp, start = 0.dp, end = 0.dp)
                            .align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is fixed at 14 dp so it stays small beside the 14 sp message
                        // text.
                        Image(
                            modifier = Modifier.size(14.dp).alignByBaseline(),
                            painter = painterResource(R.drawable.ic_live_diamonds_small),
                            contentDescription = null,
                            contentScale = ContentScale.Fit
                        )
                        // The constructor's message appears here unchanged, in orange.
                        Text(
                            text = dialog.message,
                            style = TextStyle(
                                color = Color(0xFFFF833B),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }

                    // The button is fixed at 200 dp wide. Pressing it only dismisses the dialog,
                    // and no result is reported back to the caller.
                    ConfirmButton(
                        modifier = Modifier
                            .width(200.dp)
                            .align(Alignment.CenterHorizontally),
                        text = StringsHelper.getString("ok"),
                    ) {
                        dialog.dismiss()
                    }

                    // This spacer keeps the button 24 dp above the card's rounded bottom edge.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}
