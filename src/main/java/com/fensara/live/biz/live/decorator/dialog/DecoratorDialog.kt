/*
 * Shows a bottom-anchored dialog that sorts the given decorator items into tabs and lists the
 * selected tab's items in a four-column grid. The tab list is built first, then one bucket per
 * tab, then the buckets and tab counts are filled from the items; declaration order enforces this,
 * since each step reads the one before. onCreate wires a horizontal tab strip to a grid whose
 * adapter is repointed at another bucket on each tab change, and tapping an item opens a preview
 * dialog for it.
 */
package com.fensara.live.biz.live.decorator.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mingu.live.R
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dpToPixels
import com.fensara.live.utils.localizeDecoratorNames
import com.fensara.live.widget.GridSpacingItemDecoration

/**
 * 装饰库弹框
 */
class DecoratorDialog(context: Context, list: List<DecoratorItem>, private val msgLinkUser: LiveRoomMsgLinkDataUser) : Dialog(context, R.style.RBDS) {

    /**
     * Each tab lists the decoratorType values it collects; count 0 shows "(0)" even when the tab
     * is empty, while null shows no count until an item lands there. For userType 2 only the
     * frames, entrance and card tabs remain, so tab indices shift.
     */
    private val tabData = mutableListOf<DecoratorDialogTabAdapter.Data>()

    init {
        if (msgLinkUser.userType != 2) {
            tabData.add(DecoratorDialogTabAdapter.Data(StringsHelper.getString("decorator_tab_cars"), listOf(3, 4, 5), 0))
        }
        tabData.add(DecoratorDialogTabAdapter.Data(StringsHelper.getString("decorator_tab_frames"), listOf(1), 0))

        if (msgLinkUser.userType != 2) {
            tabData.add(DecoratorDialogTabAdapter.Data(StringsHelper.getString("decorator_tab_bubble"), listOf(2), 0))
        }

        tabData.add(DecoratorDialogTabAdapter.Data(StringsHelper.getString("decorator_tab_entrance"), listOf(9), null))
        tabData.add(DecoratorDialogTabAdapter.Data(StringsHelper.getString("decorator_tab_card"), listOf(8), null))
    }

    private lateinit var rvTab: RecyclerView
    private lateinit var rvDecorator: RecyclerView
    private var decoratorAdapter: DecoratorDialogAdapter? = null

    /** List<DecoratorItem>  */
    private val decoratorsByTab = mutableListOf<MutableList<DecoratorItem>>().also {
        // This runs after the tabData init block because of declaration order, giving one empty
        // bucket per tab, parallel to tabData by index.
        repeat(tabData.size) { _ -> it.add(mutableListOf()) }
    }

    init {
        localizeDecoratorNames(list)

        // An item goes to the first tab whose type list holds its decoratorType; indexOfFirst
        // gives -1 for no match, getOrNull(-1) is null, and such items are dropped. Example: type
        // 4 with userType not 2 lands in tab 0, and that tab's count becomes the bucket size.
        list.forEach { item ->
            val tab = tabData.indexOfFirst { item.decoratorType in it.type }
            decoratorsByTab.getOrNull(tab)?.apply {
                add(item)
                tabData[tab].count = size
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.metulive_dialog_decorator)
        setCanceledOnTouchOutside(true)

        val title = findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        title.text = StringsHelper.getString("decorate_gallery_title")

        rvTab = findViewById(R.id.rv_tab)
        rvTab.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val tabAdapter = DecoratorDialogTabAdapter(tabData)
        tabAdapter.onTabClick = { position ->
            val old = tabAdapter.selectedIndex
            if (old != position) {
                tabAdapter.selectedIndex = position
                tabAdapter.notifyItemChanged(old)
                tabAdapter.notifyItemChanged(tabAdapter.selectedIndex)
                decoratorAdapter?.apply {
                    val tab = decoratorsByTab.getOrNull(position)
                    // The adapter is pointed at the bucket itself, so no copy is made; a position
                    // with no bucket falls back to an empty list.
                    data = tab?: mutableListOf()
                }
                decoratorAdapter?.notifyDataSetChanged()
                rvDecorator.scrollToPosition(0)
            }
        }
        rvTab.adapter = tabAdapter

        rvDecorator = findViewById(R.id.rv_decorator)
        rvDecorator.layoutManager = GridLayoutManager(this.context, 4)
        rvDecorator.addItemDecoration(GridSpacingItemDecoration(13.dpToPixels().toInt()))
        // Index 0 always exists, since the frames, entrance and card tabs are added in every case.
        decoratorAdapter = DecoratorDialogAdapter(decoratorsByTab[0]).apply {
            onItemClick = { item ->
                DecoratorPreviewDialog(this@DecoratorDialog.context, item, msgLinkUser, From.NORMAL).show()
            }
        }
        rvDecorator.adapter = decoratorAdapter
    }

    override fun show() {
        window?.apply {
            // super.show() runs first and triggers onCreate, then the window is stretched full
            // width and pinned to the bottom; with no window nothing is shown.
            super.show()
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            decorView.setPadding(0, 0, 0, 0)
            attributes = lp
        }
    }
}
