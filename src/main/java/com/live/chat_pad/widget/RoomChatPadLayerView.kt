/*
 * Lays out the chat pad from one binding: a bottom-anchored message list, a combo barrage, a
 * lucky-gift notice view and three lucky-result views. Scroll events publish through userScroll
 * whether the reader has moved away from the newest message. refreshRunnable uses that flag to
 * either follow the last item or keep the reader's place. The three combo views are shared between
 * the barrage and the result views, and barrage animation callbacks start or clear the result view
 * bound to the same index.
 */
package com.live.chat_pad.widget

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.fensara.live.biz.live.luckygift.NoticeItemView
import com.fensara.live.biz.live.widget.ComboItemView
import com.fensara.live.biz.live.widget.OnComboItemAnimListener
import com.fensara.live.databinding.AnchorMetuliveRoomlayerChatpadBaseBinding
import com.fensara.live.utils.KeyboardHelper
import com.fensara.live.utils.dpToPxInt
import io.rong.imkit.picture.decoration.WrapContentLinearLayoutManager

class RoomChatPadLayerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * scrollToPositionIfIdle auto-scrolls only once more than 3000 ms of elapsedRealtime have
     * passed since this time.
     */
    internal var lastScrollTime: Long = 0L
    /**
     * Target row of the last refresh: 0 when the list is empty, the last index when following, and
     * unchanged while the user is scrolled away.
     */
    private var lastScrollPosition: Int = 0

    // True while the user scrolls or the list is not at its last item.
    var userScroll: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val binding = AnchorMetuliveRoomlayerChatpadBaseBinding.inflate(LayoutInflater.from(context), this, true)

    // Lifts the chat content above the keyboard while it is shown.
    val keyboardListener = KeyboardHelper.KeyboardLayoutListener { visible, height ->
        binding.contentLayout.translationY = if (visible) -height.toFloat() else 0f
    }

    init {
        val linearLayoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Short lists sit at the bottom of the view, as chat does.
        linearLayoutManager.stackFromEnd = true
        binding.messageList.layoutManager = linearLayoutManager
        binding.messageList.addItemDecoration(BaseItemDecoration())
        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        userScroll.accept(true)
                    }
                    else -> {
                        // In idle or other states, false only when the last item is completely
                        // visible, e.g. 20 items with row 19 fully shown. A partly cut-off last
                        // row counts as scrolled away, and an adapter must already be set.
                        userScroll.accept((binding.messageList.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() != (binding.messageList.adapter!!.itemCount - 1))
                    }
                }
            }
        })
        val itemView1 = ComboItemView(context)
        binding.barrageView.addItemView(itemView1)
        val itemView2 = ComboItemView(context)
        binding.barrageView.addItemView(itemView2)
        val itemView3 = ComboItemView(context)
        binding.barrageView.addItemView(itemView3)
        val itemView4 = NoticeItemView(context)
        binding.luckyGiftNoticeView.addNoticeView(itemView4)
        // Result views are paired with the combo views in the order they were added, with indices
        // 0, 1 and 2.
        binding.luckyResultView1.targetContainView = itemView1
        binding.luckyResultView1.indexComboItemView = 0
        binding.luckyResultView2.targetContainView = itemView2
        binding.luckyResultView2.indexComboItemView = 1
        binding.luckyResultView3.targetContainView = itemView3
        binding.luckyResultView3.indexComboItemView = 2

        binding.barrageView.onComboItemAnimListener = object : OnComboItemAnimListener {
            override fun onComboEnd(index: Int) {
                // The checks are not exclusive: every result view whose index matches reacts.
                if (index == binding.luckyResultView2.indexComboItemView) {
                    binding.luckyResultView2.reset2()
                }
                if (index == binding.luckyResultView1.indexComboItemView) {
                    binding.luckyResultView1.reset2()
                }
                if (index == binding.luckyResultView3.indexComboItemView) {
                    binding.luckyResultView3.reset2()
                }
            }

            override fun onComboStart(item: String?, index: Int) {
                if (index == binding.luckyResultView2.indexComboItemView) {
                    binding.luckyResultView2.onDanMuLocationChange(index)
                }
                if (index == binding.luckyResultView1.indexComboItemView) {
                    binding.luckyResultView1.onDanMuLocationChange(index)
                }
                if (index == binding.luckyResultView3.indexComboItemView) {
                    binding.luckyResultView3.onDanMuLocationChange(index)
                }
            }
        }
    }


    internal fun scrollToPositionIfIdle(position: Int) {
        // A relay that holds no value yet counts as not scrolling.
        if (userScroll.value == true) {
            return
        }
        if (SystemClock.elapsedRealtime() - lastScrollTime > 3000) {
            binding?.messageList?.scrollToPosition(position)
        }
    }

    private val refreshRunnable = Runnable {
        binding.messageList.adapter?.run {
            notifyDataSetChanged()
            if (getItemCount() == 0) {
                lastScrollPosition = 0
            } else {
                lastScrollPosition = if (userScroll?.value == true) {
                    // Keeps the previous position and, after the refresh has been laid out, nudges
                    // the list 25 dp toward newer rows.
                    binding.messageList.post {
                        binding.messageList.scrollBy(0, dpToPxInt(25))
                    }
                    lastScrollPosition
                } else {
                    getItemCount() - 1
                }
                // With 50 rows and no user scroll the target is 49. When the user is scrolled away
                // this call returns at once, so only the nudge applies.
                scrollToPositionIfIdle(lastScrollPosition)
            }
        }
    }

    class BaseItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Adds 3 dp above every row, the first included.
            outRect.top = dpToPxInt(3)
        }
    }
}
