/*
 * Shows a floating party-room notice that a user won diamonds in a game, as a Compose layout
 * hosted inside a ConstraintLayout. The holder feeds it through the BaseNoticeItemView calls:
 * accepts checks the message type, bindData pushes the message into a LiveData that the Compose
 * content observes, and release clears it again. Until bindData runs, and after release, the
 * content draws nothing. The playing flag and channelId are set and cleared in step with the
 * LiveData value, so isPlaying reports whether a message is currently bound.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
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
import com.fensara.live.R
import com.fensara.live.biz.live.PartyRoomGameLuckyTipMsg
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.utils.loadDefaultSvga
import com.fensara.live.utils.loadSvga

class PartyGameNoticeItemView : ConstraintLayout, BaseNoticeItemView {

    constructor(context: Context) : this(context, null, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, null, 0) {
        // With no primary constructor, the property initializers below run before this body, so
        // tipLiveData already exists when the content lambda captures it.
        val view = ComposeView(context).apply {
            setContent {
                ContentView(tipLiveData)
            }
        }
        addView(view)
    }

    /**
     * Set by bindData and cleared by release; isPlaying returns it unchanged.
     */
    private var playing = false
    /**
     * The channel of the bound message, or null when nothing is bound.
     */
    var channelId: String? = null
    /**
     * The single source the Compose content reads from; a null value makes ContentView emit
     * nothing.
     */
    private val tipLiveData = MutableLiveData<PartyRoomGameLuckyTipMsg?>(null)

    /**
     * Called on a tap unless the bound message has its mystery proxy enabled.
     */
    var clickListener: (() -> Unit)? = null

    @Composable
    fun ContentView(liveData: MutableLiveData<PartyRoomGameLuckyTipMsg?>) {
        // observeAsState recomposes this function each time bindData or release sets a new value.
        val data by liveData.observeAsState()
        val context = LocalContext.current
        // A null message leaves the view empty, which is how release hides the notice.
        if (data == null) {
            return
        }



        // Layout is forced left-to-right, so the fixed start and end paddings below keep their
        // sides under RTL locales.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Box(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .height(54.dp)
                    .padding(horizontal = 30.dp)
                    .clickable(interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null) {


                        // When the mystery proxy is enabled the tap is swallowed and clickListener
                        // is not called.
                        if (data?.contentObj?.mysteryProxy?.isMysteryEnabled() == true) {
                            //神秘代理
                        } else {
                            clickListener?.invoke()
                        }

                    }
            ) {
                // The update block reads data, so it runs again whenever a new message arrives and
                // reloads the animation into the same SVGAImageView.
                AndroidView(
                    factory = { SVGAImageView(context) },
                    modifier = Modifier.fillMaxSize(),
                    update = { svga ->
                        svga.scaleType = ImageView.ScaleType.FIT_XY
                        val svgaUrl = data?.contentObj?.gameSvgaAddr
                        if (svgaUrl == null) {
                            svga.loadDefaultSvga("game_win_float.svga", -1)
                        } else {
                            // When no parsed entity is cached for this URL, the bundled default
                            // animation is loaded first; the URL load is still issued after it in
                            // both cases.
                            val entity = SvgaParserManager.getInstance().getCachedEntity(svgaUrl)
                            if (entity == null) {
                                svga.loadDefaultSvga("game_win_float.svga", -1)
                            }
                            svga.loadSvga(svgaUrl, null)
                        }
                    }
                )

                // The start padding of 48dp and end padding of 40dp keep the text row clear of the
                // animation's edges and of the 36dp game icon drawn at the end.
                Row(
                    modifier = Modifier
                        .padding(start = 48.dp, top = 24.dp)
                        .align(Alignment.CenterStart)
                        .padding(end = 40.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // data is a delegated state read and cannot be smart-cast; the early return
                    // above is what makes these !! hold.
                    AsyncImage(
                        model = data!!.contentObj?.userIcon,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .border(2.dp, Color(0xFFFFD800), shape = RoundedCornerShape(12.dp)),
                        contentDescription = null,
                    )
                    // weight with fill = false lets the name take only the width it needs,
                    // shrinking and ellipsizing first when space runs out, so the text and badge
                    // after it keep their size.
                    Text(
                        text = data!!.contentObj?.userName ?: "--",
                        modifier = Modifier
                            .padding(start = 4.dp, end = 4.dp)
                            .weight(1f, fill = false),
                        color = Color(0xFFFFF100),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Text(
                        text = "won",
                        modifier = Modifier
                            .padding(end = 2.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Image(
                        painter = painterResource(id = R.drawable.ic_live_diamonds),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .padding(top = 1.dp)
                    )

                    // A missing diamond count shows "--", the same fallback used for the name.
                    Text(
                        text = data!!.contentObj?.diamondCount?.toString() ?: "--",
                        color = Color(0xFFFFF100),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    // A fixed 34 by 16dp gradient pill that holds the GO label.
                    Box(
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .width(34.dp)
                            .height(16.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(Color(0xFFFDEEAD), Color(0xFFF5CF03))
                                ),
                                shape = RoundedCornerShape(10.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "GO",
                            color = Color(0xFF7C42FA),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // Aligned to the end of the outer Box, outside the Row, so it overlaps the right
                // side of the animation.
                AsyncImage(
                    model = data!!.contentObj?.gameIcon,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(top = 18.dp)
                        .size(36.dp),
                    contentDescription = null,
                )
            }
        }

    }

    /**
     * Nothing to reset; clearing state is done in release.
     */
    override fun reset() {
    }

    override fun isPlaying(): Boolean {
        return playing
    }

    override fun getItemView(): View {
        return this
    }

    /**
     * Only party-room game tip messages are accepted; bindData relies on the same check.
     */
    override fun canDisplay(data: Any): Boolean {
        return data is PartyRoomGameLuckyTipMsg
    }

    /**
     * Any other type is ignored, leaving the current state unchanged. The priority argument is not
     * used here.
     */
    override fun bindData(data: Any, priority: String?) {
        if (data !is PartyRoomGameLuckyTipMsg) return
        playing = true
        channelId = data.channelId
        // LiveData.setValue must be called on the main thread; this triggers recomposition of
        // ContentView.
        tipLiveData.value = data
    }

    /**
     * Setting the LiveData to null empties the view, and clearing playing makes isPlaying return
     * false.
     */
    override fun release() {
        playing = false
        channelId = null
        tipLiveData.value = null
    }
}
