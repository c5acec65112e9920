/*
 * Shows up to three audience avatars in a horizontal row inside a View-based layout, using
 * Compose. Callers set auditorList and may call renderUserDecorators; both values are pushed into
 * StateFlows that ContentView collects, so the row recomposes when they change. Emission goes
 * through a main-thread scope that exists only while the view is attached, and onAttachedToWindow
 * re-emits the current values. Each slot wraps an avatar view and a vertical label banner in
 * AndroidView. Taps on a slot are reported through onUserClick.
 */
package com.fensara.live.biz.live.party.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.fensara.live.R
import com.fensara.live.biz.live.RoomUserInfo
import com.fensara.live.biz.live.widget.MutilAvaterWidget
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.lifecycleOwner
import com.youth.banner.Banner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PartyTopAuditoriumWidget constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * 监听点击事件
     */
    var onUserClick: ((userId: String, userInfo: RoomUserInfo) -> Unit)? = null

    /**
     * 头像列表
     */
    var auditorList: List<RoomUserInfo>? = null
        set(value) {
            field = value
            // While scope is still null (before the first attach), nothing is emitted here;
            // onAttachedToWindow later emits the stored value.
            scope?.launch {
                auditorListFlow.emit(auditorList)
            }
        }

    /**
     * Starts with null, because auditorList is still null when this initializer runs.
     */
    val auditorListFlow = MutableStateFlow(auditorList)

    /**
     * 是否显示用户挂件
     */
    private var decoratorsEnabled: Boolean = false

    val decoratorsFlow = MutableStateFlow(decoratorsEnabled)

    /**
     * 展示用户挂件
     */
    fun renderUserDecorators() {
        // Nothing in the shown code sets this back to false, so decorators stay on once enabled.
        decoratorsEnabled = true
        scope?.launch {
            decoratorsFlow.emit(decoratorsEnabled)
        }
    }

    private var scope: CoroutineScope? = null

    init {
        // The inflated layout must contain the compose_ui ComposeView, or findViewById returns
        // null and setContent fails.
        View.inflate(context, com.mingu.live.R.layout.view_party_top_auditorium_widget, this)
        val composeUi = findViewById<ComposeView>(com.mingu.live.R.id.compose_ui)
        composeUi.setContent {
            ContentView()
        }
    }

    @Composable
    fun ContentView() {
        // collectAsState subscribes to the flow, so every emission recomposes the row with the new
        // list or flag.
        val auditorListState = auditorListFlow.collectAsState().value
        val decoratorsState = decoratorsFlow.collectAsState().value
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There are always three slots, whatever the list size. For example, with two users,
            // index 2 gets getOrNull(2) = null and shows the default placeholder.
            repeat(3) {index ->
                if (index != 0) {
                    Spacer(modifier = Modifier.width(1.dp))
                }
                TopAuditoriumItem(
                    info = auditorListState?.getOrNull(index),
                    renderUserDecorator = decoratorsState
                )
            }
        }
    }

    @Composable
    fun TopAuditoriumItem(
        info: RoomUserInfo?,
        renderUserDecorator: Boolean,
        modifier: Modifier = Modifier
    ) {
        Box(modifier = modifier) {
            AndroidView(
                factory = {
                    MutilAvaterWidget(it).apply {
                        // 24 dp matches the size of the placeholder image drawn for empty slots.
                        setAvatarSize(24.dpToPx)
                        setNeedPlaceholdDecorator(true)
                        useDefaultStyle()
                        reset()
                    }
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // A tap only reports a real user. A null mysteryProxy counts as not
                            // enabled, because of the != true check.
                            if (info != null && info.mysteryProxy?.isMysteryEnabled() != true) {
                                onUserClick?.invoke(
                                    info.userId.orEmpty(),
                                    info
                                )
                            }
                        }
                    },
                update = {
                    if (info == null) {
                        // INVISIBLE rather than GONE keeps the avatar's space, so the centered
                        // placeholder image lines up with it.
                        it.visibility = View.INVISIBLE
                    } else {
                        it.visibility = View.VISIBLE
                        it.setGender(info.gender)
                        it.setAvatarUrl(info.avatarThumbUrl)
                        if (renderUserDecorator) {
                            // The user id is only passed once decorators are enabled. Before that,
                            // the avatar only gets gender and picture.
                            it.setUserId(info.userId)
                        }
                    }
                }
            )
            if (info == null) {
                Image(
                    painter = painterResource(id = R.drawable.ic_party_room_top_auditorium_default),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp)
                )
            } else {
                // The page list is rebuilt only when the user id, the credit, the aristocrat
                // label URL or the aristocrat icon changes. Other field changes reuse the remembered
                // list.
                val datas = remember(info.userId, info.credit, info.userLabelInfoResp?.liveAristocratLabelResp?.aristocratLabel?.sourceUrl, info.userLabelInfoResp?.liveAristocratLabelResp?.aristocratIcon) {
                    // The value page is always first. The aristocrat icon adds a second page only
                    // when present, so the banner has one or two pages.
                    buildList<TopAuditoriumBannerAdapter.ItemTypeWrapper> {
                        add(TopAuditoriumBannerAdapter.ItemTypeValue(info))
                        info.userLabelInfoResp?.liveAristocratLabelResp?.aristocratIcon?.let {
                            add(TopAuditoriumBannerAdapter.ItemTypeAristocrat(it))
                        }
                    }
                }
                // A small label banner sits at the bottom center. It scrolls vertically on its own
                // every 4 seconds and ignores swipes.
                AndroidView(
                    factory = {
                        Banner<TopAuditoriumBannerAdapter.ItemTypeWrapper, TopAuditoriumBannerAdapter>(it)
                            .apply {
                                setAdapter(TopAuditoriumBannerAdapter(mutableListOf()))
                                isAutoLoop(true)
                                setLoopTime(4 * 1000L)
                                setOrientation(ViewPager2.ORIENTATION_VERTICAL)
                                setUserInputEnabled(false)
                                // This binds the banner to a lifecycle owner found from the
                                // context, if there is one. Otherwise no observer is added.
                                lifecycleOwner(context)?.let(::addBannerLifecycleObserver)
                        }
                    },
                    modifier = Modifier
                        .width(30.dp)
                        .height(11.05.dp)
                        .align(Alignment.BottomCenter),
                    update = {
                        val addFirst = it.realCount == 0 && datas.isNotEmpty()
                        it.adapter.setDatas(datas)
                        it.adapter.notifyDataSetChanged()
                        if (addFirst) {
                            // This runs only on the change from no real items to some. It jumps
                            // without animation to position 1, where the looping banner places its
                            // first real item.
                            it.setCurrentItem(1, false)
                        }
                    }
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach creates a new main-thread scope. The scope immediately emits the current
        // list and decorator flag, so changes made before attach reach the UI.
        scope = CoroutineScope(Dispatchers.Main).apply {
            launch {
                auditorListFlow.emit(auditorList)
                decoratorsFlow.emit(decoratorsEnabled)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops any pending emission launched from the setter or renderUserDecorators
        // while detached.
        scope?.cancel()
    }

}
