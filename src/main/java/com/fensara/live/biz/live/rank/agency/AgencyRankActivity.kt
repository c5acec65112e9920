/*
 * Shows the agency ranking screen: it sets up a status-bar spacer, a back button and a title, then
 * sends all view lookups through an anonymous AgencyRankDelegate that shares one AgencyRankVM.
 * onCreate starts the four delegate collectors before it configures the week tabs, the category
 * tabs and the rank list, and it calls fetchRank last. The week choice goes from the "key_week"
 * extra into TabsRecord, then into the weekTabAdapter selection and vm.weekTabIndex, and finally
 * into fetchRank.
 */
package com.fensara.live.biz.live.rank.agency

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.widget.setDebouncedClickListener
import com.fensara.live.base.BaseActivity
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.widget.DividerItemDecoration
import kotlinx.coroutines.launch

class AgencyRankActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            // start always passes true, so the screen opens on this week; onCreate also falls back
            // to true when the extra is absent.
            context.startActivity(Intent(context, AgencyRankActivity::class.java).putExtra("key_week", true))
        }
    }

    /**
     * ViewModelProvider scopes the view model to this activity, so it survives configuration
     * changes.
     */
    private val rankVM: AgencyRankVM by lazy { ViewModelProvider(this)[AgencyRankVM::class.java] }
    /**
     * The delegate looks up views through the activity's findViewById, so it must not be touched
     * before setContentView; being lazy, it is first built at the rankDelegate assignment.
     */
    private val delegate by lazy {
        object : AgencyRankDelegate(rankVM) {
            override fun <T : View> findViewById(id: Int): T {
                return this@AgencyRankActivity.findViewById(id)
            }

            override fun getHostActivity(): FragmentActivity = this@AgencyRankActivity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTranslucent(this)
        setContentView(com.mingu.live.R.layout.activity_agency_rank)
        isStatusBarLightMode = true

        // setTranslucent lets content draw under the status bar, so this spacer is sized to the
        // status bar height to push the header below it.
        val statusHeight = findViewById<View>(com.mingu.live.R.id.status_height)
        statusHeight.layoutParams = statusHeight.layoutParams.apply {
            height = StatusBarHelper.getStatusBarHeight(this@AgencyRankActivity)
        }

        findViewById<View>(com.mingu.live.R.id.iv_back).setDebouncedClickListener {
            onBackPressed()
        }

        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = StringsHelper.getString("agency_rank")

        val rankDelegate = delegate
        // TabsRecord must be set before the collectors start and before the week selection below
        // reads thisWeek.
        rankDelegate.mTabsRecord = AgencyRankDelegate.TabsRecord(intent.getBooleanExtra("key_week", true))

        // Each collect suspends, so each runs in its own coroutine; lifecycleScope cancels them
        // when the activity is destroyed.
        lifecycleScope.launch { rankDelegate.collectWeekTab() }
        lifecycleScope.launch { rankDelegate.collectTabs() }
        lifecycleScope.launch { rankDelegate.collectRankList() }
        lifecycleScope.launch { rankDelegate.collectMyRank() }

        rankDelegate.findViewById<RecyclerView>(com.mingu.live.R.id.rv_tab_week).apply {
            layoutManager = LinearLayoutManager(this@AgencyRankActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = rankDelegate.weekTabAdapter
        }
        rankDelegate.weekTabAdapter.setData(
            listOf(
                StringsHelper.getString("anchor_task_mid_east_btn_last_week"),
                StringsHelper.getString("this_week")
            )
        )

        // Select the week tab from the record and refresh both the old and the new selection
        val weekTabAdapter = rankDelegate.weekTabAdapter
        // The tab data is ordered [last week, this week], so thisWeek = true gives index 1 and
        // false gives 0.
        val selected = if (rankDelegate.mTabsRecord.thisWeek) 1 else 0
        val lastSelected = weekTabAdapter.selectedPosition
        weekTabAdapter.selectedPosition = selected
        // The old position is redrawn so it loses its selected look, and the new one is redrawn to
        // gain it.
        weekTabAdapter.notifyItemChanged(lastSelected)
        weekTabAdapter.notifyItemChanged(weekTabAdapter.selectedPosition)
        // The view model's week index is kept in step with the initial selection before any fetch
        // runs.
        rankDelegate.vm.weekTabIndex.value = rankDelegate.weekTabAdapter.selectedPosition
        rankDelegate.weekTabAdapter.onItemClick = { position -> rankDelegate.onWeekTabSelected(position) }

        // tabRecyclerView is nullable, so all category-tab setup is skipped when it is null.
        rankDelegate.tabRecyclerView?.let { tabRecyclerView ->
            tabRecyclerView.layoutManager = LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            tabRecyclerView.adapter = rankDelegate.tabAdapter
            // Adds a 4 dp gap between the horizontal tabs.
            tabRecyclerView.addItemDecoration(DividerItemDecoration(4.dp.toInt(), orientation = RecyclerView.HORIZONTAL))
            rankDelegate.tabAdapter.onItemClick = { position -> rankDelegate.onTabSelected(position) }
        }

        rankDelegate.rankRecyclerView?.layoutManager = rankDelegate.rankLayoutManager
        rankDelegate.rankRecyclerView?.adapter = rankDelegate.rankAdapter
        rankDelegate.rankRecyclerView?.addItemDecoration(AgencyRankDelegate.RankItemDecoration())
        // Every scroll of the rank list is forwarded to the delegate with its deltas.
        rankDelegate.rankRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                rankDelegate.onRankListScrolled(recyclerView, dx, dy)
            }
        })

        rankDelegate.findViewById<TextView>(com.mingu.live.R.id.tv_value_label_my).text =
            StringsHelper.getString("agency_rank_value_label")
        rankDelegate.findViewById<ComposeView>(com.mingu.live.R.id.cv_top).setContent {
            rankDelegate.TopRankContent()
        }
        rankDelegate.ivTopBg?.alpha = 0.5f

        // The behavior is read only after layout, when the CoordinatorLayout params carry it;
        // canDrag returning false stops the user from dragging the app bar by touching it
        // directly.
        rankDelegate.findViewById<AppBarLayout>(com.mingu.live.R.id.appBarLayout).doOnLayout { appBarLayout ->
            val behavior = (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior
            behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
            })
        }

        // The first load runs only after all views, adapters and collectors are in place.
        rankDelegate.vm.fetchRank(rankDelegate.mTabsRecord.thisWeek)
    }
}
