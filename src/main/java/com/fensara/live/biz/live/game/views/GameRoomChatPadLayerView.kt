/*
 * Chat layer of the game room. It sets up the chat list, the danmaku combo slot, the global notice
 * item and the keyboard-driven shift of its content. The chat list stacks from the end, puts a 3dp
 * gap above each item and has an edge gradient; its scroll listener records the direction and time
 * of scrolling. One ComboItemView is added to the danmaku view and linked to luckyResultView1 as
 * index 0. Combo start and end callbacks are then sent to whichever lucky result views share that
 * index. The single notice item starts invisible, and clicks on it reach onFloatItemClick.
 */
package com.fensara.live.biz.live.game.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fensara.live.biz.live.utils.DisplayUtils
import com.fensara.live.utils.KeyboardHelper
import com.fensara.live.widget.Utils
import com.mingu.live.R
import com.fensara.live.biz.live.chatpad.EdgeGradientItemDecoration
import com.fensara.live.biz.live.chatpad.WrapContentLinearLayoutManager
import com.fensara.live.biz.live.luckygift.GameNoticeItemView
import com.fensara.live.biz.live.manager.ChangeRoomController
import com.fensara.live.biz.live.widget.ComboItemView
import com.fensara.live.biz.live.widget.MarqueeWithoutGhost
import com.fensara.live.biz.live.widget.OnComboItemAnimListener
import com.fensara.live.databinding.MetuliveGameRoomlayerChatpadBaseBinding
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.LogUtil
import android.text.TextUtils
import kotlin.jvm.internal.Ref

class GameRoomChatPadLayerView : ConstraintLayout, ChangeRoomController.IViewChangeRoom {

    val mBinding: MetuliveGameRoomlayerChatpadBaseBinding
    /**
     * Holds the current upward shift of contentLayout in pixels. It is 0 until keyboardListener
     * first runs.
     */
    internal var pendingIndex = DEFAULT_INDEX
    /**
     * -1 until the first vertical scroll. After that it is 1 after a positive dy and 2 after a
     * negative dy; a dy of 0 leaves it unchanged.
     */
    var scrollDirect = -1
    /**
     * Wall-clock milliseconds of the latest scroll-state change, updated for every new state
     * including IDLE.
     */
    var lastScrollTime = 0L

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate<MetuliveGameRoomlayerChatpadBaseBinding>(inflater,
                R.layout.metulive_game_roomlayer_chatpad_base,
                this,
                true)

        val layoutManager = WrapContentLinearLayoutManager(context)
        // Stacking from the end makes a list shorter than the view sit against its bottom edge.
        layoutManager.setStackFromEnd(true)
        mBinding.chatPadList.layoutManager = layoutManager

        mBinding.chatPadList.addItemDecoration(BaseItemDecoration())
        mBinding.chatPadList.addItemDecoration(EdgeGradientItemDecoration(36.dpToPixels(), true, 1))

        mBinding.chatPadList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogUtil.getInstance().error("RoomChatPadLayerView", "onScrolled....dy==$dy")
                if (dy > 0) {
                    // 上滑
                    scrollDirect = 1
                } else if (dy < 0) {
                    // 下滑
                    scrollDirect = 2
                }
            }

            //滚动状态改变时，系统会调用onScrollStateChanged()。它具有下列可能的状态：
            //SCROLL_STATE_IDLE：视图未滚动。
            //SCROLL_STATE_DRAGGING：用户使用手指正在滚动视图。
            //SCROLL_STATE_SETTLING：视图正在动画完成滚动。
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Stamped before the when block, so the early returns in the DRAGGING branch still
                // leave the time updated.
                lastScrollTime = System.currentTimeMillis()
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> LogUtil.getInstance().error("RoomChatPadLayerView", "onScrolled....SCROLL_STATE_IDLE==")
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        LogUtil.getInstance().error("RoomChatPadLayerView", "onScrolled....SCROLL_STATE_DRAGGING==")
                        // When a drag starts, the list can still scroll in the recorded direction
                        // and the method returns. It logs only when the list is already at that
                        // end; besides the log it changes nothing.
                        if (scrollDirect == 1) {
                            //上滑
                            if (mBinding.chatPadList.canScrollVertically(1)) {
                                return
                            }
                            LogUtil.getInstance().error("RoomChatPadLayerView", "onInterceptTouchEvent....canScrollVertically(1)")
                        } else if (scrollDirect == 2) {
                            //下滑
                            if (mBinding.chatPadList.canScrollVertically(-1)) {
                                return
                            }
                            LogUtil.getInstance().error("RoomChatPadLayerView", "onInterceptTouchEvent....binding.rvChatPad.canScrollVertically(-1)(1)")
                        }
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> LogUtil.getInstance().error("RoomChatPadLayerView", "onScrolled....SCROLL_STATE_SETTLING==")
                }
            }
        })
        // This one combo item is added to the danmaku view and also set as luckyResultView1's
        // target.
        val view = ComboItemView(context)
        mBinding.danmakuView.addItemView(view)

        // The holder lets the click listener, built inside apply, read the notice item at click
        // time.
        val globalNoticeItemRef = Ref.ObjectRef<GameNoticeItemView>()
        globalNoticeItemRef.element = GameNoticeItemView(context)
        val globalNoticeItemView = globalNoticeItemRef.element.apply {
            setOnClickListener {
                // A click is forwarded only when the current playingTag carries a non-empty tag.
                // When playingTag is null, as after an exit animation, the click is ignored.
                val tag = globalNoticeItemRef.element.playingTag?.tag
                if (!TextUtils.isEmpty(tag)) {
                    onFloatItemClick?.onItemClick(tag!!)
                }
            }
        }
        val marqueeTextView = globalNoticeItemView.binding.marqueeView
        // Each marquee built for this item is a MarqueeWithoutGhost bound to this text view.
        marqueeTextView.mMarqueeFactory = { MarqueeWithoutGhost(marqueeTextView) }
        val globalNoticeContainer = mBinding.globalNoticeContainer
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // A raw 20 pixels, not converted from dp.
        layoutParams.topMargin = 20
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        // Besides being added as a child, the item is recorded in the container's noticeViews. It
        // starts INVISIBLE, the same state ShowExitAnimationListener returns it to.
        globalNoticeContainer.addView(globalNoticeItemView, layoutParams).apply {
            globalNoticeContainer.noticeViews.add(globalNoticeItemView)
            globalNoticeItemView.visibility = INVISIBLE
        }

        val luckResultView1 = mBinding.luckyResultView1
        luckResultView1.targetContainView = view
        // Only luckyResultView1 gets its index here. The other two lucky result views keep
        // whatever indexComboItemView they already hold.
        luckResultView1.indexComboItemView = 0
        // Each lucky result view reacts only when the combo index equals its indexComboItemView.
        // Several views sharing an index all react to it, on start by following the danmaku
        // location and on end through reset2.
        mBinding.danmakuView.onComboItemAnimListener = (object : OnComboItemAnimListener {
            override fun onComboStart(s: String?, index: Int) {
                if (index == mBinding.luckyResultView2.indexComboItemView) {
                    mBinding.luckyResultView2.onDanMuLocationChange(index)
                }

                if (index == mBinding.luckyResultView1.indexComboItemView) {
                    mBinding.luckyResultView1.onDanMuLocationChange(index)
                }

                if (index == mBinding.luckyResultView3.indexComboItemView) {
                    mBinding.luckyResultView3.onDanMuLocationChange(index)
                }
            }

            override fun onComboEnd(index: Int) {
                if (index == mBinding.luckyResultView2.indexComboItemView) {
                    mBinding.luckyResultView2.reset2()
                }

                if (index == mBinding.luckyResultView1.indexComboItemView) {
                    mBinding.luckyResultView1.reset2()
                }

                if (index == mBinding.luckyResultView3.indexComboItemView) {
                    mBinding.luckyResultView3.reset2()
                }
            }
        })

    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Receives the non-empty tag string of the notice that was playing when the notice item was
     * clicked.
     */
    interface OnFloatItemClick {
        fun onItemClick(item: String)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    class BaseItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every chat item gets a 3dp top gap, which overrides any top value the superclass
            // left in outRect.
            outRect.top = 3.dpToPixels().toInt()
        }
    }

    /**
     * 全局滚动消息被点击
     */
    var onFloatItemClick: OnFloatItemClick? = null

    /**
     * Follows the keyboard: hidden, the chat content sits 68dp up; shown, it is lifted by the
     * keyboard height plus 68dp less a shown navigation bar.
     */
    val keyboardListener = KeyboardHelper.KeyboardLayoutListener { visible, height ->
        val additionalDpPx = Utils.dp2px(context, 68.0f).toInt()
        if (!visible) {
            pendingIndex = additionalDpPx
            mBinding.contentLayout.animate().translationY(-pendingIndex.toFloat())
        } else if (pendingIndex != height) {
            // Example: at density 3, 68dp is 204px; with an 800px keyboard and no navigation bar
            // shown, the shift is 800 + 204 - 0 = 1004 and translationY becomes -1004.
            pendingIndex = height + additionalDpPx - DisplayUtils.getNavigationBarHeightIfShown(context)
            mBinding.contentLayout.animate().translationY(-pendingIndex.toFloat())
        }
    }
}
