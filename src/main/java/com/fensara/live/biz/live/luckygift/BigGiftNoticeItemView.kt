/*
 * Shows one floating big-gift banner: a looping SVGA animation in the background, with a row on
 * top holding the sender's avatar and nickname, "send", the receiver's nickname, the gift icon,
 * the count and a GO pill. The view holds a single ComposeView that observes liveMessage. bindData
 * pushes a message into liveMessage, and release clears it, which makes the composable draw
 * nothing. The playing flag and channelId follow the same cycle: bindData sets them and release
 * clears them. A tap anywhere inside the banner calls clickListener.
 */
package com.fensara.live.biz.live.luckygift

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import coil.compose.AsyncImage
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.biz.live.LiveOnFloatV2MsgPkg
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.utils.genderAvatarRes
import com.fensara.live.utils.loadAssetSvga
import com.fensara.live.utils.loadUrlSvga

class BigGiftNoticeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), BaseNoticeItemView {

    /**
     * Copied from the bound message in bindData and set back to null in release; nothing in this
     * class reads it.
     */
    var channelId: String? = null
    /**
     * True from bindData until release. reset leaves it unchanged, so isPlaying stays true until
     * release is called.
     */
    private var playing = false

    /**
     * Called when the banner box is tapped; while it is null, taps do nothing.
     */
    var clickListener: (() -> Unit)? = null

    /**
     * Links the view methods to Compose. A null value means nothing is rendered, and that is the
     * starting state.
     */
    private val liveMessage: MutableLiveData<LiveOnFloatV2MsgPkg?> = MutableLiveData(null)

    /**
     * The ComposeView is built only once. Later bindData calls just change liveMessage and trigger
     * recomposition, with no new views added.
     */
    init {
        val composeView = ComposeView(context)
        composeView.setContent {
            renderContent(liveData = liveMessage)
        }
        addView(composeView)
    }

    /**
     * Layout direction is forced to LTR so the sender, "send", receiver order does not mirror in
     * RTL locales. The outer Box adds a 5dp top gap above a 54dp-high area. The 10dp side padding
     * is applied before clickable, so those side margins do not respond to taps.
     */
    @Composable
    fun renderContent(liveData: MutableLiveData<LiveOnFloatV2MsgPkg?>) {
        // observeAsState uses the composition's lifecycle owner, so new values arrive only while
        // that owner is at least STARTED.
        val message = liveData.observeAsState()
        val context = LocalContext.current

        // Before the first bindData and after release, this returns without emitting anything, so
        // the banner disappears while the view itself stays attached.
        if (message.value == null) {
            return
        }

        // 强制容器为 LTR
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {

            // 根级 Box：背景 SVGA 放在“第0个子项”（底部），文本 Row 在上层
            Box(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth()
                    .height(54.dp)
                    .padding(horizontal = 10.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { clickListener?.invoke() }
            ) {
                // 背景 SVGA（AndroidView）置底
                AndroidView(
                    factory = {
                        SVGAImageView(context)
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { svga ->
                        svga.scaleType = ImageView.ScaleType.FIT_XY
                        val url = message.value?.contentObj?.svgaUrl
                        if (url == null) {
                            // When the message has no svgaUrl, the bundled banner animation is
                            // used instead.
                            svga.loadAssetSvga("big_gift_float.svga", -1)
                        } else {
                            // 未缓存时先播放本地默认动画
                            val cache =
                                SvgaParserManager.getInstance().getCachedEntity(url)
                            // If the URL is not already in the parser cache, the bundled animation
                            // plays first so the banner is not blank while the remote file loads.
                            // When the URL is cached, that step is skipped.
                            if (cache == null) {
                                svga.loadAssetSvga("big_gift_float.svga", -1)
                            }
                            // Always runs when a URL is present. Because update reads
                            // message.value, each newly bound message reloads the animation.
                            svga.loadUrlSvga(url, null)
                        }
                    }
                )

                // 文本信息行：放在上层
                Row(
                    modifier = Modifier
                        // 顶部留一点空间
                        .padding(top = 12.dp)
                        .align(Alignment.TopCenter)
                        .padding(start = 30.dp, end = 30.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // 头像
                    val avatarUrl = message.value!!.contentObj?.fromUserIdAvatar
                    // With no avatar URL, a drawable chosen from the sender's gender is used. A
                    // 12dp corner on a 24dp box gives a circle with a 2dp white ring.
                    if (avatarUrl == null) {
                        val avatarRes = message.value!!.contentObj?.fromUserGender.genderAvatarRes()
                        Image(
                            painter = painterResource(id = avatarRes),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .border(2.dp, color = Color.White, shape = RoundedCornerShape(12.dp))
                        )
                    } else {
                        // Loads the remote avatar with the same circular clip and border as the
                        // fallback image.
                        AsyncImage(
                            model = message.value!!.contentObj?.fromUserIdAvatar,
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .border(2.dp, color = Color.White, shape = RoundedCornerShape(12.dp))
                        )
                    }

                    // 昵称1
                    val fromNick = message.value!!.contentObj?.fromUserNickname ?: "--"
                    // weight(1F, fill = false) caps each nickname at an equal share of the width
                    // the other items leave, while a short name takes only its own width. Ellipsis
                    // on one line keeps the icon, count and GO pill visible.
                    Text(
                        text = fromNick,
                        modifier = Modifier
                            .padding(start = 2.dp, end = 2.dp)
                            .weight(1F, fill = false),
                        color = Color(0xFFC75200),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // “send”
                    Text(
                        text = "send",
                        modifier = Modifier.padding(end = 2.dp),
                        color = Color(0xFF8A8F99),
                        fontSize = 14.sp
                    )

                    // 昵称2
                    val toNick = message.value!!.contentObj?.toUserNickname ?: "--"
                    // The 4dp end padding separates the receiver's name from the gift icon. Like
                    // the sender's name, it falls back to "--" when null.
                    Text(
                        text = toNick,
                        modifier = Modifier
                            .padding(start = 2.dp, end = 4.dp)
                            .weight(1F, fill = false),
                        color = Color(0xFFC75200),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // 礼物图标
                    AsyncImage(
                        model = message.value!!.contentObj?.giftIcon,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        contentScale = ContentScale.Crop
                    )

                    // X N
                    val count =
                        if (message.value!!.contentObj?.giftCount != null)
                            "${message.value!!.contentObj!!.giftCount}" else "--"
                    // giftCount 5 gives "X5", and a null count gives "X--".
                    Text(
                        text = "X$count",
                        color = Color(0xFF8A8F99),
                        fontSize = 14.sp
                    )

                    // GO 按钮
                    Box(
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .width(30.dp)
                            .height(16.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    listOf(Color(0xFFFF56D3), Color(0xFFFF465D)),
                                ), shape = RoundedCornerShape(10.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The GO pill is decoration only and has no click handler of its own. A
                        // tap on it reaches the outer Box and calls clickListener.
                        Text(
                            text = "GO",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }

    /**
     * The view is its own item view, so callers add this instance directly.
     */
    override fun getItemView(): View = this

    override fun isPlaying(): Boolean = playing

    /**
     * Only LiveOnFloatV2MsgPkg is accepted; bindData checks the same type again.
     */
    override fun canDisplay(data: Any): Boolean {
        return data is LiveOnFloatV2MsgPkg
    }

    /**
     * tag is ignored. Data of another type returns early and leaves all state unchanged. playing
     * and channelId are set before the LiveData update that triggers recomposition.
     */
    override fun bindData(data: Any, tag: String?) {
        if (data !is LiveOnFloatV2MsgPkg) return

        this.playing = true
        channelId = data.channelId

        liveMessage.value = data
    }

    /**
     * Does nothing. The bound message, playing and channelId stay as they were, and only release
     * clears them.
     */
    override fun reset() {
    }

    /**
     * Clearing liveMessage makes renderContent return early, which removes the banner content.
     * After this, isPlaying reports false.
     */
    override fun release() {
        this.playing = false
        this.channelId = null

        liveMessage.value = null
    }
}
