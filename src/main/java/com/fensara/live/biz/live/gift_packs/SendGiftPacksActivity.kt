/*
 * Lists gift packs in a two-column grid and sends a chosen pack to the user or group named in the
 * launching intent. onCreate reads that target, drops it from ConversationVM's shared
 * cachedTargetIds, hosts the Compose UI, starts the fetch on SendGiftPacksVM and closes the screen
 * when sendSuccess emits true. ContentView renders from the VM's pack list and load state. Each
 * card's send path first asks ConversationVM whether messaging is allowed, showing
 * GreetingLimitDialog if not and calling vm.send otherwise. SendGiftItem draws one card with check
 * and send buttons.
 */
package com.fensara.live.biz.live.gift_packs

import android.graphics.Shader
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.opensource.svgaplayer.SVGAImageView
import com.galderen.base.device.StatusBarHelper
import com.fensara.live.R
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.im.conversation.ConversationVM
import com.fensara.live.biz.im.conversation.popup.GreetingLimitDialog
import com.fensara.live.biz.live.GiftPackage
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.appendUrlParams
import com.fensara.live.utils.playSvgaAsset
import com.fensara.live.utils.safeShow
import com.fensara.live.widget.compose_ui.EmptyView
import com.fensara.live.widget.compose_ui.ErrorContent
import com.fensara.live.widget.compose_ui.TitleView
import kotlinx.coroutines.launch

/**
 * description：发送礼物
 */
class SendGiftPacksActivity : BaseActivity() {

    companion object

    /**
     * Both view models come from ViewModelProviders scoped to this activity, so they outlive
     * configuration changes. The lazy delegate means neither is created until first read in
     * onCreate.
     */
    val sendGiftVM by lazy { ViewModelProviders.of(this).get(SendGiftPacksVM::class.java) }
    val conversationVM by lazy { ViewModelProviders.of(this).get(ConversationVM::class.java) }

    /** 礼物接受者ID **/
    var targetUserId: String? = null

    /** 是否是群ID **/
    var isGroup: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTranslucent(this)
        // If the extra is missing, targetUserId stays null: taps on send then do nothing (see the
        // check inside onClick), and a successful send does not finish the activity.
        targetUserId = intent.getStringExtra("key_target_userid")
        isGroup = intent.getBooleanExtra("key_is_group", false)
        // The removal goes through the companion-level cachedTargetIds collection, not the
        // instance. The run block only scopes the call, and it is skipped entirely when there is
        // no target.
        conversationVM.run {
            targetUserId?.let {
                ConversationVM.greetedTargets.remove(it)
            }
        }
        // The Compose content is set before fetchList runs, so the first load state the VM emits
        // is already being observed. A recreated activity calls fetchList again.
        val composeView = ComposeView(this)
        composeView.setContent {
            ContentView(sendGiftVM, Modifier)
        }
        setContentView(composeView)
        sendGiftVM.fetchList()

        // Collection is tied to lifecycleScope and is cancelled when the activity is destroyed.
        // Only true emissions close the screen, and only when a target was supplied.
        lifecycleScope.launch {
            sendGiftVM.sendResultFlow.collect {
                if (it) {
                    targetUserId?.let { finish() }
                }
            }
        }
    }

    @Composable
    fun ContentView(vm: SendGiftPacksVM, modifier: Modifier = Modifier) {
        // giftPackList needs an explicit initial value, while loadState is collected without one,
        // which Compose allows only for a StateFlow.
        val list = vm.packageListFlowView.collectAsState(emptyList())
        val netState = vm.loadingState.collectAsState()
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Color.White)
                .statusBarsPadding()
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                TitleView(title = StringsHelper.getString("gift_packs_list_title")) { onBackPressed() }
                Image(
                    painter = painterResource(id = R.drawable.ic_gift_packs_list_detail_btn),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 10.dp)
                        .size(24.dp)
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // If appendUrlParams throws, the stack trace is printed and a null
                                // url is still passed to HtmlWebViewAtyHolder.open.
                                val url = try {
                                    "https://pages.example/giftPackDetails".appendUrlParams()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                HtmlWebViewAtyHolder.open(this@SendGiftPacksActivity, "", url)
                            }
                        })
            }
            // remember keeps one brush instance across recompositions. createShader receives the
            // size of the area it paints, so the radius follows the column width: width 900 gives
            // radius 600. coerceAtLeast keeps the radius at 1 when the width is 0.
            val customBrush = remember {
                object : ShaderBrush() {
                    override fun createShader(size: Size): Shader {
                        return RadialGradientShader(
                            center = Offset.Zero,
                            radius = (size.width * 2f / 3f).coerceAtLeast(1f),
                            colors = listOf(Color(0xFFE2F7FE), Color(0xFFF1E0FF))
                        )
                    }
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(customBrush)
            ) {
                // 1：加载中，3：加载失败
                when (netState.value) {
                    // While loading, a 40dp SVGA animation is centred in a full-size box. The
                    // grid-or-empty block below still composes in the same column.
                    1 -> {
                        Box(modifier = Modifier.fillMaxSize()) {
                            AndroidView(
                                factory = { context -> SVGAImageView(context) },
                                modifier = Modifier.size(40.dp).align(Alignment.Center)
                            ) {
                                it.playSvgaAsset("ming_live_list_loading.svga", -1)
                            }
                        }
                    }
                    3 -> {
                        ErrorContent(errorText = StringsHelper.getString("error"), retry = { vm.fetchList() })
                    }
                    else -> {}
                }
                // Only a state of 2 with no packs shows the empty list view. In every other case
                // the grid is composed from whatever list.value currently holds.
                if (netState.value == 2 && list.value.isEmpty()) {
                    EmptyView()
                } else {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        contentPadding = PaddingValues(
                            start = 14.dp,
                            top = 16.dp,
                            end = 14.dp,
                            bottom = 16.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(14.dp)
                    ) {
                        // Items are keyed by code, so each pack's remembered state follows that
                        // pack rather than its position. Every code must be non-null and unique
                        // within the list.
                        items(list.value.size, key = { list.value[it].code!! }) {
                            // The lambda is remembered per item slot and recreated whenever that
                            // pack's index changes. It is shared by the send button and the
                            // contents dialog's dismiss callback.
                            val onClick: () -> Unit = remember(it) {
                                {
                                    // Without a target nothing happens. With one, ConversationVM
                                    // decides asynchronously through the callback whether the
                                    // limit dialog or the send runs.
                                    if (targetUserId != null) {
                                        conversationVM.ensureCanSendIMForJava(
                                            targetUserId,
                                            isGroup
                                        ) { isNeedShow ->
                                            if (isNeedShow) {
                                                // When the limit applies, only the dialog is shown
                                                // and no send is attempted.
                                                GreetingLimitDialog().show(supportFragmentManager, "greeting_limit")
                                            } else {
                                                vm.send(list.value[it], targetUserId!!)
                                            }
                                        }
                                    }
                                }
                            }
                            // Dismissing the contents dialog runs the same onClick, so closing it
                            // goes through the permission check and may send the pack.
                            SendGiftItem(list.value[it], onClick = onClick, onCheckContents = {
                                val dialog = GiftPacksContentsDialog()
                                dialog.giftPacks = list.value[it]
                                dialog.dismissCallback = onClick
                                dialog.safeShow(supportFragmentManager, "gift_packs_contents")
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * The white panel starts 76dp down and the 124dp icon is drawn over its top. The name's 52dp
     * top padding places the text at 76 + 52 = 128dp, just below the icon.
     */
    @Composable
    fun SendGiftItem(
        item: GiftPackage,
        onClick: (() -> Unit)? = null,
        onCheckContents: (() -> Unit)? = null
    ) {
        Box {
            Column(
                modifier = Modifier
                    .padding(top = 76.dp)
                    .height(154.dp)
                    .align(Alignment.TopCenter)
                    .background(Color.White, RoundedCornerShape(8.dp))
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = 52.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp),
                    color = Color(0xFF333333),
                    text = item.name ?: "",
                    textAlign = TextAlign.Center,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Text(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp),
                    color = Color(0xFF999999),
                    text = "Amount:${if (item.amount == -1L) StringsHelper.getString("infinity") else item.amount}",
                    textAlign = TextAlign.Center,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.weight(1f))
                // This flag drives both the button colours and whether the send tap does anything.
                val isNotEmpty = item.isEmpty().not()
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 10.dp)
                        .width(146.dp)
                        .height(26.dp)
                        .drawBehind {
                            val width = size.width
                            val height = size.height
                            // The pill outline starts at x = h/2 on the top edge and runs right to
                            // w - h/2. A half-circle in the rect from w-h to w sweeps from 270°
                            // through 0° to 90°, ending at the bottom edge. The path then runs
                            // left to h/2 and closes with a straight left edge; the left round end
                            // comes from the highlight. With 146 by 26 the arc rect spans 120 to
                            // 146.
                            val path = Path()
                            path.moveTo(height / 2f, 0f)
                            path.lineTo(width - height / 2f, 0f)
                            path.arcTo(
                                Rect(width - height, 0f, width, height),
                                270f,
                                180f,
                                false
                            )
                            path.lineTo(height / 2f, height)
                            path.close()
                            // Packs that are not empty get the bright gradient; empty ones get the
                            // grey pair.
                            val colors = if (isNotEmpty) {
                                listOf(Color(0xFFFF56D3), Color(0xFFFF465D), Color(0xFFFF807F))
                            } else {
                                listOf(Color(0xFFF2F2F2), Color(0xFFD2D3D4))
                            }
                            // The gradient runs vertically from the top edge to the bottom edge of
                            // the box.
                            drawPath(
                                path,
                                Brush.linearGradient(
                                    colors,
                                    start = Offset.Zero,
                                    end = Offset(0f, height)
                                )
                            )
                            // 左侧高光
                            val highlightPath = Path()
                            // With forceMoveTo true, the arc starts a new contour at the bottom of
                            // the left half-circle (90°) and sweeps through 180° to the top
                            // (270°). This supplies the rounded left end the main path lacks.
                            highlightPath.moveTo(height / 2f, 0f)
                            highlightPath.arcTo(
                                Rect(0f, 0f, height, height),
                                90f,
                                180f,
                                true
                            )
                            // The top edge runs to a point that is a fixed fraction of the width.
                            // The curve then descends to the bottom edge, with every x given as a
                            // fraction of the width, so the highlight keeps its shape at any box
                            // size.
                            highlightPath.lineTo(width * 0.5068493f, 0f)
                            highlightPath.cubicTo(
                                width * 0.37671232f,
                                8f * (height / 26f),
                                width * 0.47945204f,
                                height / 26f * 20,
                                width * 0.34246576f,
                                height
                            )
                            highlightPath.lineTo(width * 0.34246576f, height)
                            highlightPath.lineTo(height / 2f, height)
                            highlightPath.close()
                            drawPath(
                                highlightPath,
                                Brush.linearGradient(
                                    listOf(Color(0xFFFFF3DC), Color(0xFFFFDA95)),
                                    start = Offset.Zero,
                                    end = Offset(0f, height)
                                )
                            )
                        }) {
                    // The check area is the left 65dp of the pill. Its tap invokes onCheckContents
                    // even for empty packs.
                    Text(
                        modifier = Modifier
                            .width(65.dp)
                            .align(Alignment.CenterStart)
                            .composed {
                                // composed is needed so remember can be called inside the
                                // modifier. indication = null removes the ripple on tap.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    onCheckContents?.invoke()
                                }
                            },
                        text = StringsHelper.getString("check"),
                        color = Color(0xFFD58A00),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    // The send area is the right 89dp of the pill. Together with the 65dp check
                    // area it fills the full 146dp width.
                    Text(
                        text = StringsHelper.getString("send"),
                        color = Color.White,
                        modifier = Modifier
                            .width(89.dp)
                            .align(Alignment.CenterEnd)
                            .composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Taps on an empty pack are ignored here, though the check
                                    // button still opens its contents.
                                    if (isNotEmpty) {
                                        onClick?.invoke()
                                    }
                                }
                            },
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The icon is declared after the panel, so the Box draws it on top. Both the
            // placeholder and the error state fall back to the same default drawable.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.icon)
                    .placeholder(R.drawable.ic_gift_packs_icon_default)
                    .error(R.drawable.ic_gift_packs_icon_default)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .height(124.dp)
                    .width(160.dp)
                    .align(Alignment.TopCenter)
            )
            // The tag is pinned to the top-left and shifted 106dp right. FillHeight scales it to
            // the 18dp height and lets the width follow.
            AsyncImage(
                model = item.tag,
                contentDescription = null,
                modifier = Modifier
                    .height(18.dp)
                    .wrapContentWidth()
                    .align(Alignment.TopStart)
                    .padding(start = 106.dp),
                contentScale = ContentScale.FillHeight
            )
        }
        Column {}
    }

}
