/*
 * Shows a bottom-anchored dialog that lists medal categories, each with its own grid of medals,
 * and counts how many medals the user owns. onCreate filters the categories from
 * MedalsLabelsManager and totals the owned medals for the title and description. It then hands the
 * categories to a vertical list adapter. Each category row builds a nested MedalsAdapter in a
 * four-column grid. Tapping a medal there opens MedalsDetailDialog for that medal. Owned medals
 * load their image from a URL and show time text, and unowned ones load a locally cached file
 * instead.
 */
package com.fensara.live.biz.live.popup.metals

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.MedalsLabelsCategory
import com.fensara.live.biz.live.base.BaseAdapter
import com.fensara.live.biz.live.base.BaseViewHolder
import com.fensara.live.biz.live.popup.MedalsDetailDialog
import com.fensara.live.biz.live.utils.MedalsLabelsManager
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.loadLocalFileIntoImageView
import com.fensara.live.utils.loadUrlIntoImageView

class MedalsDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_dialog_medals)
        // Only categories without a user type are listed
        val (num, categories) = MedalsLabelsManager.type7Categories.filter { it.userType == null }
            .let { list -> list.sumOf { c -> c.decoratorList?.count { medal -> medal.owned } ?: 0 } to list }
        // The title and the description both put the same owned count into text templates fetched
        // by key, so each template must hold one integer placeholder.
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text =
            String.format(StringsHelper.getString("medal_title_count"), num)
        findViewById<TextView>(R.id.tv_desc).text =
            String.format(StringsHelper.getString("medal_desc_count"), num)
        val adapter = MetalsCategoryAdapter()
        findViewById<RecyclerView>(R.id.rv_decorator).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The data is set only after the RecyclerView has its layout manager and adapter, so rows
        // bind straight into the list.
        adapter.setData(categories)
    }

    override fun show() {
        // Without a window the dialog is never shown, since super.show() is skipped.
        val window = window ?: return
        // Window attributes are changed after super.show(), and reassigning window.attributes
        // applies the full width, wrapped height and bottom gravity to the shown window.
        super.show()
        val windowLP = window.attributes
        windowLP.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowLP.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowLP.gravity = Gravity.BOTTOM
        // Clearing the decor view's padding lets the content reach both screen edges at
        // MATCH_PARENT width.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = windowLP
    }

    /**
     * Passes a null listener, so category rows have no click handling; only medals inside a row
     * react to taps.
     */
    inner class MetalsCategoryAdapter : BaseAdapter<MedalsLabelsCategory, BaseViewHolder>(context, null) {
        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            // The cast holds because onCreateItemViewHolder returns only this ViewHolder.
            val viewHolder = holder as ViewHolder
            val item = getItem(position) ?: return
            viewHolder.categoryName.text = item.showName
            // Each bind swaps in the category's medal list, which may be null, on the row's reused
            // nested adapter.
            viewHolder.adapter.setData(item.decoratorList)
        }

        override fun onCreateItemViewHolder(
            root: View,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder = ViewHolder(root)

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.metulive_item_metals_category
        }

        inner class ViewHolder(itemView: View) :
            BaseViewHolder(itemView) {
            val categoryName: TextView = itemView.findViewById(R.id.tv_category_name)
            /**
             * Lazy, so the click listener can read from this same adapter; init forces creation
             * when it attaches the adapter to the grid.
             */
            val adapter: MedalsAdapter by lazy {
                MedalsAdapter(object : BaseAdapter.ItemClickListener {
                    override fun onItemClick(position: Int) {
                        // The position indexes the medals of whichever category is bound to this
                        // row at the moment of the click.
                        val item = adapter.getItem(position) ?: return
                        MedalsDetailDialog(this@MedalsDialog.context, item).show()
                    }
                })
            }

            init {
                itemView.findViewById<RecyclerView>(R.id.rv_medals).apply {
                    adapter = this@ViewHolder.adapter
                    val dp1 = MedalsSpaceItem()
                    addItemDecoration(dp1)
                    // Four columns per row; MedalsSpaceItem adds the gaps around each cell.
                    layoutManager = GridLayoutManager(this@MedalsDialog.context, 4)
                }

            }
        }
    }

    inner class MedalsAdapter(listener: BaseAdapter.ItemClickListener) :
        BaseAdapter<DecoratorItem, BaseViewHolder>(context, listener) {
        override fun onBindItem(holder: BaseViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            getItem(position)?.let {
                viewHolder.medalName.text = it.name
                // Each branch sets desc visibility explicitly, because recycled views would
                // otherwise keep the state from the previous medal.
                if (it.owned) {
                    viewHolder.ivMetals.loadUrlIntoImageView(it.sourceUrl)
                    viewHolder.desc.text = it.getTimeText
                    viewHolder.desc.isVisible = true
                } else {
                    viewHolder.desc.isVisible = false
                    viewHolder.ivMetals.loadLocalFileIntoImageView(
                        MedalsLabelsManager.getCacheFile(
                            context,
                            it
                        )
                    )
                }
            }
        }

        override fun onCreateItemViewHolder(
            root: View,
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder = ViewHolder(root)

        override fun getItemLayoutRes(viewType: Int): Int {
            return R.layout.metulive_item_metals
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val medalName: TextView = itemView.findViewById(R.id.tv_medals)
            val desc: TextView = itemView.findViewById(R.id.tv_desc)
            val ivMetals: ImageView = itemView.findViewById(R.id.iv_medals)
        }
    }

    /**
     * Gives each medal cell 8dp at the left and right and 16dp at the top. Neighbouring cells
     * therefore end up 16dp apart horizontally.
     */
    class MedalsSpaceItem : RecyclerView.ItemDecoration() {
        private val spacing = 8.dpToPixels().toInt()
        private val verticalSpacing = spacing * 2
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The indexed set is Rect.set(left, top, right, bottom). At density 2 this gives 16px
            // on both sides, 32px on top and 0 at the bottom.
            outRect[spacing, verticalSpacing, spacing] = 0
        }

    }
}
