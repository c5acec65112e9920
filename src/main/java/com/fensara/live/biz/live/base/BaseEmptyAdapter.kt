/*
 * Extends BaseAdapter with three placeholder rows: a loading animation before the first setData,
 * an empty-state row once data has loaded with no rows, and an optional load-more footer after the
 * items. isFirstLoad, showLoading, hasLoadMore and the item list together decide, in getItemCount
 * and getDataItemViewType, which of these rows exist. onCreateViewHolder and onBindViewHolder then
 * build and fill them and hand every other type back to BaseAdapter. setLoadMoreStatus changes the
 * footer text by refreshing the last row.
 */
package com.fensara.live.biz.live.base

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.mingu.live.R
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.loadSvgaAsset

open class BaseEmptyAdapter<T, VH : BaseViewHolder> : BaseAdapter<T, VH> {

    /**
     * Stays true until setData is called; addData does not clear it.
     */
    var isFirstLoad = true
    var showLoading = true
    var hasLoadMore = false
    val noMoreText: String = StringsHelper.get("no_more_data")

    @get:DrawableRes
    open val emptyIconRes: Int = R.drawable.metulive_ic_empty_default

    @get:LayoutRes
    open val emptyLayoutRes: Int = R.layout.metulive_default_empty_item

    @LayoutRes
    val footerLayoutRes: Int = R.layout.metulive_item_footer


    constructor(mContext: Context) : super(mContext)

    constructor(mContext: Context, itemClickListener: BaseAdapter.ItemClickListener?) : super(
        mContext,
        itemClickListener
    )

    /**
     * Receives the data index, which is the position minus the headers. Example with no headers:
     * with hasLoadMore, data loaded and 5 items, getItemCount yields 6, and index 5 equals
     * items.size, so that row is VIEW_TYPE_LOAD_MORE.
     */
    override final fun getDataItemViewType(position: Int): Int = when {
        showLoading && isFirstLoad && items.isEmpty() -> {
            VIEW_TYPE_LOADING
        }
        !isFirstLoad && items.isEmpty() -> {
            VIEW_TYPE_EMPTY
        }
        hasLoadMore && !isFirstLoad && !items.isEmpty() && position == items.size -> {
            VIEW_TYPE_LOAD_MORE
        }
        else -> super.getDataItemViewType(position)
    }

    /**
     * The placeholder types are matched before BaseAdapter's header and footer lookup, so a header
     * or footer key equal to one of these constants would get a placeholder view instead.
     */
    override final fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            VIEW_TYPE_EMPTY -> {
                val emptyLayout = inflater
                    .inflate(emptyLayoutRes, viewGroup, false)
                createEmptyViewHolder(emptyLayout, viewGroup)
            }
            VIEW_TYPE_LOADING -> {
                val loadingLayout = inflater
                    .inflate(R.layout.metulive_default_loading_item, viewGroup, false)
                LoadingViewHolder(loadingLayout)
            }
            VIEW_TYPE_LOAD_MORE -> {
                val footerLayout = inflater
                    .inflate(footerLayoutRes, viewGroup, false)
                val holder = BaseViewHolder(footerLayout)
                holder.findView<View>(R.id.root).setBackgroundColor(Color.TRANSPARENT)

                val textView: TextView =
                    holder.findView(com.facebook.R.id.text)
                textView.setTextColor(
                    viewGroup.resources.getColor(
                        R.color.live_room_income_load_more, null
                    )
                )
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                holder
            }
            else -> {
                super.onCreateViewHolder(viewGroup, viewType)
            }
        }

    override final fun onBindViewHolder(vh: BaseViewHolder, position: Int) {
        when {
            getItemViewType(position) == VIEW_TYPE_LOADING -> {
                (vh as? BaseEmptyAdapter<*, *>.LoadingViewHolder)?.let {
                    it.loadingView?.loadSvgaAsset("ming_live_list_loading.svga")
                }
                return
            }
            getItemViewType(position) == VIEW_TYPE_EMPTY -> {
                (vh as? BaseEmptyAdapter<*, *>.EmptyViewHolder)?.let {
                    it.emptyText?.text = noMoreText
                    // An emptyIconRes of zero or less keeps whatever icon the empty layout
                    // declares.
                    if (emptyIconRes > 0) {
                        it.emptyIcon?.setImageResource(emptyIconRes)
                    }
                }
            }
            getItemViewType(position) == VIEW_TYPE_LOAD_MORE -> {
                val status = loadMoreStatus
                val textView: TextView =
                    vh.findView(com.facebook.R.id.text)
                textView.text = when (status) {
                    // DEFAULT and COMPLETE both show the load-more prompt, and FAIL shows an empty
                    // string.
                    LoadMoreStatus.DEFAULT, LoadMoreStatus.COMPLETE -> StringsHelper.get("common_list_footer_load_more")
                    LoadMoreStatus.LOADING -> StringsHelper.get("common_list_footer_loading")
                    LoadMoreStatus.END -> StringsHelper.get("common_list_footer_no_more")
                    LoadMoreStatus.FAIL -> ""
                }
            }
            else -> {
                super.onBindViewHolder(vh, position)
            }
        }
    }

    override final fun setData(list: List<T>?) {
        isFirstLoad = false
        super.setData(list)
    }

    open fun createEmptyViewHolder(emptyLayout: View, parent: View): BaseViewHolder =
        EmptyViewHolder(emptyLayout)

    /**
     * Before the first setData, or when there are no rows at all, exactly one row is reported for
     * the loading or empty placeholder, even if headers exist. After a non-empty load with
     * hasLoadMore, one extra row is added for the footer.
     */
    override fun getItemCount(): Int {
        var ic = super.getItemCount()
        if (isFirstLoad || ic == 0) {
            ic = 1
        } else if (hasLoadMore && !isFirstLoad && !items.isEmpty()) {
            ic += 1
        }
        return ic
    }

    private var loadMoreStatus: LoadMoreStatus =
        LoadMoreStatus.DEFAULT

    fun getLoadMoreStatus(): LoadMoreStatus = loadMoreStatus

    /**
     * Ignored when hasLoadMore is false or the status is unchanged. Otherwise it redraws itemCount
     * - 1, which is the load-more row only while that row exists, that is, once data has loaded
     * and items is non-empty.
     */
    fun setLoadMoreStatus(value: LoadMoreStatus) {
        if (!hasLoadMore) {
            return
        }
        if (loadMoreStatus == value) {
            return
        }
        loadMoreStatus = value
        notifyItemChanged(itemCount - 1)
    }

    inner class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val emptyIcon: ImageView? = itemView.findViewById(R.id.iv_empty)
        val emptyText: TextView? = itemView.findViewById(io.rong.imkit.R.id.tv_empty)
    }

    inner class LoadingViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val loadingView: SVGAImageView? = itemView.findViewById(R.id.iv_loading)
    }

    enum class LoadMoreStatus {
        DEFAULT, LOADING, FAIL, COMPLETE, END
    }

    companion object {
        const val VIEW_TYPE_EMPTY = 4096
        const val VIEW_TYPE_LOADING = 4097
        const val VIEW_TYPE_LOAD_MORE = 4098
    }
}
