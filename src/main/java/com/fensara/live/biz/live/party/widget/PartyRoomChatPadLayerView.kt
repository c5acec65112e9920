/*
 * Hosts the party room chat list and three combo views paired with lucky result views, and passes
 * vertical drags that run past either end of the list to an outside handler. Two scroll listeners
 * on the list keep shared state: one stamps lastScrollTime and tracks scrollDirect, the other
 * publishes through userScroll whether the user is away from the newest item.
 * scrollToPositionSafely reads that state, so new messages auto-scroll only a list the user is not
 * reading. onInterceptTouchEvent takes over a gesture once the list can't move further, copies the
 * move as a synthetic down event and hands it to onOverScroll.
 */
package com.fensara.live.biz.live.party.widget

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.fensara.live.biz.live.chatpad.EdgeGradientItemDecoration
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.widget.ComboItemView
import com.fensara.live.biz.live.widget.OnComboItemAnimListener
import com.fensara.live.databinding.MetulivePartyRoomlayerChatpadBaseBinding
import com.fensara.live.utils.KeyboardHelper
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.dpToPx
import kotlin.math.roundToInt

class PartyRoomChatPadLayerView : ConstraintLayout, ChangeRoomController.IViewChangeRoom {
    companion object {}

    /**
     * Inflated and attached during property initialization, which runs before the constructor
     * body, so the constructor can already reach rvChatPad and danmuContainer.
     */
    val binding: MetulivePartyRoomlayerChatpadBaseBinding =
        MetulivePartyRoomlayerChatpadBaseBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Wall-clock time of the last scroll state change; scrollToPositionSafely waits more than 3000
     * ms after it.
     */
    var lastScrollTime: Long = 0L
    var lastScrollRealtime: Long = 0
    private var pendingScrollPosition: Int = 0
    /**
     * When the keyboard opens, the list is kept on its newest message.
     */
    val mKeyboardListener: KeyboardHelper.KeyboardLayoutListener = KeyboardHelper.KeyboardLayoutListener { isShowing, _ ->
        if (isShowing) scrollToPositionSafely((binding.rvChatPad.adapter?.itemCount ?: 0) - 1)
    }

    /**
     * Skips the scroll while userScroll holds true, and also unless both clocks show more than
     * 3000 ms since the recorded times. Example: a state change stamped at t and a call at t +
     * 2000 leaves the list where it is, while the same call at t + 3500 scrolls. A relay that has
     * never received a value reads as null, so it does not block.
     */
    fun scrollToPositionSafely(position: Int) {
        if (userScroll.value == true) return

        // 用户未在翻阅且3秒内未滚动时才自动滚动
        if (System.currentTimeMillis() - lastScrollTime > 3000
            && (SystemClock.elapsedRealtime() - lastScrollRealtime) > 3000
        ) {
            binding.rvChatPad.scrollToPosition(position)
        }
    }

    /**
     * Set to 1 after content moves with dy > 0 and to 2 after dy < 0. It stays -1 until the first
     * non-zero scroll, and a zero dy keeps the last value.
     */
    var scrollDirect = -1
    /**
     * Receives the synthetic down event built in onInterceptTouchEvent; when it is null, the
     * gesture is still intercepted.
     */
    var onOverScroll: ((motionEvent: MotionEvent) -> Unit)? = null
    /**
     * Most recent synthetic down event, kept so the next one on the upward-drag path can recycle
     * it.
     */
    var fakeDownMotionEvent: MotionEvent? = null
    /**
     * True while the user drags or flings, or after the list settles somewhere other than on its
     * last item.
     */
    var userScroll: BehaviorRelay<Boolean> = BehaviorRelay.create()

    var downY: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val linearLayoutManager = LinearLayoutManager(context).apply {
            // Items fill from the bottom, so a short chat sits against the lower edge.
            stackFromEnd = true
        }
        binding.rvChatPad.layoutManager = linearLayoutManager
        binding.rvChatPad.addItemDecoration(BaseItemDecoration())
        binding.rvChatPad.addItemDecoration(
            EdgeGradientItemDecoration(
                36.dpToPx(),
                true,
                RecyclerView.VERTICAL
            )
        )

        binding.rvChatPad.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any state change, including the return to idle, restarts the 3000 ms wait in
                // scrollToPositionSafely.
                lastScrollTime = System.currentTimeMillis()
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        LogUtil.instance.d(
                            "RoomChatPadLayerView", "onScrolled....SCROLL_STATE_IDLE=="
                        )
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        LogUtil.instance.d(
                            "RoomChatPadLayerView", "onScrolled....SCROLL_STATE_DRAGGING=="
                        )
                        // This branch only logs when a drag starts with the list already at the
                        // end it last moved toward. The return ends the callback early and changes
                        // no state.
                        when (scrollDirect) {
                            1 -> if (!binding.rvChatPad.canScrollVertically(1)) {
                                LogUtil.instance.d(
                                    "RoomChatPadLayerView", "onInterceptTouchEvent....canScrollVertically(1)"
                                )
                                return
                            }
                            2 -> if (!binding.rvChatPad.canScrollVertically(-1)) {

                                LogUtil.instance.d(
                                    "RoomChatPadLayerView",
                                    "onInterceptTouchEvent....binding.rvChatPad.canScrollVertically(-1)(1)"
                                )
                                return
                            }
                        }
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        LogUtil.instance.d(
                            "RoomChatPadLayerView", "onScrolled....SCROLL_STATE_SETTLING=="
                        )
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                LogUtil.instance.d(
                    "RoomChatPadLayerView", "onScrolled....dy==${dy}"
                )
                when {
                    dy > 0 -> {
                        scrollDirect = 1
                    }
                    dy < 0 -> {
                        scrollDirect = 2
                    }
                    else -> Unit
                }
            }
        })

        binding.rvChatPad.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging or settling counts as user scroll at once; on idle the flag stays true
                // only if the newest item isn't fully visible.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    userScroll.accept(true)
                } else {
                    // Needs an adapter set. Example: with 20 items, a last fully visible position
                    // of 19 gives false and 17 gives true. With no items, LinearLayoutManager
                    // reports NO_POSITION (-1), which equals 0 - 1, so the flag is false.
                    userScroll.accept((binding.rvChatPad.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() != binding.rvChatPad.adapter!!.itemCount - 1)
                }
            }
        })

        with(binding) {
            // Three combo views go into danmuContainer in order, and each lucky result view gets
            // one of them with its index 0, 1 or 2.
            val comboItemView1 = ComboItemView(context)
            danmuContainer.addItemView(comboItemView1)
            val comboItemView2 = ComboItemView(context)
            danmuContainer.addItemView(comboItemView2)
            val comboItemView3 = ComboItemView(context)
            danmuContainer.addItemView(comboItemView3)

            luckyResultTop.targetContainView = comboItemView1
            luckyResultTop.indexComboItemView = 0

            luckyResultMiddle.targetContainView = comboItemView2
            luckyResultMiddle.indexComboItemView = 1

            luckyResultBottom.targetContainView = comboItemView3
            luckyResultBottom.indexComboItemView = 2

            // Start and finish events carry the combo index, and each lucky result view that
            // reports the same index plays or resets. The checks aren't exclusive, so two views
            // reporting one index would both react.
            danmuContainer.onComboItemAnimListener = (object : OnComboItemAnimListener {
                override fun onComboStart(tagId: String?, index: Int) {
                    if (index == luckyResultMiddle.indexComboItemView) {
                        luckyResultMiddle.onDanMuLocationChange(index)
                    }

                    if (index == luckyResultTop.indexComboItemView) {
                        luckyResultTop.onDanMuLocationChange(index)
                    }

                    if (index == luckyResultBottom.indexComboItemView) {
                        luckyResultBottom.onDanMuLocationChange(index)
                    }
                }

                override fun onComboEnd(index: Int) {
                    if (index == luckyResultMiddle.indexComboItemView) {
                        luckyResultMiddle.reset2()
                    }

                    if (index == luckyResultTop.indexComboItemView) {
                        luckyResultTop.reset2()
                    }

                    if (index == luckyResultBottom.indexComboItemView) {
                        luckyResultBottom.reset2()
                    }
                }
            })
        }
    }

    /**
     * Only watches at first. It returns true, taking the rest of the gesture from the children,
     * once a move passes the touch slop toward an end the list can't scroll past.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            // getY() reads the first pointer, so a second finger resets downY to the first
            // finger's current position.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> downY =
                ev.y.roundToInt()
            MotionEvent.ACTION_MOVE -> {
                val cur = binding.rvChatPad
                val y = ev.y.roundToInt()
                // The finger has moved down by at least the slop while the list is at its top.
                // Example: slop 8 px, downY 100 and y 110 give 10 >= 8.
                if ((y - downY) >= ViewConfiguration.get(context).scaledTouchSlop
                    && !cur.canScrollVertically(-1)
                ) {
                    // The copy is relabelled ACTION_DOWN so the handler can start its own gesture
                    // from this point.
                    fakeDownMotionEvent?.recycle()
                    MotionEvent.obtain(ev).apply {
                        action = MotionEvent.ACTION_DOWN
                        fakeDownMotionEvent = this
                        onOverScroll?.invoke(this)
                    }
                    return true
                }

                // Mirror case: the finger has moved up by at least the slop while the list is
                // already at its bottom.
                if ((downY - y) >= ViewConfiguration.get(context).scaledTouchSlop
                    && !cur.canScrollVertically(1)
                ) {
                    fakeDownMotionEvent?.recycle()
                    MotionEvent.obtain(ev).apply {
                        action = MotionEvent.ACTION_DOWN
                        fakeDownMotionEvent = this
                        onOverScroll?.invoke(this)
                    }
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    class BaseItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the top offset is set, giving each message a 3 dp gap above it.
            outRect.top = 3.dpToPx().toInt()
        }
    }

    interface OnFloatItemClick
}
