/*
 * Extends BaseAdapter so that an empty list still shows one row. getItemCount never reports less
 * than one, and getContentViewType gives that row the empty view type. onCreateViewHolder and
 * onBindViewHolder send the empty, loading and load-more view types to their own holders and pass
 * every other type on to BaseAdapter. These overrides are final, so subclasses can customise rows
 * only through BaseAdapter's remaining open hooks.
 */
package com.live.util.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.utils.playSvgaAsset

open class BaseEmptyAdapter<T, VH : BaseViewHolder> protected constructor(context: Context) :
    BaseAdapter<T, VH>(context, null) {

    companion object {
        /**
         * These view types sit apart from the content type 0 and must not match any header or
         * footer key in BaseAdapter.
         */
        private const val EMPTY_VIEW_TYPE = 4096
        private const val LOADING_VIEW_TYPE = 4097
        private const val LOAD_MORE_VIEW_TYPE = 4098
    }

    enum class LoadMoreStatus {
        DEFAULT, LOADING, FAIL, COMPLETE, END
    }

    /**
     * 重写getContentViewType,最终是getItemViewType去取得具体类型
     * @param position
     * @return
     */
    final override fun getContentViewType(position: Int): Int {
        return if (items.isEmpty()) {
            EMPTY_VIEW_TYPE
        } else {
            0
        }
    }

    final override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder
        when (viewType) {
            EMPTY_VIEW_TYPE -> {
                val view: View = inflater.inflate(R.layout.metulive_default_empty_item, viewGroup, false)
                holder = EmptyViewHolder(view)
            }
            LOADING_VIEW_TYPE -> {
                val view: View = inflater.inflate(R.layout.metulive_default_loading_item, viewGroup, false)
                holder = LoadingViewHolder(view)
            }
            LOAD_MORE_VIEW_TYPE -> {
                val view: View = inflater.inflate(0, viewGroup, false)
                holder = BaseViewHolder(view)
                (holder.getView(R.id.root) as View).setBackgroundColor(Color.TRANSPARENT)
                (holder.getView(com.facebook.R.id.text) as TextView)
                    .setTextColor(viewGroup.resources.getColor(R.color.live_room_income_load_more, null))
                (holder.getView(com.facebook.R.id.text) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            }
            else -> holder = super.onCreateViewHolder(viewGroup, viewType)
        }
        return holder
    }

    final override fun onBindViewHolder(vh: BaseViewHolder, position: Int) {
        if (getItemViewType(position) == LOADING_VIEW_TYPE) {
            (vh as? BaseEmptyAdapter<*, *>.LoadingViewHolder)?.loadingView?.playSvgaAsset("metulive_live_list_loading.svga", -1)
            return
        }
        if (getItemViewType(position) == EMPTY_VIEW_TYPE) {
            (vh as? BaseEmptyAdapter<*, *>.EmptyViewHolder)?.textView?.let {
                // The empty row's message text is cleared on every bind.
                it.text = null
            }
            return
        }
        if (getItemViewType(position) == LOAD_MORE_VIEW_TYPE) {
            throw NullPointerException()
        }
        // Item rows and header or footer rows go to BaseAdapter, which binds only the positions
        // between headers and footers.
        super.onBindViewHolder(vh, position)
    }

    final override fun getItemCount(): Int {
        val size: Int = super.getItemCount()
        // One row is reported when BaseAdapter counts zero; e.g. with no headers, items or footers
        // the count is 1, and position 0 resolves to EMPTY_VIEW_TYPE through getContentViewType.
        return if (size == 0) {
            1
        } else size
    }

    inner class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * findViewById gives null when the inflated layout lacks this id, so binding uses a safe
         * call on textView.
         */
        val textView: TextView? = itemView.findViewById(io.rong.imkit.R.id.tv_empty)

        init {
            val imageView: ImageView? = itemView.findViewById(R.id.iv_empty)
        }
    }

    inner class LoadingViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Holds the loading animation view, which is null when the layout lacks the id, so binding
         * reaches it through a safe call.
         */
        val loadingView: SVGAImageView? = itemView.findViewById(R.id.iv_loading)
    }

}
