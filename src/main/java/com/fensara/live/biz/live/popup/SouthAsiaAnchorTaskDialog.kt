/*
 * Shows an anchor's game task as a bottom sheet, using a ViewPager whose single page is the view
 * built by a GamePageProvider. Because init sets the layout and the adapter, bindTask can run
 * before show(). The first non-null task builds the page, and each call re-binds it through
 * convert. Close, the game tab and the detail button use SouthAsiaTaskClickListener modes 1, 2 and
 * 0.
 */
package com.fensara.live.biz.live.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.anchor_task.south_asia.adapter.provider.GamePageProvider
import com.mingu.live.R
import com.fensara.live.base.bindingadapter.setSelectedState
import com.fensara.live.biz.live.party.SouthAsiaAnchorTaskVM
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ScreenUtil
import com.fensara.live.utils.dpToPx
import com.fensara.live.widget.RoundRectDrawable

class SouthAsiaAnchorTaskDialog(
    context: Context,
    private val taskVM: SouthAsiaAnchorTaskVM,
    val callback: (() -> Unit)?,
) : Dialog(context, R.style.RBDS) {

    /**
     * These lazy lookups first run after init has set the content view; btnGame is null if the
     * layout lacks tv_game.
     */
    private val btnGame: TextView? by lazy {
        findViewById(R.id.tv_game)
    }
    private val pagerAdapter by lazy {
        TaskPagerAdapter()
    }
    private val vpTask by lazy {
        findViewById<ViewPager>(R.id.view_pager)
    }

    init {
        setContentView(R.layout.minglive_dialog_agent_task)
        setCanceledOnTouchOutside(true)
        vpTask?.adapter = pagerAdapter
    }

    /**
     * Both are created together on the first bindTask with a task and stay null until then, which
     * onAttachedToWindow tolerates.
     */
    private var gameHolder: BaseViewHolder? = null
    private var gamePageProvider: GamePageProvider? = null

    fun bindTask(task: SouthAsiaAnchorTaskVM.SouthAsiaAnchorTask?) {
        if (task == null) {
            return
        }
        btnGame?.setSelectedState(true)
        // Runs only once, so later calls reuse the same holder and the pager never holds more than
        // one page.
        if (gamePageProvider == null) {
            gamePageProvider = GamePageProvider(taskVM)
            gamePageProvider!!.context = vpTask.context
            gameHolder = gamePageProvider!!.onCreateViewHolder(vpTask, 8)
            gamePageProvider!!.onViewHolderCreated(gameHolder!!, 8)
            pagerAdapter.views.add(gameHolder!!.itemView)
            // Makes the ViewPager re-read getCount and instantiate the newly added page.
            pagerAdapter.notifyDataSetChanged()

            // The detail button is shown and wired only when a callback was given.
            if (callback != null) {
                gameHolder!!.itemView.findViewById<TextView?>(R.id.btn_game_detail)?.let {
                    it.visibility = View.VISIBLE
                    it.background = RoundRectDrawable.createGradient(
                        Color.parseColor("#FF9C93FF"),
                        Color.parseColor("#FF7C42FA"),
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        100.dpToPx()
                    )
                    it.text = StringsHelper.getString("details")
                    it.setOnClickListener(
                        SouthAsiaTaskClickListener(this@SouthAsiaAnchorTaskDialog, 0)
                    )
                }
            }
        }
        // Runs on every call, including the first, so new task data refreshes the existing page in
        // place.
        gamePageProvider?.convert(gameHolder!!, GamePageProvider.Node(task))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View?>(R.id.btn_close)?.run {
            setOnClickListener(
                SouthAsiaTaskClickListener(this@SouthAsiaAnchorTaskDialog, 1)
            )
        }
        btnGame?.run {
            text = StringsHelper.getString("party_wall_type_game")
            setOnClickListener(
                SouthAsiaTaskClickListener(this@SouthAsiaAnchorTaskDialog, 2),
            )
        }
    }

    /**
     * Each page view is its own key: instantiateItem returns the view itself, which is why
     * isViewFromObject compares by equality.
     */
    class TaskPagerAdapter() : PagerAdapter() {
        val views: ArrayList<View> = ArrayList()

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View = views[position]
            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return views.size
        }

        /**
         * Removes by list position rather than through the passed object; here both refer to the
         * same view.
         */
        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(views[position])
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Hands the existing holder to the provider's attach hook every time the window attaches;
        // before the first bindTask there is nothing to pass.
        gameHolder?.let {
            gamePageProvider?.onViewAttachedToWindow(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun show() {
        window?.let { dialogWindow ->
            super.show()
            val attributes = dialogWindow.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // Divides before doubling, so integer division drops the remainder first: a 2400 px
            // tall screen gives 800 * 2 = 1600 px.
            attributes.height = (ScreenUtil.getScreenHeight(context) / 3) * 2
            attributes.gravity = Gravity.BOTTOM
            dialogWindow.attributes = attributes
        }
    }
}
