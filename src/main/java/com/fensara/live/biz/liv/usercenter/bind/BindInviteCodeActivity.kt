/*
 * Shows an invite-code binding screen built with Jetpack Compose inside a ComposeView that is set
 * as the activity's content. onCreate styles the status bar and installs ContentView, which stacks
 * TitleView above ContentBg. ContentBg collects the view model's inviteInfo state, so the screen
 * recomposes whenever that state changes. onStart asks the view model to fetch invite info each
 * time the activity becomes visible, and the result reaches the UI only through inviteInfo.
 */
package com.fensara.live.biz.liv.usercenter.bind

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.strings.StringsHelper

class BindInviteCodeActivity : AppCompatActivity() {
    /**
     * Created on first access through ViewModelProvider with this activity as owner, so onStart
     * and the composables share one instance, and that instance survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this@BindInviteCodeActivity).get(BindInviteCodeViewModel::class.java) }

    @Composable
    fun TitleView() {
        // A fixed 44dp white bar. The title centres itself across the full width with its own
        // align, so its position does not depend on the back icon.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(44.dp)
                .background(Color.White),
            contentAlignment = Alignment.CenterStart
        ) {
            // Padding comes before size and clickable in the chain, so the icon takes up 48dp of
            // space but only the inner 24dp responds to taps. Passing a null indication turns off
            // the press ripple.
            Image(
                painter = painterResource(com.fensara.live.R.drawable.icon_back_black),
                modifier = Modifier
                    .padding(12.dp)
                    .size(24.dp)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // Tapping the icon only finishes the activity.
                        finish()
                    },
                contentDescription = null
            )

            // The title is looked up by key through StringsHelper on each composition, and its
            // colour comes from the com.mingu.live R class.
            Text(
                text = StringsHelper.getString("bind_invite_code"),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(com.mingu.live.R.color.color_333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }


    @Composable
    fun ContentBg() {
        // Reading the state here subscribes ContentBg, so each new inviteInfo value recomposes
        // this block.
        val info = viewModel.inviteInfo.collectAsState()
        // Children are drawn in order: image, then gradient panel, then list on top. On a
        // 700dp-tall box the image covers 0 to 582dp because of its 118dp bottom padding. The
        // gradient covers 300 to 700dp, so the two overlap between 300 and 582dp.
        Box(
            modifier = Modifier
                .fillMaxSize(1f)
        ) {
            //背景图
            Image(
                painter = painterResource(com.fensara.live.R.drawable.icon_bind_bg),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(bottom = 118.dp)
                    .matchParentSize(),
                contentDescription = null
            )
            //背景
            Box(
                modifier = Modifier
                    .padding(top = 300.dp)
                    .matchParentSize()
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color(0xDAF2F8),
                                Color(0xFFDAF2F8),
                            ),
                        )
                    )
            )
            //内容
            LazyColumn(
                modifier = Modifier
                    .clip(RoundedCornerShape(16))
                    .padding(10.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The whole invite-code content is one lazy-list entry.
                item {
                    BindInviteCodeContentItem(info, this@BindInviteCodeActivity)
                }
            }
        }
    }

    @Composable
    fun ContentView() {
        // Surface supplies the Material background and content colour for everything below it.
        Surface {
            // The title bar is placed first, and ContentBg's fillMaxSize then takes the remaining
            // height of the column.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                //顶部导航
                TitleView()
                //内容背景
                ContentBg()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every start, including a return from another screen, the info is
        // fetched again each time, not just once at creation.
        viewModel.fetchInviteInfo()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            // Status bar styling goes through the window before any content is installed.
            StatusBarHelper.setLightStatusBar(this, true)
        }
        // The status bar is set to white to match the white title bar directly beneath it.
        StatusBarHelper.setStatusBarColor(this@BindInviteCodeActivity, ContextCompat.getColor(this@BindInviteCodeActivity, com.mingu.live.R.color.white))
        // A ComposeView built in code replaces an XML layout, and setContent roots the composition
        // at ContentView.
        setContentView(ComposeView(context = this).apply {
            setContent {
                ContentView()
            }
        })
    }

    @SuppressLint
    @Composable
    fun BubbleView(modifier: Modifier) {
        // The Box wraps its text, and the AndroidView matches the parent's size, so the bubble
        // nine-patch, stretched with FIT_XY, fills exactly the text's padded bounds behind it.
        Box(
            modifier = modifier
                .wrapContentSize()
        ) {
            AndroidView(
                factory = { context ->
                    ImageView(context).also {
                        it.setImageDrawable(ContextCompat.getDrawable(context, com.fensara.live.R.drawable.icon_bind_2))
                        it.scaleType = ImageView.ScaleType.FIT_XY
                    }
                },
                modifier = Modifier.matchParentSize()
            )
            // The padding is uneven, with 8dp below and 4dp above, which leaves more space under
            // the text than over it.
            Text(
                text = StringsHelper.getString("register_automatic_binding"),
                modifier = Modifier.padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 8.dp),
                color = Color.White,
                fontSize = 10.sp
            )
        }

    }

}
