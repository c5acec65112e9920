/*
 * Shows a dialog that lists decorator items in a two-column grid, with the first item spanning the
 * full row. onCreate builds the list from the decorators passed in, through GiftAdapter and
 * ViewHolder, and spaces the rows with ItemDecoration. show() logs an event and sizes the window
 * each time the dialog appears. The confirm button and a touch outside both dismiss it.
 */
package com.fensara.live.biz.liv.recharge

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.biz.liv.state.VideoCallBlockManager
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.ScenesEventLog
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.dpToPx
import com.fensara.live.utils.formatDurationLabel
import com.fensara.live.utils.loadSvgaOrFallback

/**
 * decorators may be null; it is handed unchanged to the adapter's setData.
 */
class GiftDecoratorDialog(context: Context, val decorators: List<DecoratorItem>? = null) : Dialog(context) {

    companion object {
        /**
         * Position of the item that takes both grid columns and that ItemDecoration treats as the
         * first row.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * This class only ever clears it, in show(), so each showing starts with it false.
     */
    var isPendingReport: Boolean = false

    override fun onCreate(dialogView: Bundle?) {
        super.onCreate(dialogView)
        setContentView(LayoutInflater.from(context).inflate(R.layout.metulive_gift_decorator_dialog, null, false))
        val rvGift = findViewById<RecyclerView>(R.id.rv_gift)
        val btnConfirm = findViewById<View>(R.id.btn_confirm)
        val adapter = GiftAdapter()
        adapter.setData(decorators)
        rvGift.adapter = adapter
        // Two spans per row: with the lookup below, item 0 gets both spans and each later item
        // gets one, so five items lay out as 1, 2, 2 per row.
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 第一项单独占一行
                return if (position == DEFAULT_INDEX)  2 else 1
            }
        }
        rvGift.layoutManager = gridLayoutManager
        rvGift.addItemDecoration(ItemDecoration())
        btnConfirm.setOnClickListener { vw ->
            dismiss()
        }
        setCanceledOnTouchOutside(true)
        setOnDismissListener {
        }
    }

    override fun show() {
        super.show()
        isPendingReport = false
        // The log is tagged in_room while VideoCallBlockManager reports a blocked call, else
        // out_room.
        LiveLogHelper.getInstance()
            .log(LiveLogType.RechargeGiftDialog, ScenesEventLog(if (VideoCallBlockManager.isCallBlocked) "in_room" else "out_room"))
        // Without a window the sizing is skipped, though the log above has already been sent.
        val window = window ?: return
        val layoutParams = window.attributes
        // Width is the screen width less 40dp, and height is a fixed 520dp whatever the number of
        // items.
        layoutParams.width = ScreenUtil.getScreenWidth(context) - 40.dpToPixels().toInt()
        layoutParams.height = 520.dpToPixels().toInt()
        window.attributes = layoutParams
    }

    inner class ItemDecoration : RecyclerView.ItemDecoration() {

        private val maxSpace: Int = dpToPx(10).toInt()
        private val minSpace: Int = dpToPx(6).toInt()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            var space: Int
            // A view not yet laid out reports height 0, so it is measured with a spec of 0
            // (unspecified) to get its natural height.
            var childHeight = view.measuredHeight
            if (childHeight == 0) {
                view.measure(0, 0)
                childHeight = view.measuredHeight
            }
            if (childHeight == 0) {
                space = maxSpace
            } else {
                // Splits the height left after two item rows into five gaps: a 1000px list with
                // 300px items gives (1000 - 600) / 5 = 80px.
                val realSpace = (parent.height - childHeight * 2) / 5
                space = realSpace
            }

            val layoutManager = parent.layoutManager
            val grid = layoutManager as? GridLayoutManager ?: return
            val position = grid.getPosition(view)

            // Every item gets the gap above it, and only the last item also gets it below, so the
            // list ends with a gap.
            when {
                position == DEFAULT_INDEX -> outRect.top = space
                position == grid.itemCount - 1 -> {
                    outRect.top = space
                    outRect.bottom = space
                }
                else -> outRect.top = space
            }
        }
    }

    inner class GiftAdapter : BaseAdapter<DecoratorItem, BaseViewHolder>(context, null) {
        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.metulive_recharge_success_gift_item
        }

        override fun onCreateItemViewHolder(
            itemView: View, parent: ViewGroup, viewType: Int
        ): BaseViewHolder {
            return ViewHolder(itemView)
        }

        /**
         * Binds the animation with the thumbnail as the fallback, then the name and the hours as a
         * duration label; a null item at the position leaves the holder as it was.
         */
        override fun onBindItem(viewHolder: BaseViewHolder, position: Int) {
            val holder = viewHolder as ViewHolder
            val decoratorItem = getItem(position) as DecoratorItem? ?: return
            holder.ivGift.loadSvgaOrFallback(decoratorItem.sourceUrl, decoratorItem.thumbnailUrl)
            holder.nameView.text = decoratorItem.name
            holder.timeView.text = decoratorItem.hours.formatDurationLabel()
        }
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val ivGift = itemView.findViewById<SVGAImageView>(R.id.iv_gift)
        val nameView = itemView.findViewById<TextView>(R.id.tv_gift_name)
        val timeView = itemView.findViewById<TextView>(R.id.tv_gift_time)
    }

}
