/*
 * A chat overlay for a live room that inflates its layout and sets up a bottom-anchored, spaced
 * chat list that records its last scroll direction. It pairs three combo item views in the barrage
 * container with three result animation views by index, and adds two marquee notice views. A
 * listener on the barrage container forwards combo start and end to the matching animation view.
 * Touch interception watches vertical drags, and once a drag passes the touch slop at an edge the
 * list cannot scroll past, it hands a synthesized down event to onOverScroll and takes over the
 * gesture.
 */
package com.fensara.live.biz.live.chatpad

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.luckygift.DrawPrizeNoticeItemView
import com.fensara.live.biz.live.luckygift.NoticeItemView
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.widget.ComboItemView
import com.fensara.live.biz.live.widget.MarqueeWithoutGhost
import com.fensara.live.biz.live.widget.OnComboItemAnimListener
import com.fensara.live.databinding.MetuliveRoomlayerChatpadBaseBinding
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.LogUtil
import kotlin.math.roundToInt

class RoomChatPadLayerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), ChangeRoomController.IViewChangeRoom {

    interface OnFloatItemClick {
        fun onItemClicked(item: String)
    }

    /**
     * Receives a copy of the current move event with its action rewritten to ACTION_DOWN, fired
     * when a drag goes past the list's top or bottom edge; the event stays valid only until the
     * next over-scroll, when this view recycles it.
     */
    var onOverScroll: ((MotionEvent) -> Unit)? = null
    /**
     * Set to wall-clock milliseconds on every scroll state change; nothing in this class reads it.
     */
    var lastScrollTime = 0L
    internal var counter = 0
    /**
     * Holds the last synthesized event so it can be recycled before a new one replaces it.
     */
    var fakeDownMotionEvent: MotionEvent? = null
    /**
     * Rounded y, in this view's pixels, of the latest ACTION_DOWN or ACTION_POINTER_DOWN; move
     * events are measured against it and never update it.
     */
    var downY = 0

    /**
     * Puts a 3dp gap above every item, the first one included.
     */
    class BaseItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.top = 3.dpToPixels().toInt()
        }
    }

    companion object {
        private const val TAG = "RoomChatPadLayerView"
    }

    var onFloatItemClick: OnFloatItemClick? = null
    /**
     * -1 until the list first scrolls, then 1 after a positive dy (content moving toward the end)
     * and 2 after a negative dy; a zero dy leaves it as it was.
     */
    var scrollDirect: Int = 0
    val binding: MetuliveRoomlayerChatpadBaseBinding =
        MetuliveRoomlayerChatpadBaseBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    init {
        scrollDirect = -1
        // Stacking from the end keeps a short chat list pinned to the bottom, the way chat
        // messages appear.
        val linearLayoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
        }
        binding.rvChatPad.apply {
            layoutManager = linearLayoutManager
            addItemDecoration(BaseItemDecoration())
            addItemDecoration(EdgeGradientItemDecoration(36.dpToPixels(), true, 1))

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    lastScrollTime = System.currentTimeMillis()
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            LogUtil.getInstance().error(TAG, "onScrolled....SCROLL_STATE_IDLE==")
                        }

                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            LogUtil.getInstance()
                                .error(TAG, "onScrolled....SCROLL_STATE_DRAGGING==")
                            // When a drag begins, this checks whether the list is already at its
                            // end in the last scroll direction; the result is only logged.
                            when (scrollDirect) {
                                1 -> {
                                    if (!binding.rvChatPad.canScrollVertically(1)) {
                                        LogUtil.getInstance()
                                            .error(
                                                TAG,
                                                "onInterceptTouchEvent....canScrollVertically(1)"
                                            )
                                    }
                                }

                                2 -> {
                                    if (!binding.rvChatPad.canScrollVertically(-1)) {
                                        LogUtil.getInstance()
                                            .error(
                                                TAG,
                                                "onInterceptTouchEvent....binding.rvChatPad.canScrollVertically(-1)(1)"
                                            )
                                    }
                                }
                            }
                        }

                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            LogUtil.getInstance()
                                .error(TAG, "onScrolled....SCROLL_STATE_SETTLING==")
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    LogUtil.getInstance().error(TAG, "onScrolled....dy==$dy")
                    when {
                        dy > 0 -> {
                            scrollDirect = 1
                        }

                        dy < 0 -> {
                            scrollDirect = 2
                        }
                    }
                }
            })
        }
        // The three views are added in the same order as the indexComboItemView values 0, 1 and 2
        // given to the animation views below.
        val comboItemView = ComboItemView(context)
        binding.barrageContainer.addItemView(comboItemView)
        val comboItemView2 = ComboItemView(context)
        binding.barrageContainer.addItemView(comboItemView2)
        val comboItemViewDaoYan = ComboItemView(context)
        binding.barrageContainer.addItemView(comboItemViewDaoYan)

        val globalNoticeView = NoticeItemView(context)

        val luckGiftTurnPrizeNotice = globalNoticeView.binding.marqueeView

        // The factory wraps the marquee view it belongs to; the notice view below is set up the
        // same way.
        luckGiftTurnPrizeNotice.mMarqueeFactory = {
            MarqueeWithoutGhost(luckGiftTurnPrizeNotice)
        }

        binding.luckGiftGlobalNotice.addNoticeView(globalNoticeView)

        /**
         * 抽奖结果通知(走马灯中的通知)
         */
        val globalDrawPrizeNoticeView = DrawPrizeNoticeItemView(context).apply {
            setOnClickListener(FloatClickListener(context, 0))
        }

        val luckGiftDrawAwardPrizeNotice = globalDrawPrizeNoticeView.binding.marqueeView

        luckGiftDrawAwardPrizeNotice.mMarqueeFactory = {
            MarqueeWithoutGhost(luckGiftDrawAwardPrizeNotice)
        }

        binding.luckGiftGlobalNotice.addNoticeView(globalDrawPrizeNoticeView)

        // Each result animation view is bound to one combo item view and carries that view's
        // index, which the combo listener below matches on.
        binding.luckyResultSvgaOne.apply {
            targetContainView = comboItemView
            indexComboItemView = 0
        }
        binding.luckyResultSvgaTwo.apply {
            targetContainView = comboItemView2
            indexComboItemView = 1
        }

        binding.luckyResultSvgaThree.apply {
            targetContainView = comboItemViewDaoYan
            indexComboItemView = 2
        }
        // Each callback reaches only the animation view whose index equals the one reported; with
        // the distinct indices 0, 1 and 2 set above, at most one view reacts per call.
        binding.barrageContainer.onComboItemAnimListener = (object : OnComboItemAnimListener {
            override fun onComboStart(sendGiftCount: String?, index: Int) {
                if (index == binding.luckyResultSvgaTwo.indexComboItemView) {
                    binding.luckyResultSvgaTwo.onDanMuLocationChange(index)
                }
                if (index == binding.luckyResultSvgaOne.indexComboItemView) {
                    binding.luckyResultSvgaOne.onDanMuLocationChange(index)
                }
                if (index == binding.luckyResultSvgaThree.indexComboItemView) {
                    binding.luckyResultSvgaThree.onDanMuLocationChange(index)
                }
            }

            override fun onComboEnd(index: Int) {
                if (index == binding.luckyResultSvgaTwo.indexComboItemView) {
                    binding.luckyResultSvgaTwo.reset2()
                }
                if (index == binding.luckyResultSvgaOne.indexComboItemView) {
                    binding.luckyResultSvgaOne.reset2()
                }
                if (index == binding.luckyResultSvgaThree.indexComboItemView) {
                    binding.luckyResultSvgaThree.reset2()
                }
            }

        })

    }

    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
    }

    /**
     * Drops queued combo events and stops every combo item view, then resets all three animation
     * views, so nothing shows after the call.
     */
    fun resetAllCombos() {
        binding.barrageContainer.apply {
            pendingEvents.clear()
            comboItemViews.forEach {
                it.apply {
                    playingTag = null
                    clearAnimation()
                    // the combo item's own binding, not the layer's
                    binding.rootLayout.clearAnimation()
                    // Parks the view far off-screen to the left rather than hiding or removing it.
                    translationX = -10000f
                }
            }
        }
        binding.luckyResultSvgaTwo.reset2()
        binding.luckyResultSvgaOne.reset2()
        binding.luckyResultSvgaThree.reset2()
    }

    /**
     * A null event gives a null action, so it skips both branches and goes to the default
     * handling.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.actionMasked
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_DOWN) {
            // event.y is the first pointer's y, so on a second finger's ACTION_POINTER_DOWN the
            // baseline is still taken from the first pointer.
            downY = event.y.roundToInt()
        } else if (action == MotionEvent.ACTION_MOVE) {
            val rv = binding.rvChatPad
            val y = event.y.roundToInt()
            // A distance in pixels, the platform's touch slop for this display.
            val timeOut = ViewConfiguration.get(context).scaledTouchSlop
            // The finger has moved down by at least the slop; for example, with a slop of 24 px,
            // down at y=500 and a move at y=530 gives 30 ≥ 24. This only counts if the list is
            // already at its top.
            if ((y - downY) >= timeOut) {
                if (!rv.canScrollVertically(-1)) {
                    // Recycling here is needed because each over-scroll obtains a new event;
                    // without it every intercepted drag would leak one.
                    fakeDownMotionEvent?.recycle()
                    // obtain copies the event, so rewriting its action leaves the original touch
                    // stream unchanged.
                    val motionEvent = MotionEvent.obtain(event).apply {
                        this.action = MotionEvent.ACTION_DOWN
                    }
                    fakeDownMotionEvent = motionEvent
                    onOverScroll?.invoke(motionEvent)
                    // Returning true intercepts the gesture: the RecyclerView receives
                    // ACTION_CANCEL and later events of this gesture go to this view's own
                    // onTouchEvent.
                    return true
                }
            }
            // This is the mirror case: the finger has moved up by at least the slop while the list
            // is already at its bottom.
            if ((downY - y) >= timeOut) {
                if (!rv.canScrollVertically(1)) {
                    fakeDownMotionEvent?.recycle()
                    val motionEvent = MotionEvent.obtain(event).apply {
                        this.action = MotionEvent.ACTION_DOWN
                    }
                    fakeDownMotionEvent = motionEvent
                    onOverScroll?.invoke(motionEvent)
                    return true
                }
            }
        }
        // Within the slop, or while the list can still scroll that way, the default handling
        // applies and the RecyclerView keeps the touch.
        return super.onInterceptTouchEvent(event)
    }
}
