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
        StatusBarHelper.setStatusBarLightMode(this)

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
        lifecycleScope.launch { rankDelegate.collectWeekLevels() }
        lifecycleScope.launch { rankDelegate.observeLevelList() }
        lifecycleScope.launch {
            RankPageFlow(rankDelegate.rankVM.rankPageFlow, rankDelegate).collect(RankPageCollector(rankDelegate))
        }
        lifecycleScope.launch { rankDelegate.observeLoading() }

        rankDelegate.findViewById<RecyclerView>(com.mingu.live.R.id.rv_tab_week).apply {
            layoutManager = LinearLayoutManager(this@AgencyRankActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = rankDelegate.weekTabAdapter
        }
        rankDelegate.weekTabAdapter.setList(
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
        rankDelegate.rankVM.currentPage.value = rankDelegate.weekTabAdapter.selectedPosition
        rankDelegate.weekTabAdapter.setOnItemClickListener(AgencyRankTabClickListener(rankDelegate, 1))

        // tabLevelRecycler is nullable, so all category-tab setup is skipped when it is null.
        rankDelegate.tabLevelRecycler?.let { tabRecyclerView ->
            tabRecyclerView.layoutManager = LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            tabRecyclerView.adapter = rankDelegate.levelTabAdapter
            // Adds a 4 dp gap between the horizontal tabs.
            tabRecyclerView.addItemDecoration(DividerItemDecoration(4.dp.toInt(), orientation = RecyclerView.HORIZONTAL))
            rankDelegate.levelTabAdapter.setOnItemClickListener(AgencyRankTabClickListener(rankDelegate, 0))
        }

        rankDelegate.rankRecycler?.layoutManager = rankDelegate.rankLayoutManager
        rankDelegate.rankRecycler?.adapter = rankDelegate.rankAdapter
        rankDelegate.rankRecycler?.addItemDecoration(rankDelegate.RankItemDecoration())
        // An idle list showing its last row loads the next page.
        rankDelegate.rankRecycler?.addOnScrollListener(AgencyRankDelegateInitRankRV1(rankDelegate))

        rankDelegate.findViewById<TextView>(com.mingu.live.R.id.tv_value_label_my).text =
            StringsHelper.getString("agency_rank_value_label")
        rankDelegate.findViewById<ComposeView>(com.mingu.live.R.id.cv_top).setContent {
            AgencyRankDelegateInitView11(rankDelegate)()
        }

        // The behavior is read only after layout, when the CoordinatorLayout params carry it; the
        // app bar can be dragged only while the level tabs show.
        rankDelegate.findViewById<AppBarLayout>(com.mingu.live.R.id.appBarLayout)
            ?.addOnLayoutChangeListener(AgencyRankDelegateInitViewLambda2DoOnLayout1(rankDelegate))

        // The first load runs only after all views, adapters and collectors are in place.
        rankDelegate.rankVM.fetchWeekLevelDataOrCache(rankDelegate.mTabsRecord.thisWeek)
    }
}
